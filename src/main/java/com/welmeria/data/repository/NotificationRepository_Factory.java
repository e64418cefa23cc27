/*
 * Builds NotificationRepository objects for Dagger from stored providers for ApiServiceProxy and
 * NotificationDao. The constructor only records them. Each get call goes through provideInstance,
 * which reads the proxy provider, then the DAO provider, and hands both to a new
 * NotificationRepository. A repository built this way always gets the remote service together with
 * the local notification DAO.
 */
package com.welmeria.data.repository;

import com.welmeria.data.api.retrofit.server.ApiServiceProxy;
import com.welmeria.data.cache.room.dao.NotificationDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationRepository_Factory implements Factory<NotificationRepository> {
  private final Provider<ApiServiceProxy> apiServiceProvider;

  private final Provider<NotificationDao> notificationDaoProvider;

  public NotificationRepository_Factory(Provider<ApiServiceProxy> apiServiceProvider,
      Provider<NotificationDao> notificationDaoProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.notificationDaoProvider = notificationDaoProvider;
  }

  @Override
  public NotificationRepository get() {
    return provideInstance(apiServiceProvider, notificationDaoProvider);
  }

  public static NotificationRepository provideInstance(
      Provider<ApiServiceProxy> apiServiceProvider,
      Provider<NotificationDao> notificationDaoProvider) {
    // Both providers are resolved on every call, so this factory never hands out the same
    // repository twice.
    return new NotificationRepository(apiServiceProvider.get(), notificationDaoProvider.get());
  }

  public static NotificationRepository_Factory create(
      Provider<ApiServiceProxy> apiServiceProvider,
      Provider<NotificationDao> notificationDaoProvider) {
    return new NotificationRepository_Factory(apiServiceProvider, notificationDaoProvider);
  }

  /**
   * Takes ready instances instead of providers, in the order the constructor expects.
   */
  public static NotificationRepository newNotificationRepository(ApiServiceProxy apiServiceProxy,
      NotificationDao notificationDao) {
    return new NotificationRepository(apiServiceProxy, notificationDao);
  }
}
