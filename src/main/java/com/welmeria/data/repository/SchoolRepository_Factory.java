/*
 * Supplies SchoolRepository objects to a Dagger graph by combining an ApiServiceProxy with a
 * SchoolDao, each drawn from its own provider. get() routes through the static provideInstance, so
 * the same wiring is reachable without a factory instance, while newSchoolRepository takes the two
 * dependencies directly.
 */
package com.welmeria.data.repository;

import com.welmeria.data.api.retrofit.server.ApiServiceProxy;
import com.welmeria.data.cache.room.dao.SchoolDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SchoolRepository_Factory implements Factory<SchoolRepository> {
  private final Provider<ApiServiceProxy> apiServiceProvider;

  private final Provider<SchoolDao> schoolDetailsDaoProvider;

  public SchoolRepository_Factory(Provider<ApiServiceProxy> apiServiceProvider,
      Provider<SchoolDao> schoolDetailsDaoProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.schoolDetailsDaoProvider = schoolDetailsDaoProvider;
  }

  @Override
  public SchoolRepository get() {
    return provideInstance(apiServiceProvider, schoolDetailsDaoProvider);
  }

  public static SchoolRepository provideInstance(Provider<ApiServiceProxy> apiServiceProvider,
      Provider<SchoolDao> schoolDetailsDaoProvider) {
    // Argument order matters: the proxy goes first and the DAO second, matching the
    // SchoolRepository constructor, and both providers are queried on every call.
    return new SchoolRepository(apiServiceProvider.get(), schoolDetailsDaoProvider.get());
  }

  public static SchoolRepository_Factory create(Provider<ApiServiceProxy> apiServiceProvider,
      Provider<SchoolDao> schoolDetailsDaoProvider) {
    return new SchoolRepository_Factory(apiServiceProvider, schoolDetailsDaoProvider);
  }

  public static SchoolRepository newSchoolRepository(ApiServiceProxy apiService,
      SchoolDao schoolDao) {
    return new SchoolRepository(apiService, schoolDao);
  }
}
