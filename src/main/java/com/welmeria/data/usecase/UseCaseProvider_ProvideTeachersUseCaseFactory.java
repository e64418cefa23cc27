/*
 * Supplies ITeachersUseCase by handing a TeacherRepository to the module's provideTeachersUseCase.
 * get, provideInstance and proxyProvideTeachersUseCase form a chain: the first supplies the stored
 * fields, the second resolves the repository, and the third calls the module and null-checks the
 * result.
 */
package com.welmeria.data.usecase;

import com.welmeria.data.repository.TeacherRepository;
import com.welmeria.domain.usecase.ITeachersUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseProvider_ProvideTeachersUseCaseFactory implements Factory<ITeachersUseCase> {
  private final UseCaseProvider module;

  private final Provider<TeacherRepository> repositoryProvider;

  public UseCaseProvider_ProvideTeachersUseCaseFactory(UseCaseProvider module,
      Provider<TeacherRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ITeachersUseCase get() {
    return provideInstance(module, repositoryProvider);
  }

  public static ITeachersUseCase provideInstance(UseCaseProvider module,
      Provider<TeacherRepository> repositoryProvider) {
    return proxyProvideTeachersUseCase(module, repositoryProvider.get());
  }

  /**
   * Wraps the constructor; the arguments are stored without checks, so a null module or provider
   * fails only on the first get.
   */
  public static UseCaseProvider_ProvideTeachersUseCaseFactory create(UseCaseProvider module,
      Provider<TeacherRepository> repositoryProvider) {
    return new UseCaseProvider_ProvideTeachersUseCaseFactory(module, repositoryProvider);
  }

  public static ITeachersUseCase proxyProvideTeachersUseCase(UseCaseProvider instance,
      TeacherRepository repository) {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideTeachersUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
