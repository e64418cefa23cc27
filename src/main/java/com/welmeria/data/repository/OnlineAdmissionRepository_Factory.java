/*
 * Supplies OnlineAdmissionRepository objects to a Dagger graph from a provider of ApiServiceProxy.
 * get() delegates to the static provideInstance, create wraps a provider into a factory, and
 * newOnlineAdmissionRepository builds one from a proxy the caller already holds.
 */
package com.welmeria.data.repository;

import com.welmeria.data.api.retrofit.server.ApiServiceProxy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnlineAdmissionRepository_Factory implements Factory<OnlineAdmissionRepository> {
  private final Provider<ApiServiceProxy> apiServiceProvider;

  public OnlineAdmissionRepository_Factory(Provider<ApiServiceProxy> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public OnlineAdmissionRepository get() {
    return provideInstance(apiServiceProvider);
  }

  public static OnlineAdmissionRepository provideInstance(
      Provider<ApiServiceProxy> apiServiceProvider) {
    // The proxy is fetched from the provider on each call, and a new repository is built every
    // time, so this factory never hands out a shared repository.
    return new OnlineAdmissionRepository(apiServiceProvider.get());
  }

  public static OnlineAdmissionRepository_Factory create(
      Provider<ApiServiceProxy> apiServiceProvider) {
    return new OnlineAdmissionRepository_Factory(apiServiceProvider);
  }

  public static OnlineAdmissionRepository newOnlineAdmissionRepository(
      ApiServiceProxy apiService) {
    return new OnlineAdmissionRepository(apiService);
  }
}
