/*
 * Lets Dagger create AssetsRepository objects on demand from a stored Provider of ApiServiceProxy.
 * Nothing is built when the factory is made. Each get call asks the provider for a proxy and
 * passes it to a new AssetsRepository.
 */
package com.welmeria.data.repository;

import com.welmeria.data.api.retrofit.server.ApiServiceProxy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssetsRepository_Factory implements Factory<AssetsRepository> {
  private final Provider<ApiServiceProxy> apiServiceProvider;

  public AssetsRepository_Factory(Provider<ApiServiceProxy> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AssetsRepository get() {
    return provideInstance(apiServiceProvider);
  }

  public static AssetsRepository provideInstance(Provider<ApiServiceProxy> apiServiceProvider) {
    return new AssetsRepository(apiServiceProvider.get());
  }

  public static AssetsRepository_Factory create(Provider<ApiServiceProxy> apiServiceProvider) {
    return new AssetsRepository_Factory(apiServiceProvider);
  }

  /**
   * Builds directly for callers that already hold a proxy, so the provider is not consulted.
   */
  public static AssetsRepository newAssetsRepository(ApiServiceProxy apiServiceProxy) {
    return new AssetsRepository(apiServiceProxy);
  }
}
