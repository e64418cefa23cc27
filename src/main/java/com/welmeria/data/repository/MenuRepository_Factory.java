/*
 * Builds MenuRepository objects for Dagger from stored providers for ApiServiceProxy and MenuDao.
 * Each get call reaches provideInstance, which reads the proxy provider first and the DAO provider
 * second. It combines both into a new MenuRepository, joining the remote service with the local
 * menu DAO.
 */
package com.welmeria.data.repository;

import com.welmeria.data.api.retrofit.server.ApiServiceProxy;
import com.welmeria.data.cache.room.dao.MenuDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuRepository_Factory implements Factory<MenuRepository> {
  private final Provider<ApiServiceProxy> apiServiceProvider;

  private final Provider<MenuDao> menuDaoProvider;

  public MenuRepository_Factory(Provider<ApiServiceProxy> apiServiceProvider,
      Provider<MenuDao> menuDaoProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.menuDaoProvider = menuDaoProvider;
  }

  @Override
  public MenuRepository get() {
    return provideInstance(apiServiceProvider, menuDaoProvider);
  }

  public static MenuRepository provideInstance(Provider<ApiServiceProxy> apiServiceProvider,
      Provider<MenuDao> menuDaoProvider) {
    return new MenuRepository(apiServiceProvider.get(), menuDaoProvider.get());
  }

  public static MenuRepository_Factory create(Provider<ApiServiceProxy> apiServiceProvider,
      Provider<MenuDao> menuDaoProvider) {
    return new MenuRepository_Factory(apiServiceProvider, menuDaoProvider);
  }

  /**
   * Accepts an already resolved proxy and DAO, in the same order the repository constructor takes
   * them.
   */
  public static MenuRepository newMenuRepository(ApiServiceProxy apiServiceProxy,
      MenuDao menuDao) {
    return new MenuRepository(apiServiceProxy, menuDao);
  }
}
