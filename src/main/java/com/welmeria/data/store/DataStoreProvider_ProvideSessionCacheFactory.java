/*
 * Builds the session DiskStore, keyed by String and holding SessionEntity values, by combining a
 * PreferenceCacheManager and a TimestampProvider through DataStoreProvider.provideSessionCache.
 * get() delegates to provideInstance, which resolves both providers and passes the results to the
 * proxy method, where a null return becomes an exception. Its cache manager input is the type the
 * session cache manager factory yields, and its DiskStore output is the type the session reactive
 * store factory consumes.
 */
package com.welmeria.data.store;

import com.welmeria.data.cache.core.PreferenceCacheManager;
import com.welmeria.data.common.providers.TimestampProvider;
import com.welmeria.data.store.Store.DiskStore;
import com.welmeria.domain.entities.SessionEntity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreProvider_ProvideSessionCacheFactory implements Factory<DiskStore<String, SessionEntity>> {
  private final DataStoreProvider module;

  /**
   * Source of the String-to-SessionEntity cache manager that backs the disk store.
   */
  private final Provider<PreferenceCacheManager<String, SessionEntity>> preferenceManagerProvider;

  /**
   * Supplies the TimestampProvider, which is passed to the module together with the cache manager.
   */
  private final Provider<TimestampProvider> timestampProvider;

  public DataStoreProvider_ProvideSessionCacheFactory(DataStoreProvider module,
      Provider<PreferenceCacheManager<String, SessionEntity>> preferenceManagerProvider,
      Provider<TimestampProvider> timestampProvider) {
    this.module = module;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.timestampProvider = timestampProvider;
  }

  @Override
  public DiskStore<String, SessionEntity> get() {
    return provideInstance(module, preferenceManagerProvider, timestampProvider);
  }

  public static DiskStore<String, SessionEntity> provideInstance(DataStoreProvider module,
      Provider<PreferenceCacheManager<String, SessionEntity>> preferenceManagerProvider,
      Provider<TimestampProvider> timestampProvider) {
    // Java evaluates arguments left to right, so the cache manager is resolved before the
    // timestamp provider. This class caches neither value, so each call resolves both again.
    return proxyProvideSessionCache(module, preferenceManagerProvider.get(), timestampProvider.get());
  }

  public static DataStoreProvider_ProvideSessionCacheFactory create(DataStoreProvider module,
      Provider<PreferenceCacheManager<String, SessionEntity>> preferenceManagerProvider,
      Provider<TimestampProvider> timestampProvider) {
    // Only wraps the constructor; neither provider is called until get() runs.
    return new DataStoreProvider_ProvideSessionCacheFactory(module, preferenceManagerProvider, timestampProvider);
  }

  public static DiskStore<String, SessionEntity> proxyProvideSessionCache(DataStoreProvider instance,
      PreferenceCacheManager<String, SessionEntity> preferenceManager,
      TimestampProvider timestampProvider) {
    // A null from provideSessionCache surfaces here as a NullPointerException. A null module fails
    // earlier, at the method call itself.
    return Preconditions.checkNotNull(instance.provideSessionCache(preferenceManager, timestampProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
