/*
 * Supplies StudentRepository objects to a Dagger graph, constructing each one from an
 * ApiServiceProxy held behind a provider.
 */
package com.welmeria.data.repository;

import com.welmeria.data.api.retrofit.server.ApiServiceProxy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudentRepository_Factory implements Factory<StudentRepository> {
  private final Provider<ApiServiceProxy> apiServiceProvider;

  public StudentRepository_Factory(Provider<ApiServiceProxy> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public StudentRepository get() {
    return provideInstance(apiServiceProvider);
  }

  public static StudentRepository provideInstance(Provider<ApiServiceProxy> apiServiceProvider) {
    // Each call asks the provider for a proxy and constructs a new StudentRepository, so repeated
    // get() calls never return the same repository object.
    return new StudentRepository(apiServiceProvider.get());
  }

  public static StudentRepository_Factory create(Provider<ApiServiceProxy> apiServiceProvider) {
    return new StudentRepository_Factory(apiServiceProvider);
  }

  /**
   * Builds without any provider, for callers that already hold a proxy.
   */
  public static StudentRepository newStudentRepository(ApiServiceProxy apiService) {
    return new StudentRepository(apiService);
  }
}
