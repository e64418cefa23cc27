/*
 * Obtains an AssignmentDao from an AppDatabase. get() resolves the database provider through
 * provideInstance and passes the result to CacheProvider.provideAssignmentDao via
 * proxyProvideAssignmentDao, which throws if the module returns null. The factory keeps no
 * instance, so each get() repeats both the lookup and the module call.
 */
package com.welmeria.data.cache;

import com.welmeria.data.cache.room.AppDatabase;
import com.welmeria.data.cache.room.dao.AssignmentDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheProvider_ProvideAssignmentDaoFactory implements Factory<AssignmentDao> {
  private final CacheProvider module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public CacheProvider_ProvideAssignmentDaoFactory(CacheProvider module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public AssignmentDao get() {
    return provideInstance(module, appDatabaseProvider);
  }

  public static AssignmentDao provideInstance(CacheProvider module,
      Provider<AppDatabase> appDatabaseProvider) {
    // The AppDatabase comes from its provider on every call, so whether it is shared depends on
    // that provider.
    return proxyProvideAssignmentDao(module, appDatabaseProvider.get());
  }

  public static CacheProvider_ProvideAssignmentDaoFactory create(CacheProvider module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new CacheProvider_ProvideAssignmentDaoFactory(module, appDatabaseProvider);
  }

  public static AssignmentDao proxyProvideAssignmentDao(CacheProvider instance,
      AppDatabase appDatabase) {
    // If the module returns null, this fails with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideAssignmentDao(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
