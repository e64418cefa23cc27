/*
 * Sets a ViewModelFactory and a TokenStore on a LeaveApplicationChangeStatusFragment. Both
 * providers are given to the constructor or create and kept, injectMembers fetches a value from
 * each on every call, and the static injectViewModelFactory and injectTokenStore perform the field
 * writes, so they can also be called alone.
 */
package com.welmeria.sms.features.menus.screens.leave.status;

import com.welmeria.data.common.TokenStore;
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeaveApplicationChangeStatusFragment_MembersInjector implements MembersInjector<LeaveApplicationChangeStatusFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<TokenStore> tokenStoreProvider;

  public LeaveApplicationChangeStatusFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<TokenStore> tokenStoreProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  public static MembersInjector<LeaveApplicationChangeStatusFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<TokenStore> tokenStoreProvider) {
    return new LeaveApplicationChangeStatusFragment_MembersInjector(viewModelFactoryProvider, tokenStoreProvider);
  }

  @Override
  public void injectMembers(LeaveApplicationChangeStatusFragment instance) {
    // Unlike the leave create and history fragment injectors, the view model factory is fetched
    // and set before the token store; the two writes do not depend on each other.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectTokenStore(instance, tokenStoreProvider.get());
  }

  public static void injectViewModelFactory(LeaveApplicationChangeStatusFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectTokenStore(LeaveApplicationChangeStatusFragment instance,
      TokenStore tokenStore) {
    instance.tokenStore = tokenStore;
  }
}
