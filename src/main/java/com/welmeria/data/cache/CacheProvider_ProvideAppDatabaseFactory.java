/*
 * Hands out an AppDatabase by taking the Application from its provider and passing it to
 * CacheProvider.provideAppDatabase, rejecting a null result. get() runs provideInstance, which
 * resolves the provider and calls proxyProvideAppDatabase, so the module method runs again on
 * every get().
 */
package com.welmeria.data.cache;

import android.app.Application;

import com.welmeria.data.cache.room.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheProvider_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final CacheProvider module;

  private final Provider<Application> applicationProvider;

  public CacheProvider_ProvideAppDatabaseFactory(CacheProvider module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppDatabase get() {
    return provideInstance(module, applicationProvider);
  }

  public static AppDatabase provideInstance(CacheProvider module,
      Provider<Application> applicationProvider) {
    // The Application is fetched here on each call, not when create() builds the factory.
    return proxyProvideAppDatabase(module, applicationProvider.get());
  }

  public static CacheProvider_ProvideAppDatabaseFactory create(CacheProvider module,
      Provider<Application> applicationProvider) {
    return new CacheProvider_ProvideAppDatabaseFactory(module, applicationProvider);
  }

  public static AppDatabase proxyProvideAppDatabase(CacheProvider instance, Application application) {
    // If the module returns null, this throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideAppDatabase(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
