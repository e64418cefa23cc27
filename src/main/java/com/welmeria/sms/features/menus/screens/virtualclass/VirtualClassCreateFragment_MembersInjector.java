/*
 * Sets a VirtualClassCreateFragment's tokenStore and viewModelFactory fields from two Dagger
 * providers. injectMembers reads the token store and then the factory, and passes each value to
 * its static helper, which writes the field directly. create wraps the providers. The helpers can
 * also be called on their own to set a single field without going through a provider.
 */
package com.welmeria.sms.features.menus.screens.virtualclass;

import com.welmeria.data.common.TokenStore;
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VirtualClassCreateFragment_MembersInjector implements MembersInjector<VirtualClassCreateFragment> {
  private final Provider<TokenStore> tokenStoreProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public VirtualClassCreateFragment_MembersInjector(Provider<TokenStore> tokenStoreProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.tokenStoreProvider = tokenStoreProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VirtualClassCreateFragment> create(
      Provider<TokenStore> tokenStoreProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new VirtualClassCreateFragment_MembersInjector(tokenStoreProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VirtualClassCreateFragment instance) {
    // Both fields are overwritten on every call, so injecting the same fragment twice replaces the
    // earlier values with whatever the providers return then.
    injectTokenStore(instance, tokenStoreProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectTokenStore(VirtualClassCreateFragment instance, TokenStore tokenStore) {
    instance.tokenStore = tokenStore;
  }

  public static void injectViewModelFactory(VirtualClassCreateFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
