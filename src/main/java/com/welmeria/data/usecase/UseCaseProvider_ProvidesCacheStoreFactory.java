/*
 * Supplies a SessionStore built by the module's providesCacheStore from a ReactiveStore
 * parameterized by String and SessionEntity. get passes the module and the store provider to
 * provideInstance, which resolves the ReactiveStore and calls proxyProvidesCacheStore. No
 * SessionStore is cached in the factory.
 */
package com.welmeria.data.usecase;

import com.welmeria.data.store.ReactiveStore;
import com.welmeria.data.store.SessionStore;
import com.welmeria.domain.entities.SessionEntity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseProvider_ProvidesCacheStoreFactory implements Factory<SessionStore> {
  private final UseCaseProvider module;

  /**
   * Its generic type must match the graph's ReactiveStore<String, SessionEntity> binding exactly
   * for Dagger to supply it.
   */
  private final Provider<ReactiveStore<String, SessionEntity>> storeProvider;

  public UseCaseProvider_ProvidesCacheStoreFactory(UseCaseProvider module,
      Provider<ReactiveStore<String, SessionEntity>> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public SessionStore get() {
    return provideInstance(module, storeProvider);
  }

  public static SessionStore provideInstance(UseCaseProvider module,
      Provider<ReactiveStore<String, SessionEntity>> storeProvider) {
    return proxyProvidesCacheStore(module, storeProvider.get());
  }

  public static UseCaseProvider_ProvidesCacheStoreFactory create(UseCaseProvider module,
      Provider<ReactiveStore<String, SessionEntity>> storeProvider) {
    return new UseCaseProvider_ProvidesCacheStoreFactory(module, storeProvider);
  }

  public static SessionStore proxyProvidesCacheStore(UseCaseProvider instance,
      ReactiveStore<String, SessionEntity> store) {
    // If providesCacheStore returns null, checkNotNull throws a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.providesCacheStore(store), "Cannot return null from a non-@Nullable @Provides method");
  }
}
