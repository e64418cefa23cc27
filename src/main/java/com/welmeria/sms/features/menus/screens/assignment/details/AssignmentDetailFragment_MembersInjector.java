/*
 * Supplies an AssignmentDetailFragment with a ViewModelFactory and a TokenStore through Dagger's
 * MembersInjector contract. The providers are kept from construction. Each injectMembers call
 * reads them and assigns the results through static helpers that write the fragment's fields
 * directly. The helpers can also be called alone to set a single field.
 */
package com.welmeria.sms.features.menus.screens.assignment.details;

import com.welmeria.data.common.TokenStore;
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssignmentDetailFragment_MembersInjector implements MembersInjector<AssignmentDetailFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<TokenStore> tokenStoreProvider;

  public AssignmentDetailFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<TokenStore> tokenStoreProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  public static MembersInjector<AssignmentDetailFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<TokenStore> tokenStoreProvider) {
    return new AssignmentDetailFragment_MembersInjector(viewModelFactoryProvider, tokenStoreProvider);
  }

  @Override
  public void injectMembers(AssignmentDetailFragment instance) {
    // The view model factory is set before the token store. Both are in place once injectMembers
    // returns.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectTokenStore(instance, tokenStoreProvider.get());
  }

  public static void injectViewModelFactory(AssignmentDetailFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectTokenStore(AssignmentDetailFragment instance, TokenStore tokenStore) {
    // Plain assignment with no check, so the fragment's tokenStore field must be reachable from
    // this package.
    instance.tokenStore = tokenStore;
  }
}
