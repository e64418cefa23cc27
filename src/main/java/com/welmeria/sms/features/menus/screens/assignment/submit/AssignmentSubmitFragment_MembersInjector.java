/*
 * Sets the single injectable field of an AssignmentSubmitFragment, its view model factory.
 * injectMembers pulls a value from the stored provider and passes it to the static
 * injectViewModelFactory, which writes the field directly. That static method can also be used
 * alone with a value already at hand.
 */
package com.welmeria.sms.features.menus.screens.assignment.submit;

import com.welmeria.sms.core.di.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssignmentSubmitFragment_MembersInjector implements MembersInjector<AssignmentSubmitFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AssignmentSubmitFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AssignmentSubmitFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AssignmentSubmitFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AssignmentSubmitFragment instance) {
    // The provider is queried on every injection, so each fragment gets whatever that provider
    // returns at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AssignmentSubmitFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
