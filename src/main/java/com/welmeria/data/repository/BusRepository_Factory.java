/*
 * Supplies BusRepository objects to Dagger from a Provider of ApiServiceProxy kept in the factory.
 * Every get call goes through provideInstance, which fetches a proxy and builds a separate
 * BusRepository around it.
 */
package com.welmeria.data.repository;

import com.welmeria.data.api.retrofit.server.ApiServiceProxy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BusRepository_Factory implements Factory<BusRepository> {
  private final Provider<ApiServiceProxy> apiServiceProvider;

  public BusRepository_Factory(Provider<ApiServiceProxy> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public BusRepository get() {
    return provideInstance(apiServiceProvider);
  }

  /**
   * The provider is read here on each call, not when the factory is built.
   */
  public static BusRepository provideInstance(Provider<ApiServiceProxy> apiServiceProvider) {
    return new BusRepository(apiServiceProvider.get());
  }

  public static BusRepository_Factory create(Provider<ApiServiceProxy> apiServiceProvider) {
    return new BusRepository_Factory(apiServiceProvider);
  }

  public static BusRepository newBusRepository(ApiServiceProxy apiServiceProxy) {
    return new BusRepository(apiServiceProxy);
  }
}
