/*
 * Produces LeaveApplicationRepository objects for Dagger. The factory keeps a Provider of
 * ApiServiceProxy and resolves it only inside provideInstance, which get calls each time. The
 * resulting proxy goes into a new LeaveApplicationRepository, so this factory never shares a
 * repository between callers.
 */
package com.welmeria.data.repository;

import com.welmeria.data.api.retrofit.server.ApiServiceProxy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LeaveApplicationRepository_Factory implements Factory<LeaveApplicationRepository> {
  private final Provider<ApiServiceProxy> apiServiceProvider;

  public LeaveApplicationRepository_Factory(Provider<ApiServiceProxy> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public LeaveApplicationRepository get() {
    return provideInstance(apiServiceProvider);
  }

  public static LeaveApplicationRepository provideInstance(
      Provider<ApiServiceProxy> apiServiceProvider) {
    return new LeaveApplicationRepository(apiServiceProvider.get());
  }

  public static LeaveApplicationRepository_Factory create(
      Provider<ApiServiceProxy> apiServiceProvider) {
    return new LeaveApplicationRepository_Factory(apiServiceProvider);
  }

  /**
   * Bypasses the provider for callers that already have a proxy to pass in.
   */
  public static LeaveApplicationRepository newLeaveApplicationRepository(
      ApiServiceProxy apiServiceProxy) {
    return new LeaveApplicationRepository(apiServiceProxy);
  }
}
