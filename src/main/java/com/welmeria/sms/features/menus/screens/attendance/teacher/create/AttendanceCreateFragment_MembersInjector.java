/*
 * Sets the view-model factory of an AttendanceCreateFragment for Dagger: injectMembers pulls a
 * ViewModelFactory from the provider and hands it to the static injectViewModelFactory, which
 * writes the fragment's field directly.
 */
package com.welmeria.sms.features.menus.screens.attendance.teacher.create;

import com.welmeria.sms.core.di.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttendanceCreateFragment_MembersInjector implements MembersInjector<AttendanceCreateFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AttendanceCreateFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AttendanceCreateFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AttendanceCreateFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AttendanceCreateFragment instance) {
    // The provider is asked again on every injectMembers call, so whether fragments share one
    // factory depends on how the provider is bound.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AttendanceCreateFragment instance,
      ViewModelFactory viewModelFactory) {
    // A direct field write, so viewModelFactory on the fragment must be accessible from this
    // package.
    instance.viewModelFactory = viewModelFactory;
  }
}
