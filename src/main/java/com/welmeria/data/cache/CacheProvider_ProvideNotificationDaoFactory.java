/*
 * Provides a NotificationDao by handing the AppDatabase from its provider to
 * CacheProvider.provideNotificationDao. get() delegates to provideInstance, which resolves the
 * database and passes it to proxyProvideNotificationDao, where the module result is null-checked.
 * The factory stores only the module and the provider, so each get() performs the lookup and
 * module call again.
 */
package com.welmeria.data.cache;

import com.welmeria.data.cache.room.AppDatabase;
import com.welmeria.data.cache.room.dao.NotificationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheProvider_ProvideNotificationDaoFactory implements Factory<NotificationDao> {
  private final CacheProvider module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public CacheProvider_ProvideNotificationDaoFactory(CacheProvider module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public NotificationDao get() {
    return provideInstance(module, appDatabaseProvider);
  }

  public static NotificationDao provideInstance(CacheProvider module,
      Provider<AppDatabase> appDatabaseProvider) {
    // The database provider is resolved here on every call, never in the constructor or create().
    return proxyProvideNotificationDao(module, appDatabaseProvider.get());
  }

  public static CacheProvider_ProvideNotificationDaoFactory create(CacheProvider module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new CacheProvider_ProvideNotificationDaoFactory(module, appDatabaseProvider);
  }

  public static NotificationDao proxyProvideNotificationDao(CacheProvider instance,
      AppDatabase appDatabase) {
    // If the module returns null, this throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideNotificationDao(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
