/*
 * Builds EventRepository objects for Dagger from two stored providers, one for ApiServiceProxy and
 * one for EventDao. Each get call goes through provideInstance, which reads the proxy provider and
 * then the DAO provider. It passes both to a new EventRepository, pairing the remote service with
 * the local event DAO.
 */
package com.welmeria.data.repository;

import com.welmeria.data.api.retrofit.server.ApiServiceProxy;
import com.welmeria.data.cache.room.dao.EventDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventRepository_Factory implements Factory<EventRepository> {
  private final Provider<ApiServiceProxy> apiServiceProvider;

  private final Provider<EventDao> eventDaoProvider;

  public EventRepository_Factory(Provider<ApiServiceProxy> apiServiceProvider,
      Provider<EventDao> eventDaoProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.eventDaoProvider = eventDaoProvider;
  }

  @Override
  public EventRepository get() {
    return provideInstance(apiServiceProvider, eventDaoProvider);
  }

  public static EventRepository provideInstance(Provider<ApiServiceProxy> apiServiceProvider,
      Provider<EventDao> eventDaoProvider) {
    // Both providers are read on every call, and this factory keeps no built repository between
    // calls.
    return new EventRepository(apiServiceProvider.get(), eventDaoProvider.get());
  }

  public static EventRepository_Factory create(Provider<ApiServiceProxy> apiServiceProvider,
      Provider<EventDao> eventDaoProvider) {
    return new EventRepository_Factory(apiServiceProvider, eventDaoProvider);
  }

  public static EventRepository newEventRepository(ApiServiceProxy apiServiceProxy,
      EventDao eventDao) {
    return new EventRepository(apiServiceProxy, eventDao);
  }
}
