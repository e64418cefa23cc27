/*
 * Builds AnswerDetailsViewModel instances for Dagger from one provider of
 * IAssignmentAnswerByAssignmentUseCase. get() calls provideInstance, which reads the provider and
 * constructs a new view model on each call. create() wraps the provider in a factory, and
 * newAnswerDetailsViewModel builds a view model from a use case that has already been resolved.
 */
package com.welmeria.sms.features.menus.screens.assignment.details;

import com.welmeria.domain.usecase.IAssignmentAnswerByAssignmentUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnswerDetailsViewModel_Factory implements Factory<AnswerDetailsViewModel> {
  private final Provider<IAssignmentAnswerByAssignmentUseCase> assignmentUseCaseProvider;

  public AnswerDetailsViewModel_Factory(
      Provider<IAssignmentAnswerByAssignmentUseCase> assignmentUseCaseProvider) {
    this.assignmentUseCaseProvider = assignmentUseCaseProvider;
  }

  @Override
  public AnswerDetailsViewModel get() {
    return provideInstance(assignmentUseCaseProvider);
  }

  public static AnswerDetailsViewModel provideInstance(
      Provider<IAssignmentAnswerByAssignmentUseCase> assignmentUseCaseProvider) {
    // The provider is read here, not in the factory's constructor, so resolving the use case waits
    // until a view model is actually requested.
    return new AnswerDetailsViewModel(assignmentUseCaseProvider.get());
  }

  public static AnswerDetailsViewModel_Factory create(
      Provider<IAssignmentAnswerByAssignmentUseCase> assignmentUseCaseProvider) {
    return new AnswerDetailsViewModel_Factory(assignmentUseCaseProvider);
  }

  public static AnswerDetailsViewModel newAnswerDetailsViewModel(
      IAssignmentAnswerByAssignmentUseCase assignmentAnswerByAssignmentUseCase) {
    // Skips the provider entirely and uses the given use case as it is.
    return new AnswerDetailsViewModel(assignmentAnswerByAssignmentUseCase);
  }
}
