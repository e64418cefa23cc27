/*
 * Wraps the session DiskStore in a ReactiveStore keyed by String with SessionEntity values through
 * DataStoreProvider.provideSessionReactiveStore. The DiskStore input is the type produced by the
 * session cache factory, so a get() here resolves that store first and then hands it to the
 * module. A null result from the module is rejected with an exception.
 */
package com.welmeria.data.store;

import com.welmeria.data.store.Store.DiskStore;
import com.welmeria.domain.entities.SessionEntity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreProvider_ProvideSessionReactiveStoreFactory implements Factory<ReactiveStore<String, SessionEntity>> {
  private final DataStoreProvider module;

  /**
   * Provider of the underlying disk store; the reactive store receives whatever this returns at
   * each get().
   */
  private final Provider<DiskStore<String, SessionEntity>> cacheProvider;

  public DataStoreProvider_ProvideSessionReactiveStoreFactory(DataStoreProvider module,
      Provider<DiskStore<String, SessionEntity>> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public ReactiveStore<String, SessionEntity> get() {
    return provideInstance(module, cacheProvider);
  }

  public static ReactiveStore<String, SessionEntity> provideInstance(DataStoreProvider module,
      Provider<DiskStore<String, SessionEntity>> cacheProvider) {
    // The disk store is obtained before the module method runs, so any failure while building the
    // cache appears here, ahead of the reactive store's construction.
    return proxyProvideSessionReactiveStore(module, cacheProvider.get());
  }

  public static DataStoreProvider_ProvideSessionReactiveStoreFactory create(DataStoreProvider module,
      Provider<DiskStore<String, SessionEntity>> cacheProvider) {
    return new DataStoreProvider_ProvideSessionReactiveStoreFactory(module, cacheProvider);
  }

  public static ReactiveStore<String, SessionEntity> proxyProvideSessionReactiveStore(
      DataStoreProvider instance, DiskStore<String, SessionEntity> cache) {
    // A null ReactiveStore from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSessionReactiveStore(cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
