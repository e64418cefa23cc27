/*
 * Supplies ExamRoutineRepository objects to Dagger. Only a Provider of ApiServiceProxy is stored.
 * get routes through the static provideInstance, which asks that provider for a proxy at call time
 * and builds a new ExamRoutineRepository around it, so each request gets its own repository.
 */
package com.welmeria.data.repository;

import com.welmeria.data.api.retrofit.server.ApiServiceProxy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExamRoutineRepository_Factory implements Factory<ExamRoutineRepository> {
  private final Provider<ApiServiceProxy> apiServiceProvider;

  public ExamRoutineRepository_Factory(Provider<ApiServiceProxy> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ExamRoutineRepository get() {
    return provideInstance(apiServiceProvider);
  }

  public static ExamRoutineRepository provideInstance(
      Provider<ApiServiceProxy> apiServiceProvider) {
    return new ExamRoutineRepository(apiServiceProvider.get());
  }

  public static ExamRoutineRepository_Factory create(
      Provider<ApiServiceProxy> apiServiceProvider) {
    return new ExamRoutineRepository_Factory(apiServiceProvider);
  }

  /**
   * Constructs directly from a ready proxy, with no provider involved.
   */
  public static ExamRoutineRepository newExamRoutineRepository(ApiServiceProxy apiServiceProxy) {
    return new ExamRoutineRepository(apiServiceProxy);
  }
}
