/*
 * Supplies a PreferenceManager on demand by taking the Application from its provider and passing
 * it to DataStoreProvider.providePreferenceManager, where a null result is rejected. The
 * PreferenceManager it yields is the input type that the session cache manager factory in this
 * package asks for.
 */
package com.welmeria.data.store;

import android.app.Application;

import com.welmeria.data.cache.preference.PreferenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreProvider_ProvidePreferenceManagerFactory implements Factory<PreferenceManager> {
  /**
   * Module whose providePreferenceManager method does the real construction; every get() on this
   * factory goes through this one instance.
   */
  private final DataStoreProvider module;

  private final Provider<Application> applicationProvider;

  public DataStoreProvider_ProvidePreferenceManagerFactory(DataStoreProvider module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PreferenceManager get() {
    return provideInstance(module, applicationProvider);
  }

  public static PreferenceManager provideInstance(DataStoreProvider module,
      Provider<Application> applicationProvider) {
    // The Application is resolved here at each call rather than when the factory is built, so
    // creating the factory resolves nothing.
    return proxyProvidePreferenceManager(module, applicationProvider.get());
  }

  public static DataStoreProvider_ProvidePreferenceManagerFactory create(DataStoreProvider module,
      Provider<Application> applicationProvider) {
    return new DataStoreProvider_ProvidePreferenceManagerFactory(module, applicationProvider);
  }

  public static PreferenceManager proxyProvidePreferenceManager(DataStoreProvider instance,
      Application application) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of handing null to consumers.
    return Preconditions.checkNotNull(instance.providePreferenceManager(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
