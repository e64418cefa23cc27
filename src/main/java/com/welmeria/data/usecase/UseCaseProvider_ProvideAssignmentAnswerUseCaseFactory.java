/*
 * Creates an IAssignmentAnswerUseCase by resolving an AssignmentAnswerRepository and passing it to
 * UseCaseProvider.provideAssignmentAnswerUseCase. The chain runs from get() to provideInstance and
 * then to the proxy, and the null check sits at the last step. It uses the same repository type as
 * the by-assignment and review answer factories, but each of them calls a different module method.
 */
package com.welmeria.data.usecase;

import com.welmeria.data.repository.AssignmentAnswerRepository;
import com.welmeria.domain.usecase.IAssignmentAnswerUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseProvider_ProvideAssignmentAnswerUseCaseFactory implements Factory<IAssignmentAnswerUseCase> {
  private final UseCaseProvider module;

  /**
   * Resolved at each get(), so this class holds no repository between calls.
   */
  private final Provider<AssignmentAnswerRepository> assignmentRepositoryProvider;

  public UseCaseProvider_ProvideAssignmentAnswerUseCaseFactory(UseCaseProvider module,
      Provider<AssignmentAnswerRepository> assignmentRepositoryProvider) {
    this.module = module;
    this.assignmentRepositoryProvider = assignmentRepositoryProvider;
  }

  @Override
  public IAssignmentAnswerUseCase get() {
    return provideInstance(module, assignmentRepositoryProvider);
  }

  public static IAssignmentAnswerUseCase provideInstance(UseCaseProvider module,
      Provider<AssignmentAnswerRepository> assignmentRepositoryProvider) {
    // The repository is obtained first and only then is the module asked to build the use case.
    return proxyProvideAssignmentAnswerUseCase(module, assignmentRepositoryProvider.get());
  }

  public static UseCaseProvider_ProvideAssignmentAnswerUseCaseFactory create(UseCaseProvider module,
      Provider<AssignmentAnswerRepository> assignmentRepositoryProvider) {
    // The static creator does nothing but call the constructor; it performs no resolution.
    return new UseCaseProvider_ProvideAssignmentAnswerUseCaseFactory(module, assignmentRepositoryProvider);
  }

  public static IAssignmentAnswerUseCase proxyProvideAssignmentAnswerUseCase(UseCaseProvider instance,
      AssignmentAnswerRepository assignmentRepository) {
    // Converts a null from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAssignmentAnswerUseCase(assignmentRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
