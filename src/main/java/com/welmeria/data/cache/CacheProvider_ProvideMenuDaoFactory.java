/*
 * Creates a MenuDao through CacheProvider.provideMenuDao, giving it the AppDatabase taken from the
 * stored provider. get() calls provideInstance, which resolves that provider and calls
 * proxyProvideMenuDao, where the module result is null-checked. The factory holds no DAO of its
 * own.
 */
package com.welmeria.data.cache;

import com.welmeria.data.cache.room.AppDatabase;
import com.welmeria.data.cache.room.dao.MenuDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheProvider_ProvideMenuDaoFactory implements Factory<MenuDao> {
  private final CacheProvider module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public CacheProvider_ProvideMenuDaoFactory(CacheProvider module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public MenuDao get() {
    return provideInstance(module, appDatabaseProvider);
  }

  public static MenuDao provideInstance(CacheProvider module,
      Provider<AppDatabase> appDatabaseProvider) {
    // The provider is consulted on every call, so a fresh lookup precedes each module call.
    return proxyProvideMenuDao(module, appDatabaseProvider.get());
  }

  public static CacheProvider_ProvideMenuDaoFactory create(CacheProvider module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new CacheProvider_ProvideMenuDaoFactory(module, appDatabaseProvider);
  }

  public static MenuDao proxyProvideMenuDao(CacheProvider instance, AppDatabase appDatabase) {
    // If the module returns null, this throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideMenuDao(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
