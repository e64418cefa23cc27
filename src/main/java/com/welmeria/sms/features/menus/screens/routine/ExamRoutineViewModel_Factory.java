/*
 * Produces ExamRoutineViewModel instances from an exam routine use case provider. get calls
 * provideInstance, which reads the provider at that moment, so each view model receives whatever
 * instance the provider hands out then.
 */
package com.welmeria.sms.features.menus.screens.routine;

import com.welmeria.domain.usecase.IExamRoutineUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExamRoutineViewModel_Factory implements Factory<ExamRoutineViewModel> {
  /**
   * Holds the exam routine use case supplier, which is read on every get call.
   */
  private final Provider<IExamRoutineUseCase> booksUseCaseProvider;

  public ExamRoutineViewModel_Factory(Provider<IExamRoutineUseCase> booksUseCaseProvider) {
    this.booksUseCaseProvider = booksUseCaseProvider;
  }

  @Override
  public ExamRoutineViewModel get() {
    return provideInstance(booksUseCaseProvider);
  }

  public static ExamRoutineViewModel provideInstance(
      Provider<IExamRoutineUseCase> booksUseCaseProvider) {
    return new ExamRoutineViewModel(booksUseCaseProvider.get());
  }

  public static ExamRoutineViewModel_Factory create(
      Provider<IExamRoutineUseCase> booksUseCaseProvider) {
    return new ExamRoutineViewModel_Factory(booksUseCaseProvider);
  }

  /**
   * Builds directly from a use case instance, bypassing the provider.
   */
  public static ExamRoutineViewModel newExamRoutineViewModel(IExamRoutineUseCase booksUseCase) {
    return new ExamRoutineViewModel(booksUseCase);
  }
}
