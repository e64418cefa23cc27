/*
 * Sets the token store and view-model factory fields of an OnlineClassFragment, one value per
 * provider per injection. No base-class helper is involved, and the static setters can also be
 * used by themselves to set a single field.
 */
package com.welmeria.sms.features.menus.screens.onlineclass.list;

import com.welmeria.data.common.TokenStore;
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnlineClassFragment_MembersInjector implements MembersInjector<OnlineClassFragment> {
  private final Provider<TokenStore> tokenStoreProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public OnlineClassFragment_MembersInjector(Provider<TokenStore> tokenStoreProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.tokenStoreProvider = tokenStoreProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OnlineClassFragment> create(
      Provider<TokenStore> tokenStoreProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new OnlineClassFragment_MembersInjector(tokenStoreProvider, viewModelFactoryProvider);
  }

  /**
   * Token store is assigned before the factory, though neither assignment depends on the other.
   */
  @Override
  public void injectMembers(OnlineClassFragment instance) {
    injectTokenStore(instance, tokenStoreProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Field must stay non-private for this direct assignment to compile.
   */
  public static void injectTokenStore(OnlineClassFragment instance, TokenStore tokenStore) {
    instance.tokenStore = tokenStore;
  }

  public static void injectViewModelFactory(OnlineClassFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
