/*
 * Injects a MenuFragment's viewModelFactory field from a Provider read on every injectMembers
 * call. The field is typed as the general ViewModelProvider.Factory, so any binding of that
 * interface satisfies it. The event fragment, by contrast, needs the concrete ViewModelFactory
 * class.
 */
package com.welmeria.sms.features.menus;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuFragment_MembersInjector implements MembersInjector<MenuFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MenuFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MenuFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MenuFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MenuFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(MenuFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
