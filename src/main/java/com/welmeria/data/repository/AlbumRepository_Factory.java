/*
 * Builds AlbumRepository objects for Dagger from a Provider of ApiServiceProxy. The provider is
 * stored when the factory is made and is only read when get runs. Each get call fetches a proxy
 * from it and wraps that proxy in a new AlbumRepository.
 */
package com.welmeria.data.repository;

import com.welmeria.data.api.retrofit.server.ApiServiceProxy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlbumRepository_Factory implements Factory<AlbumRepository> {
  private final Provider<ApiServiceProxy> apiServiceProvider;

  public AlbumRepository_Factory(Provider<ApiServiceProxy> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AlbumRepository get() {
    return provideInstance(apiServiceProvider);
  }

  public static AlbumRepository provideInstance(Provider<ApiServiceProxy> apiServiceProvider) {
    return new AlbumRepository(apiServiceProvider.get());
  }

  public static AlbumRepository_Factory create(Provider<ApiServiceProxy> apiServiceProvider) {
    return new AlbumRepository_Factory(apiServiceProvider);
  }

  /**
   * Skips the provider and uses the proxy passed in directly.
   */
  public static AlbumRepository newAlbumRepository(ApiServiceProxy apiServiceProxy) {
    return new AlbumRepository(apiServiceProxy);
  }
}
