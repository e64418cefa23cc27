/*
 * Assembles ClassSectionRepository objects for Dagger from four stored providers. One supplies the
 * remote ApiServiceProxy and three supply local DAOs: SchoolClassDao, SectionDao and
 * ClassWithSectionDao. Building the factory only records the providers. Each get call goes through
 * provideInstance, which reads all four providers in a fixed order and passes the results to a new
 * ClassSectionRepository. The repository thus receives the remote source together with all three
 * DAOs.
 */
package com.welmeria.data.repository;

import com.welmeria.data.api.retrofit.server.ApiServiceProxy;
import com.welmeria.data.cache.room.dao.ClassWithSectionDao;
import com.welmeria.data.cache.room.dao.SchoolClassDao;
import com.welmeria.data.cache.room.dao.SectionDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClassSectionRepository_Factory implements Factory<ClassSectionRepository> {
  private final Provider<ApiServiceProxy> apiServiceProvider;

  private final Provider<SchoolClassDao> schoolClassDaoProvider;

  private final Provider<SectionDao> sectionDaoProvider;

  /**
   * Holds the provider for ClassWithSectionDao, whose result becomes the last repository
   * constructor argument.
   */
  private final Provider<ClassWithSectionDao> classSectionDaoProvider;

  public ClassSectionRepository_Factory(Provider<ApiServiceProxy> apiServiceProvider,
      Provider<SchoolClassDao> schoolClassDaoProvider, Provider<SectionDao> sectionDaoProvider,
      Provider<ClassWithSectionDao> classSectionDaoProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.schoolClassDaoProvider = schoolClassDaoProvider;
    this.sectionDaoProvider = sectionDaoProvider;
    this.classSectionDaoProvider = classSectionDaoProvider;
  }

  @Override
  public ClassSectionRepository get() {
    return provideInstance(apiServiceProvider, schoolClassDaoProvider, sectionDaoProvider, classSectionDaoProvider);
  }

  public static ClassSectionRepository provideInstance(
      Provider<ApiServiceProxy> apiServiceProvider, Provider<SchoolClassDao> schoolClassDaoProvider,
      Provider<SectionDao> sectionDaoProvider,
      Provider<ClassWithSectionDao> classSectionDaoProvider) {
    // The four providers are resolved left to right, each read once per call: the proxy, the
    // SchoolClassDao, the SectionDao, then the ClassWithSectionDao.
    return new ClassSectionRepository(apiServiceProvider.get(), schoolClassDaoProvider.get(), sectionDaoProvider.get(), classSectionDaoProvider.get());
  }

  public static ClassSectionRepository_Factory create(
      Provider<ApiServiceProxy> apiServiceProvider, Provider<SchoolClassDao> schoolClassDaoProvider,
      Provider<SectionDao> sectionDaoProvider,
      Provider<ClassWithSectionDao> classSectionDaoProvider) {
    return new ClassSectionRepository_Factory(apiServiceProvider, schoolClassDaoProvider, sectionDaoProvider, classSectionDaoProvider);
  }

  /**
   * Takes the four dependencies already resolved, in the same order provideInstance passes them.
   */
  public static ClassSectionRepository newClassSectionRepository(ApiServiceProxy apiServiceProxy,
      SchoolClassDao schoolClassDao, SectionDao sectionDao, ClassWithSectionDao classSectionDao) {
    return new ClassSectionRepository(apiServiceProxy, schoolClassDao, sectionDao, classSectionDao);
  }
}
