/*
 * Supplies TeacherRepository objects to a Dagger graph from two providers, one for ApiServiceProxy
 * and one for TeacherDao. Construction lives in static methods, so provideInstance serves both
 * get() and callers holding providers, while newTeacherRepository accepts the resolved
 * dependencies.
 */
package com.welmeria.data.repository;

import com.welmeria.data.api.retrofit.server.ApiServiceProxy;
import com.welmeria.data.cache.room.dao.TeacherDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeacherRepository_Factory implements Factory<TeacherRepository> {
  private final Provider<ApiServiceProxy> apiServiceProvider;

  private final Provider<TeacherDao> teacherDaoProvider;

  public TeacherRepository_Factory(Provider<ApiServiceProxy> apiServiceProvider,
      Provider<TeacherDao> teacherDaoProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.teacherDaoProvider = teacherDaoProvider;
  }

  @Override
  public TeacherRepository get() {
    return provideInstance(apiServiceProvider, teacherDaoProvider);
  }

  public static TeacherRepository provideInstance(Provider<ApiServiceProxy> apiServiceProvider,
      Provider<TeacherDao> teacherDaoProvider) {
    // No caching happens here: every call resolves both providers and returns a new
    // TeacherRepository, passing the proxy first and the DAO second as the constructor expects.
    return new TeacherRepository(apiServiceProvider.get(), teacherDaoProvider.get());
  }

  public static TeacherRepository_Factory create(Provider<ApiServiceProxy> apiServiceProvider,
      Provider<TeacherDao> teacherDaoProvider) {
    return new TeacherRepository_Factory(apiServiceProvider, teacherDaoProvider);
  }

  public static TeacherRepository newTeacherRepository(ApiServiceProxy apiService,
      TeacherDao teacherDao) {
    return new TeacherRepository(apiService, teacherDao);
  }
}
