/*
 * Creates a SectionDao by handing the AppDatabase from its provider to
 * CacheProvider.provideSectionDao. get() calls provideInstance, which resolves the database and
 * passes it to proxyProvideSectionDao. That method makes the module call and refuses a null
 * result. The factory keeps only the module and provider, so each get() calls the module afresh.
 */
package com.welmeria.data.cache;

import com.welmeria.data.cache.room.AppDatabase;
import com.welmeria.data.cache.room.dao.SectionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheProvider_ProvideSectionDaoFactory implements Factory<SectionDao> {
  private final CacheProvider module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public CacheProvider_ProvideSectionDaoFactory(CacheProvider module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public SectionDao get() {
    return provideInstance(module, appDatabaseProvider);
  }

  public static SectionDao provideInstance(CacheProvider module,
      Provider<AppDatabase> appDatabaseProvider) {
    // The AppDatabase is looked up per call, never when the factory is built.
    return proxyProvideSectionDao(module, appDatabaseProvider.get());
  }

  public static CacheProvider_ProvideSectionDaoFactory create(CacheProvider module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new CacheProvider_ProvideSectionDaoFactory(module, appDatabaseProvider);
  }

  public static SectionDao proxyProvideSectionDao(CacheProvider instance, AppDatabase appDatabase) {
    // If the module returns null, this throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSectionDao(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
