/*
 * Yields an IAssignmentAnswerUploadUseCase by handing an AssignmentRepository to
 * UseCaseProvider.provideAssignmentAnswerUploadUseCase. get() goes through provideInstance, which
 * resolves the repository from its provider and passes it to the proxy method. The proxy refuses a
 * null result. The repository type here is AssignmentRepository, not the
 * AssignmentAnswerRepository used by the other answer factories, so a change to either repository
 * affects different use cases.
 */
package com.welmeria.data.usecase;

import com.welmeria.data.repository.AssignmentRepository;
import com.welmeria.domain.usecase.IAssignmentAnswerUploadUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseProvider_ProvideAssignmentAnswerUploadUseCaseFactory implements Factory<IAssignmentAnswerUploadUseCase> {
  private final UseCaseProvider module;

  /**
   * The field is named for assignments and holds a Provider of AssignmentRepository; it is
   * resolved at each get().
   */
  private final Provider<AssignmentRepository> assignmentRepositoryProvider;

  public UseCaseProvider_ProvideAssignmentAnswerUploadUseCaseFactory(UseCaseProvider module,
      Provider<AssignmentRepository> assignmentRepositoryProvider) {
    this.module = module;
    this.assignmentRepositoryProvider = assignmentRepositoryProvider;
  }

  @Override
  public IAssignmentAnswerUploadUseCase get() {
    return provideInstance(module, assignmentRepositoryProvider);
  }

  public static IAssignmentAnswerUploadUseCase provideInstance(UseCaseProvider module,
      Provider<AssignmentRepository> assignmentRepositoryProvider) {
    // Resolves the repository at call time and passes it straight to the proxy, which keeps no
    // state of its own.
    return proxyProvideAssignmentAnswerUploadUseCase(module, assignmentRepositoryProvider.get());
  }

  public static UseCaseProvider_ProvideAssignmentAnswerUploadUseCaseFactory create(
      UseCaseProvider module, Provider<AssignmentRepository> assignmentRepositoryProvider) {
    // Only stores the module and provider; nothing is resolved until get().
    return new UseCaseProvider_ProvideAssignmentAnswerUploadUseCaseFactory(module, assignmentRepositoryProvider);
  }

  public static IAssignmentAnswerUploadUseCase proxyProvideAssignmentAnswerUploadUseCase(
      UseCaseProvider instance, AssignmentRepository assignmentRepository) {
    // checkNotNull throws with this message if the module hands back null.
    return Preconditions.checkNotNull(instance.provideAssignmentAnswerUploadUseCase(assignmentRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
