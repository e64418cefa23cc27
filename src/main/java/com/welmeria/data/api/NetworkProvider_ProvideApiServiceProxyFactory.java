/*
 * Builds an ApiServiceProxy for a Dagger graph from an ApiService and a session DiskStore keyed by
 * String with SessionEntity values, using NetworkProvider.provideApiServiceProxy. create() and the
 * constructor just keep the module and providers. get() goes through provideInstance, which
 * resolves both providers, and then through proxyProvideApiServiceProxy, which calls the module
 * and refuses a null result.
 */
package com.welmeria.data.api;

import com.welmeria.data.api.retrofit.server.ApiService;
import com.welmeria.data.api.retrofit.server.ApiServiceProxy;
import com.welmeria.data.store.Store;
import com.welmeria.domain.entities.SessionEntity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkProvider_ProvideApiServiceProxyFactory implements Factory<ApiServiceProxy> {
  private final NetworkProvider module;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * The store from this provider becomes the second argument of provideApiServiceProxy.
   */
  private final Provider<Store.DiskStore<String, SessionEntity>> sessionStoreProvider;

  public NetworkProvider_ProvideApiServiceProxyFactory(NetworkProvider module,
      Provider<ApiService> apiServiceProvider,
      Provider<Store.DiskStore<String, SessionEntity>> sessionStoreProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  @Override
  public ApiServiceProxy get() {
    // No instance is kept, so every get() repeats both provider lookups and the module call.
    return provideInstance(module, apiServiceProvider, sessionStoreProvider);
  }

  public static ApiServiceProxy provideInstance(NetworkProvider module,
      Provider<ApiService> apiServiceProvider,
      Provider<Store.DiskStore<String, SessionEntity>> sessionStoreProvider) {
    // The ApiService provider is resolved first, and if it throws, the session store is never
    // requested.
    return proxyProvideApiServiceProxy(module, apiServiceProvider.get(), sessionStoreProvider.get());
  }

  public static NetworkProvider_ProvideApiServiceProxyFactory create(NetworkProvider module,
      Provider<ApiService> apiServiceProvider,
      Provider<Store.DiskStore<String, SessionEntity>> sessionStoreProvider) {
    return new NetworkProvider_ProvideApiServiceProxyFactory(module, apiServiceProvider, sessionStoreProvider);
  }

  public static ApiServiceProxy proxyProvideApiServiceProxy(NetworkProvider instance,
      ApiService apiService, Store.DiskStore<String, SessionEntity> sessionStore) {
    // If the module returns null, this throws a NullPointerException with this message instead of
    // handing null to the caller.
    return Preconditions.checkNotNull(instance.provideApiServiceProxy(apiService, sessionStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
