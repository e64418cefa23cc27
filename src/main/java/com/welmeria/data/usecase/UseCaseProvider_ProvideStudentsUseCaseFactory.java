/*
 * Creates IStudentsUseCase objects by feeding a StudentRepository into the module's
 * provideStudentsUseCase. The module and repository provider are fixed at construction. get passes
 * them to provideInstance, which resolves the repository and calls through
 * proxyProvideStudentsUseCase, keeping no result between calls.
 */
package com.welmeria.data.usecase;

import com.welmeria.data.repository.StudentRepository;
import com.welmeria.domain.usecase.IStudentsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseProvider_ProvideStudentsUseCaseFactory implements Factory<IStudentsUseCase> {
  private final UseCaseProvider module;

  /**
   * Queried once per get call, never in the constructor.
   */
  private final Provider<StudentRepository> repositoryProvider;

  public UseCaseProvider_ProvideStudentsUseCaseFactory(UseCaseProvider module,
      Provider<StudentRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IStudentsUseCase get() {
    return provideInstance(module, repositoryProvider);
  }

  public static IStudentsUseCase provideInstance(UseCaseProvider module,
      Provider<StudentRepository> repositoryProvider) {
    return proxyProvideStudentsUseCase(module, repositoryProvider.get());
  }

  public static UseCaseProvider_ProvideStudentsUseCaseFactory create(UseCaseProvider module,
      Provider<StudentRepository> repositoryProvider) {
    return new UseCaseProvider_ProvideStudentsUseCaseFactory(module, repositoryProvider);
  }

  /**
   * Takes an already resolved repository, so it can be called without any Provider; the module's
   * result is null-checked before it is returned.
   */
  public static IStudentsUseCase proxyProvideStudentsUseCase(UseCaseProvider instance,
      StudentRepository repository) {
    return Preconditions.checkNotNull(instance.provideStudentsUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
