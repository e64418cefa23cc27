/*
 * Produces AssignmentAnswerRepository objects for Dagger. The constructor only records a Provider
 * of ApiServiceProxy. get delegates to the static provideInstance, which resolves the proxy at
 * that moment and passes it to a new repository, so two get calls yield two distinct repositories.
 */
package com.welmeria.data.repository;

import com.welmeria.data.api.retrofit.server.ApiServiceProxy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssignmentAnswerRepository_Factory implements Factory<AssignmentAnswerRepository> {
  private final Provider<ApiServiceProxy> apiServiceProvider;

  public AssignmentAnswerRepository_Factory(Provider<ApiServiceProxy> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AssignmentAnswerRepository get() {
    return provideInstance(apiServiceProvider);
  }

  /**
   * Being static, this lets get, or any caller holding only the provider, build an instance
   * without a factory object.
   */
  public static AssignmentAnswerRepository provideInstance(
      Provider<ApiServiceProxy> apiServiceProvider) {
    return new AssignmentAnswerRepository(apiServiceProvider.get());
  }

  public static AssignmentAnswerRepository_Factory create(
      Provider<ApiServiceProxy> apiServiceProvider) {
    return new AssignmentAnswerRepository_Factory(apiServiceProvider);
  }

  public static AssignmentAnswerRepository newAssignmentAnswerRepository(
      ApiServiceProxy apiServiceProxy) {
    return new AssignmentAnswerRepository(apiServiceProxy);
  }
}
