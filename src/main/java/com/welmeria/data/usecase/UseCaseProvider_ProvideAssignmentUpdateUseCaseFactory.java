/*
 * Yields an IAssignmentUpdateUseCase by passing an AssignmentRepository to
 * UseCaseProvider.provideAssignmentUpdateUseCase. get() goes to provideInstance, which resolves
 * the repository and calls the proxy. The proxy invokes the module and rejects a null result. This
 * factory is shaped like the create and delete factories and differs only in the module method it
 * calls and the use case type it returns.
 */
package com.welmeria.data.usecase;

import com.welmeria.data.repository.AssignmentRepository;
import com.welmeria.domain.usecase.IAssignmentUpdateUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseProvider_ProvideAssignmentUpdateUseCaseFactory implements Factory<IAssignmentUpdateUseCase> {
  private final UseCaseProvider module;

  /**
   * Provider of the repository; because this class holds no cached value, each get() resolves it
   * again.
   */
  private final Provider<AssignmentRepository> assignmentRepositoryProvider;

  public UseCaseProvider_ProvideAssignmentUpdateUseCaseFactory(UseCaseProvider module,
      Provider<AssignmentRepository> assignmentRepositoryProvider) {
    this.module = module;
    this.assignmentRepositoryProvider = assignmentRepositoryProvider;
  }

  @Override
  public IAssignmentUpdateUseCase get() {
    return provideInstance(module, assignmentRepositoryProvider);
  }

  public static IAssignmentUpdateUseCase provideInstance(UseCaseProvider module,
      Provider<AssignmentRepository> assignmentRepositoryProvider) {
    // The repository is obtained first, then handed to the proxy for construction.
    return proxyProvideAssignmentUpdateUseCase(module, assignmentRepositoryProvider.get());
  }

  public static UseCaseProvider_ProvideAssignmentUpdateUseCaseFactory create(UseCaseProvider module,
      Provider<AssignmentRepository> assignmentRepositoryProvider) {
    // Only calls the constructor and leaves all resolution to get().
    return new UseCaseProvider_ProvideAssignmentUpdateUseCaseFactory(module, assignmentRepositoryProvider);
  }

  public static IAssignmentUpdateUseCase proxyProvideAssignmentUpdateUseCase(UseCaseProvider instance,
      AssignmentRepository assignmentRepository) {
    // A null from the module is raised here as a NullPointerException with this message, so
    // callers never receive null.
    return Preconditions.checkNotNull(instance.provideAssignmentUpdateUseCase(assignmentRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
