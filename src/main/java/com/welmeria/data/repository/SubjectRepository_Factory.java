/*
 * Supplies SubjectRepository objects to a Dagger graph, pairing an ApiServiceProxy with a
 * SubjectDao, each obtained from its own provider. The factory leaves both providers unresolved
 * until get() runs, then delegates to provideInstance; create and newSubjectRepository offer the
 * same construction from providers or from ready dependencies.
 */
package com.welmeria.data.repository;

import com.welmeria.data.api.retrofit.server.ApiServiceProxy;
import com.welmeria.data.cache.room.dao.SubjectDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubjectRepository_Factory implements Factory<SubjectRepository> {
  private final Provider<ApiServiceProxy> apiServiceProvider;

  private final Provider<SubjectDao> subjectDaoProvider;

  public SubjectRepository_Factory(Provider<ApiServiceProxy> apiServiceProvider,
      Provider<SubjectDao> subjectDaoProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.subjectDaoProvider = subjectDaoProvider;
  }

  @Override
  public SubjectRepository get() {
    return provideInstance(apiServiceProvider, subjectDaoProvider);
  }

  public static SubjectRepository provideInstance(Provider<ApiServiceProxy> apiServiceProvider,
      Provider<SubjectDao> subjectDaoProvider) {
    // Both providers are called each time, proxy before DAO, and a new repository is constructed
    // around the results.
    return new SubjectRepository(apiServiceProvider.get(), subjectDaoProvider.get());
  }

  public static SubjectRepository_Factory create(Provider<ApiServiceProxy> apiServiceProvider,
      Provider<SubjectDao> subjectDaoProvider) {
    return new SubjectRepository_Factory(apiServiceProvider, subjectDaoProvider);
  }

  public static SubjectRepository newSubjectRepository(ApiServiceProxy apiService,
      SubjectDao subjectDao) {
    return new SubjectRepository(apiService, subjectDao);
  }
}
