/*
 * Builds AssignmentsViewModel instances for Dagger from an assignment use case and an assignment
 * delete use case. get delegates to the static provideInstance, which resolves both providers and
 * passes the results to the constructor. create wraps a pair of providers into a new factory.
 * newAssignmentsViewModel skips providers entirely and takes instances that are already built.
 */
package com.welmeria.sms.features.menus.screens.assignment.listing;

import com.welmeria.domain.usecase.IAssignmentDeleteUseCase;
import com.welmeria.domain.usecase.IAssignmentUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssignmentsViewModel_Factory implements Factory<AssignmentsViewModel> {
  private final Provider<IAssignmentUseCase> assignmentUseCaseProvider;

  private final Provider<IAssignmentDeleteUseCase> assignmentDeleteUseCaseProvider;

  public AssignmentsViewModel_Factory(
      Provider<IAssignmentUseCase> assignmentUseCaseProvider,
      Provider<IAssignmentDeleteUseCase> assignmentDeleteUseCaseProvider) {
    this.assignmentUseCaseProvider = assignmentUseCaseProvider;
    this.assignmentDeleteUseCaseProvider = assignmentDeleteUseCaseProvider;
  }

  @Override
  public AssignmentsViewModel get() {
    // Every call to get builds a new view model, because provideInstance always calls the
    // constructor. Any reuse of one instance has to come from the caller or a scoped wrapper.
    return provideInstance(assignmentUseCaseProvider, assignmentDeleteUseCaseProvider);
  }

  public static AssignmentsViewModel provideInstance(
      Provider<IAssignmentUseCase> assignmentUseCaseProvider,
      Provider<IAssignmentDeleteUseCase> assignmentDeleteUseCaseProvider) {
    // Arguments go in constructor order, the assignment use case first and the delete use case
    // second. Each provider's get runs once per view model built.
    return new AssignmentsViewModel(assignmentUseCaseProvider.get(), assignmentDeleteUseCaseProvider.get());
  }

  public static AssignmentsViewModel_Factory create(
      Provider<IAssignmentUseCase> assignmentUseCaseProvider,
      Provider<IAssignmentDeleteUseCase> assignmentDeleteUseCaseProvider) {
    return new AssignmentsViewModel_Factory(assignmentUseCaseProvider, assignmentDeleteUseCaseProvider);
  }

  public static AssignmentsViewModel newAssignmentsViewModel(IAssignmentUseCase iAssignmentUseCase,
      IAssignmentDeleteUseCase iAssignmentDeleteUseCase) {
    return new AssignmentsViewModel(iAssignmentUseCase, iAssignmentDeleteUseCase);
  }
}
