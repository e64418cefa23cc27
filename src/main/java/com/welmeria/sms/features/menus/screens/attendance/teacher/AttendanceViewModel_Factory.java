/*
 * Builds AttendanceViewModel instances for Dagger from an attendance use case. get hands the
 * stored provider to the static provideInstance, which resolves it and calls the constructor.
 * create wraps a provider in a new factory. newAttendanceViewModel builds from a use case that is
 * already resolved.
 */
package com.welmeria.sms.features.menus.screens.attendance.teacher;

import com.welmeria.domain.usecase.IAttendanceUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttendanceViewModel_Factory implements Factory<AttendanceViewModel> {
  private final Provider<IAttendanceUseCase> attendanceUseCaseProvider;

  public AttendanceViewModel_Factory(Provider<IAttendanceUseCase> attendanceUseCaseProvider) {
    this.attendanceUseCaseProvider = attendanceUseCaseProvider;
  }

  @Override
  public AttendanceViewModel get() {
    return provideInstance(attendanceUseCaseProvider);
  }

  public static AttendanceViewModel provideInstance(
      Provider<IAttendanceUseCase> attendanceUseCaseProvider) {
    // Nothing is cached, so every call returns a fresh view model built around whatever the
    // provider currently yields.
    return new AttendanceViewModel(attendanceUseCaseProvider.get());
  }

  public static AttendanceViewModel_Factory create(
      Provider<IAttendanceUseCase> attendanceUseCaseProvider) {
    return new AttendanceViewModel_Factory(attendanceUseCaseProvider);
  }

  public static AttendanceViewModel newAttendanceViewModel(IAttendanceUseCase iAttendanceUseCase) {
    return new AttendanceViewModel(iAttendanceUseCase);
  }
}
