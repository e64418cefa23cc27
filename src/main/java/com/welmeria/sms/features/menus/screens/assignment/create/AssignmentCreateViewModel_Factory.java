/*
 * Builds AssignmentCreateViewModel instances for Dagger from three use-case providers: update,
 * create and file upload. get() forwards to provideInstance, which reads all three providers at
 * call time and passes the results to the view model's constructor. Each get() therefore returns a
 * new view model. create() builds the factory from the providers. newAssignmentCreateViewModel
 * takes already-resolved use cases and skips the providers.
 */
package com.welmeria.sms.features.menus.screens.assignment.create;

import com.welmeria.domain.usecase.IAssignmentCreateUseCase;
import com.welmeria.domain.usecase.IAssignmentUpdateUseCase;
import com.welmeria.domain.usecase.IFileUploadUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssignmentCreateViewModel_Factory implements Factory<AssignmentCreateViewModel> {
  /**
   * Together with the two fields below, this is held for the factory's lifetime and read only when
   * a view model is built.
   */
  private final Provider<IAssignmentUpdateUseCase> assignmentUpdateUseCaseProvider;

  private final Provider<IAssignmentCreateUseCase> assignmentCreateUseCaseProvider;

  private final Provider<IFileUploadUseCase> fileUploadUseCaseProvider;

  public AssignmentCreateViewModel_Factory(
      Provider<IAssignmentUpdateUseCase> assignmentUpdateUseCaseProvider,
      Provider<IAssignmentCreateUseCase> assignmentCreateUseCaseProvider,
      Provider<IFileUploadUseCase> fileUploadUseCaseProvider) {
    this.assignmentUpdateUseCaseProvider = assignmentUpdateUseCaseProvider;
    this.assignmentCreateUseCaseProvider = assignmentCreateUseCaseProvider;
    this.fileUploadUseCaseProvider = fileUploadUseCaseProvider;
  }

  @Override
  public AssignmentCreateViewModel get() {
    // Passes the providers rather than their values, so resolution is deferred until
    // provideInstance runs.
    return provideInstance(assignmentUpdateUseCaseProvider, assignmentCreateUseCaseProvider, fileUploadUseCaseProvider);
  }

  public static AssignmentCreateViewModel provideInstance(
      Provider<IAssignmentUpdateUseCase> assignmentUpdateUseCaseProvider,
      Provider<IAssignmentCreateUseCase> assignmentCreateUseCaseProvider,
      Provider<IFileUploadUseCase> fileUploadUseCaseProvider) {
    // Argument order is update, create, upload, matching the constructor. Each provider is read
    // exactly once per view model.
    return new AssignmentCreateViewModel(assignmentUpdateUseCaseProvider.get(), assignmentCreateUseCaseProvider.get(), fileUploadUseCaseProvider.get());
  }

  public static AssignmentCreateViewModel_Factory create(
      Provider<IAssignmentUpdateUseCase> assignmentUpdateUseCaseProvider,
      Provider<IAssignmentCreateUseCase> assignmentCreateUseCaseProvider,
      Provider<IFileUploadUseCase> fileUploadUseCaseProvider) {
    return new AssignmentCreateViewModel_Factory(assignmentUpdateUseCaseProvider, assignmentCreateUseCaseProvider, fileUploadUseCaseProvider);
  }

  public static AssignmentCreateViewModel newAssignmentCreateViewModel(
      IAssignmentUpdateUseCase assignmentUpdateUseCase,
      IAssignmentCreateUseCase assignmentCreateUseCase,
      IFileUploadUseCase fileUploadUseCase) {
    // Used when the caller already holds the three use cases. It builds the same object as
    // provideInstance without touching any provider.
    return new AssignmentCreateViewModel(assignmentUpdateUseCase, assignmentCreateUseCase, fileUploadUseCase);
  }
}
