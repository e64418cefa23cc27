/*
 * Supplies ClassRoutineViewModel instances built around a class routine use case. get hands the
 * stored provider to provideInstance, which asks it for the use case and passes that to the view
 * model constructor, so each get returns a new view model.
 */
package com.welmeria.sms.features.menus.screens.schedules.routine;

import com.welmeria.domain.usecase.IClassRoutineUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClassRoutineViewModel_Factory implements Factory<ClassRoutineViewModel> {
  /**
   * Provides the class routine use case, which is read once per view model built.
   */
  private final Provider<IClassRoutineUseCase> schoolScheduleUseCaseProvider;

  public ClassRoutineViewModel_Factory(
      Provider<IClassRoutineUseCase> schoolScheduleUseCaseProvider) {
    this.schoolScheduleUseCaseProvider = schoolScheduleUseCaseProvider;
  }

  @Override
  public ClassRoutineViewModel get() {
    return provideInstance(schoolScheduleUseCaseProvider);
  }

  public static ClassRoutineViewModel provideInstance(
      Provider<IClassRoutineUseCase> schoolScheduleUseCaseProvider) {
    return new ClassRoutineViewModel(schoolScheduleUseCaseProvider.get());
  }

  public static ClassRoutineViewModel_Factory create(
      Provider<IClassRoutineUseCase> schoolScheduleUseCaseProvider) {
    return new ClassRoutineViewModel_Factory(schoolScheduleUseCaseProvider);
  }

  /**
   * Does the same construction without a provider, for a use case already obtained.
   */
  public static ClassRoutineViewModel newClassRoutineViewModel(
      IClassRoutineUseCase schoolScheduleUseCase) {
    return new ClassRoutineViewModel(schoolScheduleUseCase);
  }
}
