/*
 * Turns a PreferenceManager into a PreferenceCacheManager that maps String keys to SessionEntity
 * values by calling DataStoreProvider.provideSessionCacheManager. The PreferenceManager comes from
 * a provider of the type the preference manager factory yields, and the result is the cache
 * manager type that the session cache factory needs. The PreferenceManager is resolved inside
 * provideInstance at each get(), and a null result is turned into an exception.
 */
package com.welmeria.data.store;

import com.welmeria.data.cache.core.PreferenceCacheManager;
import com.welmeria.data.cache.preference.PreferenceManager;
import com.welmeria.domain.entities.SessionEntity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreProvider_ProvideSessionCacheManagerFactory implements Factory<PreferenceCacheManager<String, SessionEntity>> {
  private final DataStoreProvider module;

  /**
   * Resolved again at each get(), because this class keeps no copy of the PreferenceManager it
   * obtained.
   */
  private final Provider<PreferenceManager> preferenceManagerProvider;

  public DataStoreProvider_ProvideSessionCacheManagerFactory(DataStoreProvider module,
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.module = module;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public PreferenceCacheManager<String, SessionEntity> get() {
    return provideInstance(module, preferenceManagerProvider);
  }

  public static PreferenceCacheManager<String, SessionEntity> provideInstance(
      DataStoreProvider module, Provider<PreferenceManager> preferenceManagerProvider) {
    // The static form lets a caller build the cache manager from a module and provider without
    // creating a factory instance.
    return proxyProvideSessionCacheManager(module, preferenceManagerProvider.get());
  }

  public static DataStoreProvider_ProvideSessionCacheManagerFactory create(DataStoreProvider module,
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new DataStoreProvider_ProvideSessionCacheManagerFactory(module, preferenceManagerProvider);
  }

  public static PreferenceCacheManager<String, SessionEntity> proxyProvideSessionCacheManager(
      DataStoreProvider instance, PreferenceManager preferenceManager) {
    // checkNotNull stops a null cache manager here, with this message, before it reaches the
    // session cache.
    return Preconditions.checkNotNull(instance.provideSessionCacheManager(preferenceManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
