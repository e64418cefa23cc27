/*
 * Obtains a NoticeDao by resolving an AppDatabase and passing it to
 * CacheProvider.provideNoticeDao. Work starts only in get(), which runs provideInstance and then
 * proxyProvideNoticeDao. That method calls the module and rejects null. No instance is retained,
 * so repeated get() calls repeat the module call.
 */
package com.welmeria.data.cache;

import com.welmeria.data.cache.room.AppDatabase;
import com.welmeria.data.cache.room.dao.NoticeDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheProvider_ProvideNoticeDaoFactory implements Factory<NoticeDao> {
  private final CacheProvider module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public CacheProvider_ProvideNoticeDaoFactory(CacheProvider module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public NoticeDao get() {
    return provideInstance(module, appDatabaseProvider);
  }

  public static NoticeDao provideInstance(CacheProvider module,
      Provider<AppDatabase> appDatabaseProvider) {
    // The AppDatabase is fetched at call time, so a failing provider stops the call before the
    // module runs.
    return proxyProvideNoticeDao(module, appDatabaseProvider.get());
  }

  public static CacheProvider_ProvideNoticeDaoFactory create(CacheProvider module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new CacheProvider_ProvideNoticeDaoFactory(module, appDatabaseProvider);
  }

  public static NoticeDao proxyProvideNoticeDao(CacheProvider instance, AppDatabase appDatabase) {
    // If the module returns null, this raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideNoticeDao(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
