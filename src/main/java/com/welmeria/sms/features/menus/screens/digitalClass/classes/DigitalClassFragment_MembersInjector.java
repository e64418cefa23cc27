/*
 * Sets the viewModelFactory field of a DigitalClassFragment from a stored Dagger provider. On
 * every injectMembers call it asks the provider for a factory and passes it to the static
 * injectViewModelFactory. That method can also be called directly with a factory the caller
 * already has.
 */
package com.welmeria.sms.features.menus.screens.digitalClass.classes;

import com.welmeria.sms.core.di.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DigitalClassFragment_MembersInjector implements MembersInjector<DigitalClassFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public DigitalClassFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DigitalClassFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new DigitalClassFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DigitalClassFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(DigitalClassFragment instance,
      ViewModelFactory viewModelFactory) {
    // Plain field assignment with no null check. A second injection overwrites the first factory.
    instance.viewModelFactory = viewModelFactory;
  }
}
