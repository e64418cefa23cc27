/*
 * Builds StudentAssignmentSubmitViewModel instances for Dagger from an assignment answer upload
 * use case and a file upload use case. get forwards the two stored providers to the static
 * provideInstance, which resolves them and calls the constructor. create produces a factory from
 * providers. newStudentAssignmentSubmitViewModel does the same construction from ready instances,
 * without any provider.
 */
package com.welmeria.sms.features.menus.screens.assignment.submit;

import com.welmeria.domain.usecase.IAssignmentAnswerUploadUseCase;
import com.welmeria.domain.usecase.IFileUploadUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudentAssignmentSubmitViewModel_Factory implements Factory<StudentAssignmentSubmitViewModel> {
  private final Provider<IAssignmentAnswerUploadUseCase> assignmentAnswerUseCaseProvider;

  private final Provider<IFileUploadUseCase> fileUploadUseCaseProvider;

  public StudentAssignmentSubmitViewModel_Factory(
      Provider<IAssignmentAnswerUploadUseCase> assignmentAnswerUseCaseProvider,
      Provider<IFileUploadUseCase> fileUploadUseCaseProvider) {
    this.assignmentAnswerUseCaseProvider = assignmentAnswerUseCaseProvider;
    this.fileUploadUseCaseProvider = fileUploadUseCaseProvider;
  }

  @Override
  public StudentAssignmentSubmitViewModel get() {
    // No instance is kept here, so two calls to get yield two distinct view models.
    return provideInstance(assignmentAnswerUseCaseProvider, fileUploadUseCaseProvider);
  }

  public static StudentAssignmentSubmitViewModel provideInstance(
      Provider<IAssignmentAnswerUploadUseCase> assignmentAnswerUseCaseProvider,
      Provider<IFileUploadUseCase> fileUploadUseCaseProvider) {
    // The answer upload use case is the first constructor argument and the file upload use case
    // the second. Swapping providers at the call site of create would not compile, since their
    // types differ.
    return new StudentAssignmentSubmitViewModel(assignmentAnswerUseCaseProvider.get(), fileUploadUseCaseProvider.get());
  }

  public static StudentAssignmentSubmitViewModel_Factory create(
      Provider<IAssignmentAnswerUploadUseCase> assignmentAnswerUseCaseProvider,
      Provider<IFileUploadUseCase> fileUploadUseCaseProvider) {
    return new StudentAssignmentSubmitViewModel_Factory(assignmentAnswerUseCaseProvider, fileUploadUseCaseProvider);
  }

  public static StudentAssignmentSubmitViewModel newStudentAssignmentSubmitViewModel(
      IAssignmentAnswerUploadUseCase assignmentAnswerUseCase, IFileUploadUseCase fileUploadUseCase) {
    // This path is for callers that already hold both use cases. It performs no provider lookups.
    return new StudentAssignmentSubmitViewModel(assignmentAnswerUseCase, fileUploadUseCase);
  }
}
