/*
 * Supplies SubjectViewModel instances to the dependency graph. get calls provideInstance, which
 * takes an ISubjectUseCase from the stored provider on every call and hands it to the constructor.
 * create wraps a provider in a factory, and newSubjectViewModel builds a view model from a use
 * case that is already available.
 */
package com.welmeria.sms.core.ui.viewmodel;

import com.welmeria.domain.usecase.ISubjectUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubjectViewModel_Factory implements Factory<SubjectViewModel> {
  private final Provider<ISubjectUseCase> subjectUseCaseProvider;

  public SubjectViewModel_Factory(Provider<ISubjectUseCase> subjectUseCaseProvider) {
    this.subjectUseCaseProvider = subjectUseCaseProvider;
  }

  @Override
  public SubjectViewModel get() {
    return provideInstance(subjectUseCaseProvider);
  }

  public static SubjectViewModel provideInstance(
      Provider<ISubjectUseCase> subjectUseCaseProvider) {
    // No instance is cached, so every get asks the provider again and returns a new view model.
    return new SubjectViewModel(subjectUseCaseProvider.get());
  }

  public static SubjectViewModel_Factory create(
      Provider<ISubjectUseCase> subjectUseCaseProvider) {
    return new SubjectViewModel_Factory(subjectUseCaseProvider);
  }

  public static SubjectViewModel newSubjectViewModel(ISubjectUseCase subjectUseCase) {
    return new SubjectViewModel(subjectUseCase);
  }
}
