/*
 * Supplies OnlineClassRepository objects to a Dagger graph, each built around an ApiServiceProxy
 * taken from the stored provider. The static methods let the same construction run with or without
 * a factory object.
 */
package com.welmeria.data.repository;

import com.welmeria.data.api.retrofit.server.ApiServiceProxy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnlineClassRepository_Factory implements Factory<OnlineClassRepository> {
  private final Provider<ApiServiceProxy> apiServiceProvider;

  public OnlineClassRepository_Factory(Provider<ApiServiceProxy> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public OnlineClassRepository get() {
    return provideInstance(apiServiceProvider);
  }

  public static OnlineClassRepository provideInstance(
      Provider<ApiServiceProxy> apiServiceProvider) {
    // The provider is called here and not in the constructor, so the proxy is resolved only when a
    // repository is requested.
    return new OnlineClassRepository(apiServiceProvider.get());
  }

  public static OnlineClassRepository_Factory create(
      Provider<ApiServiceProxy> apiServiceProvider) {
    return new OnlineClassRepository_Factory(apiServiceProvider);
  }

  public static OnlineClassRepository newOnlineClassRepository(ApiServiceProxy apiService) {
    return new OnlineClassRepository(apiService);
  }
}
