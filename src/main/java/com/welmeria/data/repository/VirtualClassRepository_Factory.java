/*
 * Supplies VirtualClassRepository objects to a Dagger graph, building each around an
 * ApiServiceProxy from the stored provider.
 */
package com.welmeria.data.repository;

import com.welmeria.data.api.retrofit.server.ApiServiceProxy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VirtualClassRepository_Factory implements Factory<VirtualClassRepository> {
  private final Provider<ApiServiceProxy> apiServiceProvider;

  public VirtualClassRepository_Factory(Provider<ApiServiceProxy> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public VirtualClassRepository get() {
    // Delegates to the static provideInstance so the instance-based and static paths construct
    // repositories the same way.
    return provideInstance(apiServiceProvider);
  }

  public static VirtualClassRepository provideInstance(
      Provider<ApiServiceProxy> apiServiceProvider) {
    return new VirtualClassRepository(apiServiceProvider.get());
  }

  public static VirtualClassRepository_Factory create(
      Provider<ApiServiceProxy> apiServiceProvider) {
    return new VirtualClassRepository_Factory(apiServiceProvider);
  }

  public static VirtualClassRepository newVirtualClassRepository(ApiServiceProxy apiService) {
    // Takes a ready proxy and bypasses providers, for callers that resolved the dependency
    // themselves.
    return new VirtualClassRepository(apiService);
  }
}
