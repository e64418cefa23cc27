/*
 * Yields a ClassWithSectionDao by resolving an AppDatabase and asking
 * CacheProvider.provideClassWithSectionDao for the DAO. get() forwards to provideInstance, which
 * resolves the database and hands it to proxyProvideClassWithSectionDao. That method makes the
 * module call and refuses a null return. No result is stored between calls.
 */
package com.welmeria.data.cache;

import com.welmeria.data.cache.room.AppDatabase;
import com.welmeria.data.cache.room.dao.ClassWithSectionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheProvider_ProvideClassWithSectionDaoFactory implements Factory<ClassWithSectionDao> {
  private final CacheProvider module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public CacheProvider_ProvideClassWithSectionDaoFactory(CacheProvider module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ClassWithSectionDao get() {
    return provideInstance(module, appDatabaseProvider);
  }

  public static ClassWithSectionDao provideInstance(CacheProvider module,
      Provider<AppDatabase> appDatabaseProvider) {
    // The database lookup happens at call time, and if the provider throws, the module is never
    // asked for the DAO.
    return proxyProvideClassWithSectionDao(module, appDatabaseProvider.get());
  }

  public static CacheProvider_ProvideClassWithSectionDaoFactory create(CacheProvider module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new CacheProvider_ProvideClassWithSectionDaoFactory(module, appDatabaseProvider);
  }

  public static ClassWithSectionDao proxyProvideClassWithSectionDao(CacheProvider instance,
      AppDatabase appDatabase) {
    // If the module returns null, this throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideClassWithSectionDao(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
