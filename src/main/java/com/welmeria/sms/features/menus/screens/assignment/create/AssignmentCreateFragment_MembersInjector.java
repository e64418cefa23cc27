/*
 * Supplies an AssignmentCreateFragment with a TokenStore and a ViewModelFactory. Both providers
 * are stored at construction. injectMembers reads each provider and assigns the value through
 * static helpers that write the fragment's fields directly. Unlike the detail fragments, the token
 * store is set first and the view model factory second.
 */
package com.welmeria.sms.features.menus.screens.assignment.create;

import com.welmeria.data.common.TokenStore;
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssignmentCreateFragment_MembersInjector implements MembersInjector<AssignmentCreateFragment> {
  private final Provider<TokenStore> tokenStoreProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AssignmentCreateFragment_MembersInjector(Provider<TokenStore> tokenStoreProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.tokenStoreProvider = tokenStoreProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AssignmentCreateFragment> create(
      Provider<TokenStore> tokenStoreProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AssignmentCreateFragment_MembersInjector(tokenStoreProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AssignmentCreateFragment instance) {
    // Both fields are set here, before injectMembers returns. Fragment code that uses either field
    // relies on this call having happened first.
    injectTokenStore(instance, tokenStoreProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectTokenStore(AssignmentCreateFragment instance, TokenStore tokenStore) {
    // Direct assignment without a null check, so the field must be visible from this package.
    instance.tokenStore = tokenStore;
  }

  public static void injectViewModelFactory(AssignmentCreateFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
