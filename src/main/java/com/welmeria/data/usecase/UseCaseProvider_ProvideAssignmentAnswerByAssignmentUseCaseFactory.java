/*
 * Supplies IAssignmentAnswerByAssignmentUseCase by passing an AssignmentAnswerRepository into
 * UseCaseProvider.provideAssignmentAnswerByAssignmentUseCase. The instance method get() defers to
 * the static provideInstance, which resolves the repository and calls the static proxy. The proxy
 * forwards to the module and rejects a null return. The static methods let callers that already
 * hold a module and a provider, or a concrete repository, skip creating a factory object.
 */
package com.welmeria.data.usecase;

import com.welmeria.data.repository.AssignmentAnswerRepository;
import com.welmeria.domain.usecase.IAssignmentAnswerByAssignmentUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseProvider_ProvideAssignmentAnswerByAssignmentUseCaseFactory implements Factory<IAssignmentAnswerByAssignmentUseCase> {
  private final UseCaseProvider module;

  /**
   * Provider of the answer repository, which is resolved anew at each get().
   */
  private final Provider<AssignmentAnswerRepository> assignmentRepositoryProvider;

  public UseCaseProvider_ProvideAssignmentAnswerByAssignmentUseCaseFactory(UseCaseProvider module,
      Provider<AssignmentAnswerRepository> assignmentRepositoryProvider) {
    this.module = module;
    this.assignmentRepositoryProvider = assignmentRepositoryProvider;
  }

  @Override
  public IAssignmentAnswerByAssignmentUseCase get() {
    return provideInstance(module, assignmentRepositoryProvider);
  }

  public static IAssignmentAnswerByAssignmentUseCase provideInstance(UseCaseProvider module,
      Provider<AssignmentAnswerRepository> assignmentRepositoryProvider) {
    // The repository is resolved here and not in the constructor, so a failure in building it
    // shows up on the first get() rather than at creation.
    return proxyProvideAssignmentAnswerByAssignmentUseCase(module, assignmentRepositoryProvider.get());
  }

  public static UseCaseProvider_ProvideAssignmentAnswerByAssignmentUseCaseFactory create(UseCaseProvider module,
      Provider<AssignmentAnswerRepository> assignmentRepositoryProvider) {
    return new UseCaseProvider_ProvideAssignmentAnswerByAssignmentUseCaseFactory(module, assignmentRepositoryProvider);
  }

  public static IAssignmentAnswerByAssignmentUseCase proxyProvideAssignmentAnswerByAssignmentUseCase(
      UseCaseProvider instance, AssignmentAnswerRepository assignmentRepository) {
    // A null use case from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAssignmentAnswerByAssignmentUseCase(assignmentRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
