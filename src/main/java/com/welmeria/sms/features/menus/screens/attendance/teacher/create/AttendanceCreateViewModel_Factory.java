/*
 * Builds AttendanceCreateViewModel instances from two use-case providers. get delegates to the
 * static provideInstance, which resolves both providers and passes the results to the constructor,
 * the attendance use case first and the create use case second. create wraps a pair of providers
 * in a new factory, while newAttendanceCreateViewModel skips providers and constructs from
 * instances the caller already holds.
 */
package com.welmeria.sms.features.menus.screens.attendance.teacher.create;

import com.welmeria.domain.usecase.IAttendanceCreateUseCase;
import com.welmeria.domain.usecase.IAttendanceUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttendanceCreateViewModel_Factory implements Factory<AttendanceCreateViewModel> {
  private final Provider<IAttendanceUseCase> attendanceUseCaseProvider;

  private final Provider<IAttendanceCreateUseCase> attendanceCreateUseCaseProvider;

  public AttendanceCreateViewModel_Factory(Provider<IAttendanceUseCase> attendanceUseCaseProvider,
      Provider<IAttendanceCreateUseCase> attendanceCreateUseCaseProvider) {
    this.attendanceUseCaseProvider = attendanceUseCaseProvider;
    this.attendanceCreateUseCaseProvider = attendanceCreateUseCaseProvider;
  }

  @Override
  public AttendanceCreateViewModel get() {
    // Each get call resolves both providers anew and returns a new view model, because this
    // factory keeps no instance of its own.
    return provideInstance(attendanceUseCaseProvider, attendanceCreateUseCaseProvider);
  }

  public static AttendanceCreateViewModel provideInstance(
      Provider<IAttendanceUseCase> attendanceUseCaseProvider,
      Provider<IAttendanceCreateUseCase> attendanceCreateUseCaseProvider) {
    // Argument order follows the constructor: the attendance use case first, then the create use
    // case.
    return new AttendanceCreateViewModel(attendanceUseCaseProvider.get(), attendanceCreateUseCaseProvider.get());
  }

  public static AttendanceCreateViewModel_Factory create(
      Provider<IAttendanceUseCase> attendanceUseCaseProvider,
      Provider<IAttendanceCreateUseCase> attendanceCreateUseCaseProvider) {
    return new AttendanceCreateViewModel_Factory(attendanceUseCaseProvider, attendanceCreateUseCaseProvider);
  }

  public static AttendanceCreateViewModel newAttendanceCreateViewModel(
      IAttendanceUseCase iauc, IAttendanceCreateUseCase iacuc) {
    // Takes ready use cases, so no provider lookup happens on this path.
    return new AttendanceCreateViewModel(iauc, iacuc);
  }
}
