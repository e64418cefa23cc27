/*
 * Assembles NoticeRepository objects for Dagger from three stored providers: ApiServiceProxy,
 * NoticeDao and TokenStore. Building the factory only records them. Each get call runs
 * provideInstance, which reads the three providers in that order and passes the results to a new
 * NoticeRepository. The repository thus gets the remote service, the local notice DAO and the
 * token store together.
 */
package com.welmeria.data.repository;

import com.welmeria.data.api.retrofit.server.ApiServiceProxy;
import com.welmeria.data.cache.room.dao.NoticeDao;
import com.welmeria.data.common.TokenStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoticeRepository_Factory implements Factory<NoticeRepository> {
  private final Provider<ApiServiceProxy> apiServiceProvider;

  /**
   * Supplies the NoticeDao that becomes the repository's second constructor argument.
   */
  private final Provider<NoticeDao> notificationDaoProvider;

  private final Provider<TokenStore> tokenStoreProvider;

  public NoticeRepository_Factory(Provider<ApiServiceProxy> apiServiceProvider,
      Provider<NoticeDao> notificationDaoProvider, Provider<TokenStore> tokenStoreProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.notificationDaoProvider = notificationDaoProvider;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override
  public NoticeRepository get() {
    return provideInstance(apiServiceProvider, notificationDaoProvider, tokenStoreProvider);
  }

  public static NoticeRepository provideInstance(Provider<ApiServiceProxy> apiServiceProvider,
      Provider<NoticeDao> notificationDaoProvider, Provider<TokenStore> tokenStoreProvider) {
    // The three providers are read once per call, left to right.
    return new NoticeRepository(apiServiceProvider.get(), notificationDaoProvider.get(), tokenStoreProvider.get());
  }

  public static NoticeRepository_Factory create(Provider<ApiServiceProxy> apiServiceProvider,
      Provider<NoticeDao> notificationDaoProvider, Provider<TokenStore> tokenStoreProvider) {
    return new NoticeRepository_Factory(apiServiceProvider, notificationDaoProvider, tokenStoreProvider);
  }

  /**
   * Takes already resolved dependencies in the same order provideInstance uses.
   */
  public static NoticeRepository newNoticeRepository(ApiServiceProxy apiServiceProxy,
      NoticeDao notificationDao, TokenStore tokenStore) {
    return new NoticeRepository(apiServiceProxy, notificationDao, tokenStore);
  }
}
