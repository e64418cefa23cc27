/*
 * Sets the viewModelFactory field of a BusesFragment: injectMembers obtains a ViewModelFactory
 * from the provider and passes it to the static injectViewModelFactory, which can also be called
 * directly when a factory is already at hand.
 */
package com.welmeria.sms.features.menus.screens.bus.list;

import com.welmeria.sms.core.di.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BusesFragment_MembersInjector implements MembersInjector<BusesFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public BusesFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BusesFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new BusesFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BusesFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(BusesFragment instance,
      ViewModelFactory viewModelFactory) {
    // Plain field assignment, so the fragment's field must be visible from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
