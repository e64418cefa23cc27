/*
 * Supplies an ApiService to a Dagger graph by passing an Application and a
 * NetworkRequestInterceptor to NetworkProvider.provideApiService. The constructor and create()
 * only store the module and the two providers, so nothing is resolved until get() runs. get()
 * delegates to the static provideInstance, which resolves both providers and hands the values to
 * proxyProvideApiService. That method makes the module call and null-checks its result.
 */
package com.welmeria.data.api;

import android.app.Application;

import com.welmeria.data.api.retrofit.intercepter.NetworkRequestInterceptor;
import com.welmeria.data.api.retrofit.server.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkProvider_ProvideApiServiceFactory implements Factory<ApiService> {
  private final NetworkProvider module;

  private final Provider<Application> applicationProvider;

  private final Provider<NetworkRequestInterceptor> networkRequestInterceptorProvider;

  public NetworkProvider_ProvideApiServiceFactory(NetworkProvider module,
      Provider<Application> applicationProvider,
      Provider<NetworkRequestInterceptor> networkRequestInterceptorProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.networkRequestInterceptorProvider = networkRequestInterceptorProvider;
  }

  @Override
  public ApiService get() {
    // Each call resolves the providers and calls the module again, because this class holds no
    // cached ApiService.
    return provideInstance(module, applicationProvider, networkRequestInterceptorProvider);
  }

  public static ApiService provideInstance(NetworkProvider module,
      Provider<Application> applicationProvider,
      Provider<NetworkRequestInterceptor> networkRequestInterceptorProvider) {
    // The Application provider is resolved before the interceptor provider, and if either throws,
    // the module method is never reached.
    return proxyProvideApiService(module, applicationProvider.get(), networkRequestInterceptorProvider.get());
  }

  public static NetworkProvider_ProvideApiServiceFactory create(NetworkProvider module,
      Provider<Application> applicationProvider,
      Provider<NetworkRequestInterceptor> networkRequestInterceptorProvider) {
    return new NetworkProvider_ProvideApiServiceFactory(module, applicationProvider, networkRequestInterceptorProvider);
  }

  public static ApiService proxyProvideApiService(NetworkProvider instance,
      Application application, NetworkRequestInterceptor networkRequestInterceptor) {
    // If the module returns null, this throws a NullPointerException with this message, so null is
    // never injected.
    return Preconditions.checkNotNull(instance.provideApiService(application, networkRequestInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
