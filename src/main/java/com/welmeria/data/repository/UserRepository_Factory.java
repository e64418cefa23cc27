/*
 * Supplies UserRepository objects to a Dagger graph from five providers: an ApiServiceProxy, a
 * ProfileDao, the AppDatabase, a ReactiveStore and a PreferenceCacheManager, the last two keyed by
 * String and holding SessionEntity values. The constructor only stores the providers; get() passes
 * all five to provideInstance, which resolves them and constructs the repository. create and
 * newUserRepository give the same wiring starting from providers or from already resolved objects.
 */
package com.welmeria.data.repository;

import com.welmeria.data.api.retrofit.server.ApiServiceProxy;
import com.welmeria.data.cache.core.PreferenceCacheManager;
import com.welmeria.data.cache.room.AppDatabase;
import com.welmeria.data.cache.room.dao.ProfileDao;
import com.welmeria.data.store.ReactiveStore;
import com.welmeria.domain.entities.SessionEntity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<ApiServiceProxy> apiServiceProvider;

  private final Provider<ProfileDao> profileDaoProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  /**
   * Supplies the ReactiveStore mapping String keys to SessionEntity; its type arguments have to
   * match those the UserRepository constructor declares.
   */
  private final Provider<ReactiveStore<String, SessionEntity>> sessionStoreProvider;

  /**
   * Has the same key and value types as the session store but for a PreferenceCacheManager, so the
   * two remain separate bindings even though their generic arguments agree.
   */
  private final Provider<PreferenceCacheManager<String, SessionEntity>> sessionPreferenceManagerProvider;

  public UserRepository_Factory(Provider<ApiServiceProxy> apiServiceProvider,
      Provider<ProfileDao> profileDaoProvider, Provider<AppDatabase> appDatabaseProvider,
      Provider<ReactiveStore<String, SessionEntity>> sessionStoreProvider,
      Provider<PreferenceCacheManager<String, SessionEntity>> sessionPreferenceManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.profileDaoProvider = profileDaoProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.sessionPreferenceManagerProvider = sessionPreferenceManagerProvider;
  }

  @Override
  public UserRepository get() {
    return provideInstance(apiServiceProvider, profileDaoProvider, appDatabaseProvider, sessionStoreProvider, sessionPreferenceManagerProvider);
  }

  public static UserRepository provideInstance(Provider<ApiServiceProxy> apiServiceProvider,
      Provider<ProfileDao> profileDaoProvider, Provider<AppDatabase> appDatabaseProvider,
      Provider<ReactiveStore<String, SessionEntity>> sessionStoreProvider,
      Provider<PreferenceCacheManager<String, SessionEntity>> sessionPreferenceManagerProvider) {
    // Providers are resolved left to right in constructor order, from apiService through
    // sessionPreferenceManager, and each call builds a new UserRepository; swapping the two
    // session arguments would not compile because their types differ.
    return new UserRepository(apiServiceProvider.get(), profileDaoProvider.get(), appDatabaseProvider.get(), sessionStoreProvider.get(), sessionPreferenceManagerProvider.get());
  }

  public static UserRepository_Factory create(Provider<ApiServiceProxy> apiServiceProvider,
      Provider<ProfileDao> profileDaoProvider, Provider<AppDatabase> appDatabaseProvider,
      Provider<ReactiveStore<String, SessionEntity>> sessionStoreProvider,
      Provider<PreferenceCacheManager<String, SessionEntity>> sessionPreferenceManagerProvider) {
    return new UserRepository_Factory(apiServiceProvider, profileDaoProvider, appDatabaseProvider, sessionStoreProvider, sessionPreferenceManagerProvider);
  }

  public static UserRepository newUserRepository(ApiServiceProxy apiService, ProfileDao profileDao,
      AppDatabase appDatabase, ReactiveStore<String, SessionEntity> sessionStore,
      PreferenceCacheManager<String, SessionEntity> sessionPreferenceManager) {
    return new UserRepository(apiService, profileDao, appDatabase, sessionStore, sessionPreferenceManager);
  }
}
