/*
 * Builds AssignmentRepository objects for Dagger from two stored providers, one for
 * ApiServiceProxy and one for AssignmentDao. Each get call reads both providers, the proxy first
 * and the DAO second. It passes the results to a new AssignmentRepository, so the repository
 * receives the remote service and the local DAO together.
 */
package com.welmeria.data.repository;

import com.welmeria.data.api.retrofit.server.ApiServiceProxy;
import com.welmeria.data.cache.room.dao.AssignmentDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssignmentRepository_Factory implements Factory<AssignmentRepository> {
  private final Provider<ApiServiceProxy> apiServiceProvider;

  private final Provider<AssignmentDao> assignmentDaoProvider;

  public AssignmentRepository_Factory(Provider<ApiServiceProxy> apiServiceProvider,
      Provider<AssignmentDao> assignmentDaoProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.assignmentDaoProvider = assignmentDaoProvider;
  }

  @Override
  public AssignmentRepository get() {
    return provideInstance(apiServiceProvider, assignmentDaoProvider);
  }

  /**
   * Both providers are read on every call, in argument order: the proxy, then the DAO. This
   * matches the order the AssignmentRepository constructor takes them.
   */
  public static AssignmentRepository provideInstance(Provider<ApiServiceProxy> apiServiceProvider,
      Provider<AssignmentDao> assignmentDaoProvider) {
    return new AssignmentRepository(apiServiceProvider.get(), assignmentDaoProvider.get());
  }

  public static AssignmentRepository_Factory create(Provider<ApiServiceProxy> apiServiceProvider,
      Provider<AssignmentDao> assignmentDaoProvider) {
    return new AssignmentRepository_Factory(apiServiceProvider, assignmentDaoProvider);
  }

  /**
   * Takes a ready-made proxy and DAO instead of providers, so neither stored provider is used.
   */
  public static AssignmentRepository newAssignmentRepository(ApiServiceProxy apiServiceProxy,
      AssignmentDao assignmentDao) {
    return new AssignmentRepository(apiServiceProxy, assignmentDao);
  }
}
