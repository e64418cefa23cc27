/*
 * Supplies an EventDao by passing the AppDatabase from its provider to
 * CacheProvider.provideEventDao. get(), provideInstance and proxyProvideEventDao form one chain:
 * resolve the database, call the module, then null-check. Nothing is cached, so every get() walks
 * the whole chain.
 */
package com.welmeria.data.cache;

import com.welmeria.data.cache.room.AppDatabase;
import com.welmeria.data.cache.room.dao.EventDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheProvider_ProvideEventDaoFactory implements Factory<EventDao> {
  private final CacheProvider module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public CacheProvider_ProvideEventDaoFactory(CacheProvider module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public EventDao get() {
    return provideInstance(module, appDatabaseProvider);
  }

  public static EventDao provideInstance(CacheProvider module,
      Provider<AppDatabase> appDatabaseProvider) {
    // The database is resolved anew each time, never when the factory is created.
    return proxyProvideEventDao(module, appDatabaseProvider.get());
  }

  public static CacheProvider_ProvideEventDaoFactory create(CacheProvider module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new CacheProvider_ProvideEventDaoFactory(module, appDatabaseProvider);
  }

  public static EventDao proxyProvideEventDao(CacheProvider instance, AppDatabase appDatabase) {
    // If the module returns null, this throws a NullPointerException with this message, so a
    // missing DAO fails here.
    return Preconditions.checkNotNull(instance.provideEventDao(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
