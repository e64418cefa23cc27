/*
 * Builds StudentAttendanceViewModel instances for Dagger from a search attendance use case. get
 * passes the stored provider to the static provideInstance, which resolves it and calls the
 * constructor. create builds a factory around a provider. newStudentAttendanceViewModel constructs
 * directly from a use case that is already resolved.
 */
package com.welmeria.sms.features.menus.screens.attendance.student;

import com.welmeria.domain.usecase.ISearchAttendanceUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudentAttendanceViewModel_Factory implements Factory<StudentAttendanceViewModel> {
  private final Provider<ISearchAttendanceUseCase> attendanceUseCaseProvider;

  public StudentAttendanceViewModel_Factory(
      Provider<ISearchAttendanceUseCase> attendanceUseCaseProvider) {
    this.attendanceUseCaseProvider = attendanceUseCaseProvider;
  }

  @Override
  public StudentAttendanceViewModel get() {
    return provideInstance(attendanceUseCaseProvider);
  }

  public static StudentAttendanceViewModel provideInstance(
      Provider<ISearchAttendanceUseCase> attendanceUseCaseProvider) {
    // A new view model is made on every call, and the provider is asked once each time.
    return new StudentAttendanceViewModel(attendanceUseCaseProvider.get());
  }

  public static StudentAttendanceViewModel_Factory create(
      Provider<ISearchAttendanceUseCase> attendanceUseCaseProvider) {
    return new StudentAttendanceViewModel_Factory(attendanceUseCaseProvider);
  }

  public static StudentAttendanceViewModel newStudentAttendanceViewModel(
      ISearchAttendanceUseCase searchAttendanceUseCase) {
    return new StudentAttendanceViewModel(searchAttendanceUseCase);
  }
}
