/*
 * Produces IVirtualClassUpdateUseCase objects from the module's provideVirtualClassUpdateUseCase
 * and a VirtualClassRepository. get hands the stored module and provider to provideInstance. That
 * method resolves the repository and calls proxyProvideVirtualClassUpdateUseCase, which invokes
 * the module and null-checks its return. The factory keeps no result, so every get reaches the
 * module afresh.
 */
package com.welmeria.data.usecase;

import com.welmeria.data.repository.VirtualClassRepository;
import com.welmeria.domain.usecase.IVirtualClassUpdateUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseProvider_ProvideVirtualClassUpdateUseCaseFactory implements Factory<IVirtualClassUpdateUseCase> {
  private final UseCaseProvider module;

  /**
   * Read in provideInstance, never in the constructor.
   */
  private final Provider<VirtualClassRepository> repositoryProvider;

  public UseCaseProvider_ProvideVirtualClassUpdateUseCaseFactory(UseCaseProvider module,
      Provider<VirtualClassRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IVirtualClassUpdateUseCase get() {
    return provideInstance(module, repositoryProvider);
  }

  public static IVirtualClassUpdateUseCase provideInstance(UseCaseProvider module,
      Provider<VirtualClassRepository> repositoryProvider) {
    return proxyProvideVirtualClassUpdateUseCase(module, repositoryProvider.get());
  }

  public static UseCaseProvider_ProvideVirtualClassUpdateUseCaseFactory create(
      UseCaseProvider module,
      Provider<VirtualClassRepository> repositoryProvider) {
    return new UseCaseProvider_ProvideVirtualClassUpdateUseCaseFactory(module, repositoryProvider);
  }

  public static IVirtualClassUpdateUseCase proxyProvideVirtualClassUpdateUseCase(
      UseCaseProvider instance, VirtualClassRepository repository) {
    // A null result from provideVirtualClassUpdateUseCase is turned into a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(instance.provideVirtualClassUpdateUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
