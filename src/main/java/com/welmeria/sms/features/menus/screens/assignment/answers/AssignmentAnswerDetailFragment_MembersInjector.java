/*
 * Supplies an AssignmentAnswerDetailFragment with a ViewModelFactory and a TokenStore. The two
 * providers are kept from construction. injectMembers reads each provider once and passes the
 * value to a static helper, which writes it straight into the fragment's field. The fields must
 * therefore be reachable from this package. The static helpers can also be called alone to set one
 * field without a provider.
 */
package com.welmeria.sms.features.menus.screens.assignment.answers;

import com.welmeria.data.common.TokenStore;
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssignmentAnswerDetailFragment_MembersInjector implements MembersInjector<AssignmentAnswerDetailFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<TokenStore> tokenStoreProvider;

  public AssignmentAnswerDetailFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<TokenStore> tokenStoreProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  public static MembersInjector<AssignmentAnswerDetailFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<TokenStore> tokenStoreProvider) {
    return new AssignmentAnswerDetailFragment_MembersInjector(viewModelFactoryProvider, tokenStoreProvider);
  }

  @Override
  public void injectMembers(AssignmentAnswerDetailFragment instance) {
    // The view model factory is assigned before the token store. Both assignments finish before
    // injectMembers returns, so code that runs after injection sees both fields set.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectTokenStore(instance, tokenStoreProvider.get());
  }

  public static void injectViewModelFactory(AssignmentAnswerDetailFragment instance,
      ViewModelFactory viewModelFactory) {
    // Plain field assignment with no check, so passing null leaves the fragment without a factory.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectTokenStore(AssignmentAnswerDetailFragment instance,
      TokenStore tokenStore) {
    instance.tokenStore = tokenStore;
  }
}
