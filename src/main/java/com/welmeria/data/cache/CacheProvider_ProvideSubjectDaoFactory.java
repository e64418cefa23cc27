/*
 * Yields a SubjectDao by passing the AppDatabase from its provider to
 * CacheProvider.provideSubjectDao. get() leads to provideInstance, which resolves the database,
 * and then to proxyProvideSubjectDao, where the module is called and null is rejected. No DAO is
 * stored, so every get() performs the lookup and module call again.
 */
package com.welmeria.data.cache;

import com.welmeria.data.cache.room.AppDatabase;
import com.welmeria.data.cache.room.dao.SubjectDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheProvider_ProvideSubjectDaoFactory implements Factory<SubjectDao> {
  private final CacheProvider module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public CacheProvider_ProvideSubjectDaoFactory(CacheProvider module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public SubjectDao get() {
    return provideInstance(module, appDatabaseProvider);
  }

  public static SubjectDao provideInstance(CacheProvider module,
      Provider<AppDatabase> appDatabaseProvider) {
    // The database provider is resolved each time, so a failing lookup stops the call before the
    // module runs.
    return proxyProvideSubjectDao(module, appDatabaseProvider.get());
  }

  public static CacheProvider_ProvideSubjectDaoFactory create(CacheProvider module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new CacheProvider_ProvideSubjectDaoFactory(module, appDatabaseProvider);
  }

  public static SubjectDao proxyProvideSubjectDao(CacheProvider instance, AppDatabase appDatabase) {
    // If the module returns null, this throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideSubjectDao(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
