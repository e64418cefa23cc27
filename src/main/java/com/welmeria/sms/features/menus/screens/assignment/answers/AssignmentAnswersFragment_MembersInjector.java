/*
 * Gives an AssignmentAnswersFragment its ViewModelFactory through Dagger's MembersInjector
 * contract. The one provider is stored at construction and read on each injectMembers call. The
 * value is then written into the fragment's package-visible viewModelFactory field by the static
 * helper, which can also be called directly.
 */
package com.welmeria.sms.features.menus.screens.assignment.answers;

import com.welmeria.sms.core.di.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssignmentAnswersFragment_MembersInjector implements MembersInjector<AssignmentAnswersFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AssignmentAnswersFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AssignmentAnswersFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AssignmentAnswersFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AssignmentAnswersFragment instance) {
    // Reads the provider once for each injection, so each fragment instance gets whatever value
    // the provider's scope returns.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AssignmentAnswersFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
