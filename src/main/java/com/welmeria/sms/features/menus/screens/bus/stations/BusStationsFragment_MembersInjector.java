/*
 * Sets the viewModelFactory field of a BusStationsFragment: injectMembers fetches a
 * ViewModelFactory from the provider and passes it to the static injectViewModelFactory, which
 * assigns the field.
 */
package com.welmeria.sms.features.menus.screens.bus.stations;

import com.welmeria.sms.core.di.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BusStationsFragment_MembersInjector implements MembersInjector<BusStationsFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public BusStationsFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BusStationsFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new BusStationsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BusStationsFragment instance) {
    // The provider is queried on each injection, so repeated injections may receive different
    // factories, depending on the binding.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(BusStationsFragment instance,
      ViewModelFactory viewModelFactory) {
    // Direct assignment, so the field must be accessible from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
