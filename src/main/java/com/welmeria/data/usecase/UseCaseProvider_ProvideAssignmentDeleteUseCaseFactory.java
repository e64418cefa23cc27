/*
 * Supplies an IAssignmentDeleteUseCase by passing an AssignmentRepository to
 * UseCaseProvider.provideAssignmentDeleteUseCase. get() routes through provideInstance to the
 * proxy: the repository is resolved first, then the module builds the use case, then a null check
 * runs. It shares the repository type with the create and update factories but calls a different
 * module method.
 */
package com.welmeria.data.usecase;

import com.welmeria.data.repository.AssignmentRepository;
import com.welmeria.domain.usecase.IAssignmentDeleteUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseProvider_ProvideAssignmentDeleteUseCaseFactory implements Factory<IAssignmentDeleteUseCase> {
  private final UseCaseProvider module;

  /**
   * Looked up again at each get(), because this class caches nothing.
   */
  private final Provider<AssignmentRepository> assignmentRepositoryProvider;

  public UseCaseProvider_ProvideAssignmentDeleteUseCaseFactory(UseCaseProvider module,
      Provider<AssignmentRepository> assignmentRepositoryProvider) {
    this.module = module;
    this.assignmentRepositoryProvider = assignmentRepositoryProvider;
  }

  @Override
  public IAssignmentDeleteUseCase get() {
    return provideInstance(module, assignmentRepositoryProvider);
  }

  public static IAssignmentDeleteUseCase provideInstance(UseCaseProvider module,
      Provider<AssignmentRepository> assignmentRepositoryProvider) {
    // The repository comes from the provider here, immediately before the module call.
    return proxyProvideAssignmentDeleteUseCase(module, assignmentRepositoryProvider.get());
  }

  public static UseCaseProvider_ProvideAssignmentDeleteUseCaseFactory create(UseCaseProvider module,
      Provider<AssignmentRepository> assignmentRepositoryProvider) {
    // Static shortcut that only calls the constructor; no dependency is resolved at this point.
    return new UseCaseProvider_ProvideAssignmentDeleteUseCaseFactory(module, assignmentRepositoryProvider);
  }

  public static IAssignmentDeleteUseCase proxyProvideAssignmentDeleteUseCase(UseCaseProvider instance,
      AssignmentRepository assignmentRepository) {
    // If the module returns null, this throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideAssignmentDeleteUseCase(assignmentRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
