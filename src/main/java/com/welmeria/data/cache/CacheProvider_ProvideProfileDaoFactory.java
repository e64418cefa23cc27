/*
 * Returns a ProfileDao made by CacheProvider.provideProfileDao from an AppDatabase. get() runs
 * provideInstance, which resolves the database provider and calls proxyProvideProfileDao, and that
 * method null-checks the module's result. Nothing is kept between calls, so each get() runs the
 * module method again.
 */
package com.welmeria.data.cache;

import com.welmeria.data.cache.room.AppDatabase;
import com.welmeria.data.cache.room.dao.ProfileDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheProvider_ProvideProfileDaoFactory implements Factory<ProfileDao> {
  private final CacheProvider module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public CacheProvider_ProvideProfileDaoFactory(CacheProvider module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ProfileDao get() {
    return provideInstance(module, appDatabaseProvider);
  }

  public static ProfileDao provideInstance(CacheProvider module,
      Provider<AppDatabase> appDatabaseProvider) {
    // The AppDatabase lookup happens per call, and a throw from the provider prevents the module
    // call.
    return proxyProvideProfileDao(module, appDatabaseProvider.get());
  }

  public static CacheProvider_ProvideProfileDaoFactory create(CacheProvider module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new CacheProvider_ProvideProfileDaoFactory(module, appDatabaseProvider);
  }

  public static ProfileDao proxyProvideProfileDao(CacheProvider instance, AppDatabase appDatabase) {
    // If the module returns null, this throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideProfileDao(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
