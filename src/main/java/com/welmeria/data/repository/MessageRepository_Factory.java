/*
 * Supplies MessageRepository objects to Dagger using a Provider of ApiServiceProxy set at
 * construction. Each get call passes through provideInstance, which asks the provider for a proxy
 * and builds a new MessageRepository around it.
 */
package com.welmeria.data.repository;

import com.welmeria.data.api.retrofit.server.ApiServiceProxy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageRepository_Factory implements Factory<MessageRepository> {
  private final Provider<ApiServiceProxy> apiServiceProvider;

  public MessageRepository_Factory(Provider<ApiServiceProxy> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MessageRepository get() {
    return provideInstance(apiServiceProvider);
  }

  public static MessageRepository provideInstance(Provider<ApiServiceProxy> apiServiceProvider) {
    return new MessageRepository(apiServiceProvider.get());
  }

  public static MessageRepository_Factory create(Provider<ApiServiceProxy> apiServiceProvider) {
    return new MessageRepository_Factory(apiServiceProvider);
  }

  /**
   * Constructs directly from a proxy, skipping the provider path.
   */
  public static MessageRepository newMessageRepository(ApiServiceProxy apiServiceProxy) {
    return new MessageRepository(apiServiceProxy);
  }
}
