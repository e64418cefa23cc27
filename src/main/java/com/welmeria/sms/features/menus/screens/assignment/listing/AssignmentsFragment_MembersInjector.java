/*
 * Fills the two injectable fields of an AssignmentsFragment, its view model factory and its token
 * store, from Dagger providers. The constructor or the static create method stores one provider
 * per dependency. injectMembers then asks each provider for a value and hands it to a static
 * setter that writes the field directly. The static setters can also be called on their own with a
 * ready value, without going through the providers.
 */
package com.welmeria.sms.features.menus.screens.assignment.listing;

import com.welmeria.data.common.TokenStore;
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssignmentsFragment_MembersInjector implements MembersInjector<AssignmentsFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<TokenStore> tokenStoreProvider;

  public AssignmentsFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<TokenStore> tokenStoreProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  public static MembersInjector<AssignmentsFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider, Provider<TokenStore> tokenStoreProvider) {
    return new AssignmentsFragment_MembersInjector(viewModelFactoryProvider, tokenStoreProvider);
  }

  @Override
  public void injectMembers(AssignmentsFragment instance) {
    // The view model factory is set before the token store, but neither setter reads the other
    // field, so the order does not change the result.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectTokenStore(instance, tokenStoreProvider.get());
  }

  public static void injectViewModelFactory(AssignmentsFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectTokenStore(AssignmentsFragment instance, TokenStore tokenStore) {
    instance.tokenStore = tokenStore;
  }
}
