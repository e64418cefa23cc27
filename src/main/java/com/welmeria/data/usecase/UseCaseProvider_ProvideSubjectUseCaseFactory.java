/*
 * Yields ISubjectUseCase instances for Dagger from the module's provideSubjectUseCase and a
 * SubjectRepository. Each get goes through provideInstance, which pulls a repository from the
 * stored provider and passes it to proxyProvideSubjectUseCase. No instance is stored, so results
 * are not memoized here.
 */
package com.welmeria.data.usecase;

import com.welmeria.data.repository.SubjectRepository;
import com.welmeria.domain.usecase.ISubjectUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseProvider_ProvideSubjectUseCaseFactory implements Factory<ISubjectUseCase> {
  private final UseCaseProvider module;

  private final Provider<SubjectRepository> repositoryProvider;

  public UseCaseProvider_ProvideSubjectUseCaseFactory(UseCaseProvider module,
      Provider<SubjectRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ISubjectUseCase get() {
    return provideInstance(module, repositoryProvider);
  }

  public static ISubjectUseCase provideInstance(UseCaseProvider module,
      Provider<SubjectRepository> repositoryProvider) {
    // The repository provider is invoked here, once per provideInstance call.
    return proxyProvideSubjectUseCase(module, repositoryProvider.get());
  }

  public static UseCaseProvider_ProvideSubjectUseCaseFactory create(UseCaseProvider module,
      Provider<SubjectRepository> repositoryProvider) {
    return new UseCaseProvider_ProvideSubjectUseCaseFactory(module, repositoryProvider);
  }

  public static ISubjectUseCase proxyProvideSubjectUseCase(UseCaseProvider instance,
      SubjectRepository repository) {
    // Should provideSubjectUseCase return null, a NullPointerException with this message is
    // thrown.
    return Preconditions.checkNotNull(instance.provideSubjectUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
