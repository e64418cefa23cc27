/*
 * Sets the token store and view-model factory on an OnlineClassCreateFragment. Unlike the activity
 * injectors, it has no fragment-injector provider and no base-class step: injectMembers only calls
 * the two static setters in turn, each with a value freshly taken from its provider. The setters
 * write package-visible fields, so they can also be called on their own.
 */
package com.welmeria.sms.features.menus.screens.onlineclass;

import com.welmeria.data.common.TokenStore;
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnlineClassCreateFragment_MembersInjector implements MembersInjector<OnlineClassCreateFragment> {
  private final Provider<TokenStore> tokenStoreProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public OnlineClassCreateFragment_MembersInjector(Provider<TokenStore> tokenStoreProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.tokenStoreProvider = tokenStoreProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OnlineClassCreateFragment> create(
      Provider<TokenStore> tokenStoreProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new OnlineClassCreateFragment_MembersInjector(tokenStoreProvider, viewModelFactoryProvider);
  }

  /**
   * Each get() runs at injection time rather than at construction, so a provider that yields a new
   * object per call gives every fragment its own instance.
   */
  @Override
  public void injectMembers(OnlineClassCreateFragment instance) {
    injectTokenStore(instance, tokenStoreProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Stores whatever is passed, including null, without further work.
   */
  public static void injectTokenStore(OnlineClassCreateFragment instance, TokenStore tokenStore) {
    instance.tokenStore = tokenStore;
  }

  public static void injectViewModelFactory(OnlineClassCreateFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
