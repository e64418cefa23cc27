/*
 * Gives a StudentAttendanceFragment its view model factory. injectMembers takes a value from the
 * stored provider and passes it to the static injectViewModelFactory, which assigns the field
 * directly. Callers that already have a factory can call that static method without creating an
 * injector.
 */
package com.welmeria.sms.features.menus.screens.attendance.student;

import com.welmeria.sms.core.di.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentAttendanceFragment_MembersInjector implements MembersInjector<StudentAttendanceFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public StudentAttendanceFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<StudentAttendanceFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new StudentAttendanceFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(StudentAttendanceFragment instance) {
    // The provider is read on each injection, so whether fragments share one factory depends on
    // that provider's scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(StudentAttendanceFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
