/*
 * Builds ClassRoutineRepository objects for Dagger. The factory stores only a Provider of
 * ApiServiceProxy, and get hands it to provideInstance. provideInstance asks it for a proxy and
 * constructs a new ClassRoutineRepository, so each request yields a separate repository.
 */
package com.welmeria.data.repository;

import com.welmeria.data.api.retrofit.server.ApiServiceProxy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClassRoutineRepository_Factory implements Factory<ClassRoutineRepository> {
  private final Provider<ApiServiceProxy> apiServiceProvider;

  public ClassRoutineRepository_Factory(Provider<ApiServiceProxy> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ClassRoutineRepository get() {
    return provideInstance(apiServiceProvider);
  }

  public static ClassRoutineRepository provideInstance(
      Provider<ApiServiceProxy> apiServiceProvider) {
    return new ClassRoutineRepository(apiServiceProvider.get());
  }

  public static ClassRoutineRepository_Factory create(
      Provider<ApiServiceProxy> apiServiceProvider) {
    return new ClassRoutineRepository_Factory(apiServiceProvider);
  }

  /**
   * Does the same construction as provideInstance, but with a proxy supplied directly instead of
   * through a provider.
   */
  public static ClassRoutineRepository newClassRoutineRepository(ApiServiceProxy apiServiceProxy) {
    return new ClassRoutineRepository(apiServiceProxy);
  }
}
