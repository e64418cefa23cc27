/*
 * Supplies a TokenStore made by the module's providesToken from a PreferenceCacheManager
 * parameterized by String and SessionEntity. get passes the module and the manager provider to
 * provideInstance, which resolves the manager and goes through proxyProvidesToken. That method
 * calls providesToken and rejects a null result. The factory stores no TokenStore, so each get
 * calls the module again.
 */
package com.welmeria.data.usecase;

import com.welmeria.data.cache.core.PreferenceCacheManager;
import com.welmeria.data.common.TokenStore;
import com.welmeria.domain.entities.SessionEntity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseProvider_ProvidesTokenFactory implements Factory<TokenStore> {
  private final UseCaseProvider module;

  /**
   * Resolved on each get; its generic arguments must match the graph's binding for Dagger to
   * supply it.
   */
  private final Provider<PreferenceCacheManager<String, SessionEntity>> preferenceCacheManagerProvider;

  public UseCaseProvider_ProvidesTokenFactory(UseCaseProvider module,
      Provider<PreferenceCacheManager<String, SessionEntity>> preferenceCacheManagerProvider) {
    this.module = module;
    this.preferenceCacheManagerProvider = preferenceCacheManagerProvider;
  }

  @Override
  public TokenStore get() {
    return provideInstance(module, preferenceCacheManagerProvider);
  }

  public static TokenStore provideInstance(UseCaseProvider module,
      Provider<PreferenceCacheManager<String, SessionEntity>> preferenceCacheManagerProvider) {
    return proxyProvidesToken(module, preferenceCacheManagerProvider.get());
  }

  public static UseCaseProvider_ProvidesTokenFactory create(UseCaseProvider module,
      Provider<PreferenceCacheManager<String, SessionEntity>> preferenceCacheManagerProvider) {
    return new UseCaseProvider_ProvidesTokenFactory(module, preferenceCacheManagerProvider);
  }

  /**
   * Takes a manager that is already resolved, for callers that have no Provider.
   */
  public static TokenStore proxyProvidesToken(UseCaseProvider instance,
      PreferenceCacheManager<String, SessionEntity> preferenceCacheManager) {
    return Preconditions.checkNotNull(instance.providesToken(preferenceCacheManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
