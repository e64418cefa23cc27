/*
 * Creates an IAssignmentReviewUseCase by handing an AssignmentAnswerRepository to
 * UseCaseProvider.provideAssignmentReviewUseCase. The review use case is built on the answer
 * repository type, not on AssignmentRepository. get() calls provideInstance, which resolves the
 * repository, and the proxy then calls the module and rejects null. Changing how answer
 * repositories are supplied therefore also changes this factory.
 */
package com.welmeria.data.usecase;

import com.welmeria.data.repository.AssignmentAnswerRepository;
import com.welmeria.domain.usecase.IAssignmentReviewUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseProvider_ProvideAssignmentReviewUseCaseFactory implements Factory<IAssignmentReviewUseCase> {
  private final UseCaseProvider module;

  /**
   * The field is named for assignments but provides AssignmentAnswerRepository; it is resolved at
   * each get().
   */
  private final Provider<AssignmentAnswerRepository> assignmentRepositoryProvider;

  public UseCaseProvider_ProvideAssignmentReviewUseCaseFactory(UseCaseProvider module,
      Provider<AssignmentAnswerRepository> assignmentRepositoryProvider) {
    this.module = module;
    this.assignmentRepositoryProvider = assignmentRepositoryProvider;
  }

  @Override
  public IAssignmentReviewUseCase get() {
    return provideInstance(module, assignmentRepositoryProvider);
  }

  public static IAssignmentReviewUseCase provideInstance(UseCaseProvider module,
      Provider<AssignmentAnswerRepository> assignmentRepositoryProvider) {
    // Resolves the repository at call time and passes it on, keeping nothing in the factory.
    return proxyProvideAssignmentReviewUseCase(module, assignmentRepositoryProvider.get());
  }

  public static UseCaseProvider_ProvideAssignmentReviewUseCaseFactory create(UseCaseProvider module,
      Provider<AssignmentAnswerRepository> assignmentRepositoryProvider) {
    // Only wraps the constructor, so creating the factory calls neither the provider nor the
    // module.
    return new UseCaseProvider_ProvideAssignmentReviewUseCaseFactory(module, assignmentRepositoryProvider);
  }

  public static IAssignmentReviewUseCase proxyProvideAssignmentReviewUseCase(UseCaseProvider instance,
      AssignmentAnswerRepository assignmentRepository) {
    // Throws a NullPointerException with this message if the module yields null.
    return Preconditions.checkNotNull(instance.provideAssignmentReviewUseCase(assignmentRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
