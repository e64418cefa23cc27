/*
 * Supplies ReadingMaterialRepository objects to a Dagger graph from a provider of ApiServiceProxy.
 * get() and provideInstance resolve the proxy and construct the repository, create builds the
 * factory, and newReadingMaterialRepository skips providers entirely.
 */
package com.welmeria.data.repository;

import com.welmeria.data.api.retrofit.server.ApiServiceProxy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReadingMaterialRepository_Factory implements Factory<ReadingMaterialRepository> {
  private final Provider<ApiServiceProxy> apiServiceProvider;

  public ReadingMaterialRepository_Factory(Provider<ApiServiceProxy> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ReadingMaterialRepository get() {
    return provideInstance(apiServiceProvider);
  }

  public static ReadingMaterialRepository provideInstance(
      Provider<ApiServiceProxy> apiServiceProvider) {
    // Each call returns a fresh repository; whether the proxy inside it is shared depends only on
    // what the passed provider returns.
    return new ReadingMaterialRepository(apiServiceProvider.get());
  }

  public static ReadingMaterialRepository_Factory create(
      Provider<ApiServiceProxy> apiServiceProvider) {
    return new ReadingMaterialRepository_Factory(apiServiceProvider);
  }

  public static ReadingMaterialRepository newReadingMaterialRepository(
      ApiServiceProxy apiService) {
    return new ReadingMaterialRepository(apiService);
  }
}
