/*
 * Sets the viewModelFactory field of a DigitalContentFragment from a Dagger provider kept since
 * construction. On every injectMembers call it reads a factory from the provider and hands it to
 * the static injectViewModelFactory. Callers that already hold a factory can also invoke that
 * method directly.
 */
package com.welmeria.sms.features.menus.screens.digitalClass.content;

import com.welmeria.sms.core.di.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DigitalContentFragment_MembersInjector implements MembersInjector<DigitalContentFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public DigitalContentFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DigitalContentFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new DigitalContentFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DigitalContentFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(DigitalContentFragment instance,
      ViewModelFactory viewModelFactory) {
    // Direct assignment with no validation. A null factory is stored as is, and reinjection
    // replaces the old value.
    instance.viewModelFactory = viewModelFactory;
  }
}
