/*
 * Injects a LeaveRequestFragment with a TokenStore and a ViewModelFactory taken from two providers
 * kept since construction. The static create builds the injector, injectMembers pulls one value
 * from each provider, and the static inject methods do the plain field assignments.
 */
package com.welmeria.sms.features.menus.screens.leave.history;

import com.welmeria.data.common.TokenStore;
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeaveRequestFragment_MembersInjector implements MembersInjector<LeaveRequestFragment> {
  private final Provider<TokenStore> tokenStoreProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public LeaveRequestFragment_MembersInjector(Provider<TokenStore> tokenStoreProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.tokenStoreProvider = tokenStoreProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LeaveRequestFragment> create(
      Provider<TokenStore> tokenStoreProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new LeaveRequestFragment_MembersInjector(tokenStoreProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LeaveRequestFragment instance) {
    // Each call asks both providers again, token store before view model factory; the two
    // assignments are independent of each other.
    injectTokenStore(instance, tokenStoreProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectTokenStore(LeaveRequestFragment instance, TokenStore tokenStore) {
    // No null check is made; whatever the provider returned is stored as is.
    instance.tokenStore = tokenStore;
  }

  public static void injectViewModelFactory(LeaveRequestFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
