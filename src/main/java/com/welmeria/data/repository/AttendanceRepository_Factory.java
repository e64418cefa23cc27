/*
 * Supplies AttendanceRepository objects to Dagger using a stored Provider of ApiServiceProxy. The
 * provider is not touched until get runs. Then provideInstance pulls one proxy and wraps it in a
 * new AttendanceRepository, so this factory never hands out the same repository twice.
 */
package com.welmeria.data.repository;

import com.welmeria.data.api.retrofit.server.ApiServiceProxy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttendanceRepository_Factory implements Factory<AttendanceRepository> {
  private final Provider<ApiServiceProxy> apiServiceProvider;

  public AttendanceRepository_Factory(Provider<ApiServiceProxy> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AttendanceRepository get() {
    return provideInstance(apiServiceProvider);
  }

  public static AttendanceRepository provideInstance(Provider<ApiServiceProxy> apiServiceProvider) {
    return new AttendanceRepository(apiServiceProvider.get());
  }

  /**
   * Returns a new factory on each call rather than a shared one, because each factory must hold
   * the provider it is given.
   */
  public static AttendanceRepository_Factory create(Provider<ApiServiceProxy> apiServiceProvider) {
    return new AttendanceRepository_Factory(apiServiceProvider);
  }

  public static AttendanceRepository newAttendanceRepository(ApiServiceProxy apiServiceProxy) {
    return new AttendanceRepository(apiServiceProxy);
  }
}
