/*
 * Builds AssignmentAnswerViewModel instances for Dagger from two use-case providers. get()
 * delegates to provideInstance, which reads each provider at call time and calls the view model's
 * constructor, so every get() returns a new view model. create() wraps the providers in a factory.
 * newAssignmentAnswerViewModel skips the providers for callers that already hold both use cases.
 */
package com.welmeria.sms.features.menus.screens.assignment.answers;

import com.welmeria.domain.usecase.IAssignmentAnswerUseCase;
import com.welmeria.domain.usecase.IAssignmentReviewUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssignmentAnswerViewModel_Factory implements Factory<AssignmentAnswerViewModel> {
  private final Provider<IAssignmentAnswerUseCase> assignmentUseCaseProvider;

  private final Provider<IAssignmentReviewUseCase> assignmentReviewUseCaseProvider;

  public AssignmentAnswerViewModel_Factory(
      Provider<IAssignmentAnswerUseCase> assignmentUseCaseProvider,
      Provider<IAssignmentReviewUseCase> assignmentReviewUseCaseProvider) {
    this.assignmentUseCaseProvider = assignmentUseCaseProvider;
    this.assignmentReviewUseCaseProvider = assignmentReviewUseCaseProvider;
  }

  @Override
  public AssignmentAnswerViewModel get() {
    // No caching happens here: two calls to get() build two separate view models, although the use
    // cases inside may be shared if their providers are scoped.
    return provideInstance(assignmentUseCaseProvider, assignmentReviewUseCaseProvider);
  }

  public static AssignmentAnswerViewModel provideInstance(
      Provider<IAssignmentAnswerUseCase> assignmentUseCaseProvider,
      Provider<IAssignmentReviewUseCase> assignmentReviewUseCaseProvider) {
    // Arguments follow the constructor's order: the answer use case first, then the review use
    // case.
    return new AssignmentAnswerViewModel(assignmentUseCaseProvider.get(), assignmentReviewUseCaseProvider.get());
  }

  public static AssignmentAnswerViewModel_Factory create(
      Provider<IAssignmentAnswerUseCase> assignmentUseCaseProvider,
      Provider<IAssignmentReviewUseCase> assignmentReviewUseCaseProvider) {
    return new AssignmentAnswerViewModel_Factory(assignmentUseCaseProvider, assignmentReviewUseCaseProvider);
  }

  public static AssignmentAnswerViewModel newAssignmentAnswerViewModel(
      IAssignmentAnswerUseCase assignmentUseCase,
      IAssignmentReviewUseCase assignmentReviewUseCase) {
    // Same constructor call as provideInstance, but with instances that have already been
    // resolved.
    return new AssignmentAnswerViewModel(assignmentUseCase, assignmentReviewUseCase);
  }
}
