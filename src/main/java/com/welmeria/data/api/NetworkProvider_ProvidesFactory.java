/*
 * Produces a NetworkRequestInterceptor by handing an AppDatabase, a ReactiveStore and a
 * PreferenceCacheManager to NetworkProvider.provides. The store and the cache manager both use
 * String keys and SessionEntity values. The constructor and create() store only the module and
 * three providers, so no dependency is touched until get(). get() calls provideInstance, which
 * resolves the providers in argument order and passes the values to proxyProvides. proxyProvides
 * calls the module and rejects a null result.
 */
package com.welmeria.data.api;

import com.welmeria.data.api.retrofit.intercepter.NetworkRequestInterceptor;
import com.welmeria.data.cache.core.PreferenceCacheManager;
import com.welmeria.data.cache.room.AppDatabase;
import com.welmeria.data.store.ReactiveStore;
import com.welmeria.domain.entities.SessionEntity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkProvider_ProvidesFactory implements Factory<NetworkRequestInterceptor> {
  private final NetworkProvider module;

  /**
   * Resolved first on each get(), and passed as the database argument to provides.
   */
  private final Provider<AppDatabase> databaseProvider;

  /**
   * Supplies the ReactiveStore that becomes the second argument of provides.
   */
  private final Provider<ReactiveStore<String, SessionEntity>> cacheProvider;

  /**
   * Supplies the PreferenceCacheManager that becomes the last argument of provides.
   */
  private final Provider<PreferenceCacheManager<String, SessionEntity>> preferenceCacheManagerProvider;

  public NetworkProvider_ProvidesFactory(NetworkProvider module,
      Provider<AppDatabase> databaseProvider,
      Provider<ReactiveStore<String, SessionEntity>> cacheProvider,
      Provider<PreferenceCacheManager<String, SessionEntity>> preferenceCacheManagerProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.cacheProvider = cacheProvider;
    this.preferenceCacheManagerProvider = preferenceCacheManagerProvider;
  }

  @Override
  public NetworkRequestInterceptor get() {
    // Nothing is cached here, so each call performs three provider lookups and one module call.
    return provideInstance(module, databaseProvider, cacheProvider, preferenceCacheManagerProvider);
  }

  public static NetworkRequestInterceptor provideInstance(NetworkProvider module,
      Provider<AppDatabase> databaseProvider,
      Provider<ReactiveStore<String, SessionEntity>> cacheProvider,
      Provider<PreferenceCacheManager<String, SessionEntity>> preferenceCacheManagerProvider) {
    // Arguments are evaluated left to right, so the database is fetched before the cache and the
    // cache before the preference manager, and a throw stops the later lookups.
    return proxyProvides(module, databaseProvider.get(), cacheProvider.get(), preferenceCacheManagerProvider.get());
  }

  public static NetworkProvider_ProvidesFactory create(NetworkProvider module,
      Provider<AppDatabase> databaseProvider,
      Provider<ReactiveStore<String, SessionEntity>> cacheProvider,
      Provider<PreferenceCacheManager<String, SessionEntity>> preferenceCacheManagerProvider) {
    return new NetworkProvider_ProvidesFactory(module, databaseProvider, cacheProvider, preferenceCacheManagerProvider);
  }

  public static NetworkRequestInterceptor proxyProvides(NetworkProvider instance,
      AppDatabase database, ReactiveStore<String, SessionEntity> cache,
      PreferenceCacheManager<String, SessionEntity> preferenceCacheManager) {
    // If the module returns null, this throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provides(database, cache, preferenceCacheManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
