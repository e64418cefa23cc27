/*
 * Gives an AttendanceFragment its view model factory. injectMembers reads the stored provider and
 * passes the value to the static injectViewModelFactory, which writes the field directly. That
 * setter can also be called alone with a factory already in hand.
 */
package com.welmeria.sms.features.menus.screens.attendance.teacher;

import com.welmeria.sms.core.di.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttendanceFragment_MembersInjector implements MembersInjector<AttendanceFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AttendanceFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AttendanceFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AttendanceFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AttendanceFragment instance) {
    // Each injection queries the provider again instead of reusing an earlier value.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AttendanceFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
