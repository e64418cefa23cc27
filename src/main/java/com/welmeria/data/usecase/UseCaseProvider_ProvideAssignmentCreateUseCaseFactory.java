/*
 * Provides an IAssignmentCreateUseCase by feeding an AssignmentRepository into
 * UseCaseProvider.provideAssignmentCreateUseCase. get() calls provideInstance, which resolves the
 * repository and passes it to the proxy method, and the proxy rejects a null result. The same
 * repository type backs the delete, update and answer upload factories, each of which calls its
 * own module method.
 */
package com.welmeria.data.usecase;

import com.welmeria.data.repository.AssignmentRepository;
import com.welmeria.domain.usecase.IAssignmentCreateUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseProvider_ProvideAssignmentCreateUseCaseFactory implements Factory<IAssignmentCreateUseCase> {
  private final UseCaseProvider module;

  /**
   * Provider of the repository; this class resolves it at each get() and keeps no copy.
   */
  private final Provider<AssignmentRepository> assignmentRepositoryProvider;

  public UseCaseProvider_ProvideAssignmentCreateUseCaseFactory(UseCaseProvider module,
      Provider<AssignmentRepository> assignmentRepositoryProvider) {
    this.module = module;
    this.assignmentRepositoryProvider = assignmentRepositoryProvider;
  }

  @Override
  public IAssignmentCreateUseCase get() {
    return provideInstance(module, assignmentRepositoryProvider);
  }

  public static IAssignmentCreateUseCase provideInstance(UseCaseProvider module,
      Provider<AssignmentRepository> assignmentRepositoryProvider) {
    // The repository is resolved at call time, so the factory itself can be created before the
    // repository can be built.
    return proxyProvideAssignmentCreateUseCase(module, assignmentRepositoryProvider.get());
  }

  public static UseCaseProvider_ProvideAssignmentCreateUseCaseFactory create(UseCaseProvider module,
      Provider<AssignmentRepository> assignmentRepositoryProvider) {
    // Only wraps the constructor; it calls neither the provider nor the module.
    return new UseCaseProvider_ProvideAssignmentCreateUseCaseFactory(module, assignmentRepositoryProvider);
  }

  public static IAssignmentCreateUseCase proxyProvideAssignmentCreateUseCase(UseCaseProvider instance,
      AssignmentRepository assignmentRepository) {
    // A null from provideAssignmentCreateUseCase is raised as a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideAssignmentCreateUseCase(assignmentRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
