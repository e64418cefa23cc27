/*
 * Sets the viewModelFactory field of a DigitalSubjectFragment from a Dagger provider stored by the
 * constructor or by create. On every injectMembers call it takes a factory from that provider and
 * passes it to the static injectViewModelFactory. Code that already has a factory can also call
 * that method itself.
 */
package com.welmeria.sms.features.menus.screens.digitalClass.subject;

import com.welmeria.sms.core.di.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DigitalSubjectFragment_MembersInjector implements MembersInjector<DigitalSubjectFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public DigitalSubjectFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DigitalSubjectFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new DigitalSubjectFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DigitalSubjectFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(DigitalSubjectFragment instance,
      ViewModelFactory viewModelFactory) {
    // Bare assignment with no null check. Injecting again overwrites the previous factory.
    instance.viewModelFactory = viewModelFactory;
  }
}
