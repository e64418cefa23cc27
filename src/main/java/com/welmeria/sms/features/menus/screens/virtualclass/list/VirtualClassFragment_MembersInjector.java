/*
 * Fills a VirtualClassFragment's tokenStore and viewModelFactory fields from two providers, the
 * same pair the create fragment receives. injectMembers reads each provider once per call and
 * passes the value to its static helper, which writes the field directly. create wraps the
 * providers, and the helpers can be called alone to set one field.
 */
package com.welmeria.sms.features.menus.screens.virtualclass.list;

import com.welmeria.data.common.TokenStore;
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VirtualClassFragment_MembersInjector implements MembersInjector<VirtualClassFragment> {
  private final Provider<TokenStore> tokenStoreProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public VirtualClassFragment_MembersInjector(Provider<TokenStore> tokenStoreProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.tokenStoreProvider = tokenStoreProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VirtualClassFragment> create(
      Provider<TokenStore> tokenStoreProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new VirtualClassFragment_MembersInjector(tokenStoreProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VirtualClassFragment instance) {
    // Every call overwrites both fields, so re-injecting a fragment replaces earlier values with
    // the providers' current results.
    injectTokenStore(instance, tokenStoreProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectTokenStore(VirtualClassFragment instance, TokenStore tokenStore) {
    instance.tokenStore = tokenStore;
  }

  public static void injectViewModelFactory(VirtualClassFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
