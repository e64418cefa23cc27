/*
 * Supplies a SchoolDao made by CacheProvider.provideSchoolDao from an AppDatabase. get() goes
 * through provideInstance to resolve the database and then through proxyProvideSchoolDao, which
 * calls the module and null-checks the result. With no stored instance, each get() repeats the
 * whole path.
 */
package com.welmeria.data.cache;

import com.welmeria.data.cache.room.AppDatabase;
import com.welmeria.data.cache.room.dao.SchoolDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheProvider_ProvideSchoolDaoFactory implements Factory<SchoolDao> {
  private final CacheProvider module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public CacheProvider_ProvideSchoolDaoFactory(CacheProvider module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public SchoolDao get() {
    return provideInstance(module, appDatabaseProvider);
  }

  public static SchoolDao provideInstance(CacheProvider module,
      Provider<AppDatabase> appDatabaseProvider) {
    // The provider is resolved at call time, and if it throws, the module is not reached.
    return proxyProvideSchoolDao(module, appDatabaseProvider.get());
  }

  public static CacheProvider_ProvideSchoolDaoFactory create(CacheProvider module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new CacheProvider_ProvideSchoolDaoFactory(module, appDatabaseProvider);
  }

  public static SchoolDao proxyProvideSchoolDao(CacheProvider instance, AppDatabase appDatabase) {
    // If the module returns null, this throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideSchoolDao(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
