/*
 * Fills two fields of a LeaveRequestCreateFragment, a TokenStore and a ViewModelFactory, each from
 * its own provider. injectMembers fetches both and calls the two static setters, which can also be
 * used alone to set one field with a value already in hand.
 */
package com.welmeria.sms.features.menus.screens.leave.create;

import com.welmeria.data.common.TokenStore;
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeaveRequestCreateFragment_MembersInjector implements MembersInjector<LeaveRequestCreateFragment> {
  private final Provider<TokenStore> tokenStoreProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public LeaveRequestCreateFragment_MembersInjector(Provider<TokenStore> tokenStoreProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.tokenStoreProvider = tokenStoreProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LeaveRequestCreateFragment> create(
      Provider<TokenStore> tokenStoreProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new LeaveRequestCreateFragment_MembersInjector(tokenStoreProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LeaveRequestCreateFragment instance) {
    // Token store first, then view model factory; neither setter reads the other field.
    injectTokenStore(instance, tokenStoreProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectTokenStore(LeaveRequestCreateFragment instance, TokenStore tokenStore) {
    // Direct field writes mean tokenStore and viewModelFactory in the fragment cannot be private.
    instance.tokenStore = tokenStore;
  }

  public static void injectViewModelFactory(LeaveRequestCreateFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
