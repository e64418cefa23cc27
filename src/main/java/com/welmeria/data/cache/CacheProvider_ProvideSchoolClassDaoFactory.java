/*
 * Obtains a SchoolClassDao by passing the AppDatabase from its provider to
 * CacheProvider.provideSchoolClassDao. The chain runs from get() to provideInstance, which
 * resolves the database, and on to proxyProvideSchoolClassDao, which calls the module and rejects
 * null. The factory caches no DAO, so every get() repeats the lookup and the module call.
 */
package com.welmeria.data.cache;

import com.welmeria.data.cache.room.AppDatabase;
import com.welmeria.data.cache.room.dao.SchoolClassDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheProvider_ProvideSchoolClassDaoFactory implements Factory<SchoolClassDao> {
  private final CacheProvider module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public CacheProvider_ProvideSchoolClassDaoFactory(CacheProvider module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public SchoolClassDao get() {
    return provideInstance(module, appDatabaseProvider);
  }

  public static SchoolClassDao provideInstance(CacheProvider module,
      Provider<AppDatabase> appDatabaseProvider) {
    // The database is resolved on each call, not when create() or the constructor runs.
    return proxyProvideSchoolClassDao(module, appDatabaseProvider.get());
  }

  public static CacheProvider_ProvideSchoolClassDaoFactory create(CacheProvider module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new CacheProvider_ProvideSchoolClassDaoFactory(module, appDatabaseProvider);
  }

  public static SchoolClassDao proxyProvideSchoolClassDao(CacheProvider instance,
      AppDatabase appDatabase) {
    // If the module returns null, this throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSchoolClassDao(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
