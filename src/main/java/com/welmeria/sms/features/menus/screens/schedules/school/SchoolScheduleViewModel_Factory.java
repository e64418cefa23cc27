/*
 * Builds SchoolScheduleViewModel instances from an ISchoolScheduleUseCase provider. get hands the
 * provider to provideInstance, which reads one value and passes it to the constructor. Nothing is
 * cached, so every get call returns a new view model.
 */
package com.welmeria.sms.features.menus.screens.schedules.school;

import com.welmeria.domain.usecase.ISchoolScheduleUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SchoolScheduleViewModel_Factory implements Factory<SchoolScheduleViewModel> {
  private final Provider<ISchoolScheduleUseCase> schoolScheduleUseCaseProvider;

  public SchoolScheduleViewModel_Factory(
      Provider<ISchoolScheduleUseCase> schoolScheduleUseCaseProvider) {
    this.schoolScheduleUseCaseProvider = schoolScheduleUseCaseProvider;
  }

  @Override
  public SchoolScheduleViewModel get() {
    return provideInstance(schoolScheduleUseCaseProvider);
  }

  public static SchoolScheduleViewModel provideInstance(
      Provider<ISchoolScheduleUseCase> schoolScheduleUseCaseProvider) {
    // The use case is read at the moment the view model is built, so any exception from the
    // provider is thrown out of get.
    return new SchoolScheduleViewModel(schoolScheduleUseCaseProvider.get());
  }

  public static SchoolScheduleViewModel_Factory create(
      Provider<ISchoolScheduleUseCase> schoolScheduleUseCaseProvider) {
    return new SchoolScheduleViewModel_Factory(schoolScheduleUseCaseProvider);
  }

  /**
   * Builds the view model from a use case the caller already holds, without touching a provider.
   */
  public static SchoolScheduleViewModel newSchoolScheduleViewModel(
      ISchoolScheduleUseCase schoolScheduleUseCase) {
    return new SchoolScheduleViewModel(schoolScheduleUseCase);
  }
}
