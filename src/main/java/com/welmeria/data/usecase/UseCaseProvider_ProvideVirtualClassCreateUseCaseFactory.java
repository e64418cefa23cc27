/*
 * Builds an IVirtualClassCreateUseCase from a VirtualClassRepository via the module's
 * provideVirtualClassCreateUseCase. The factory holds only the module and the repository provider.
 * get passes both to provideInstance, which resolves the repository at that moment and calls
 * proxyProvideVirtualClassCreateUseCase. Nothing is memoized, so each get calls the module again.
 */
package com.welmeria.data.usecase;

import com.welmeria.data.repository.VirtualClassRepository;
import com.welmeria.domain.usecase.IVirtualClassCreateUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseProvider_ProvideVirtualClassCreateUseCaseFactory implements Factory<IVirtualClassCreateUseCase> {
  private final UseCaseProvider module;

  /**
   * Provider of the one argument that provideVirtualClassCreateUseCase needs; it is read on each
   * get.
   */
  private final Provider<VirtualClassRepository> repositoryProvider;

  public UseCaseProvider_ProvideVirtualClassCreateUseCaseFactory(UseCaseProvider module,
      Provider<VirtualClassRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IVirtualClassCreateUseCase get() {
    return provideInstance(module, repositoryProvider);
  }

  public static IVirtualClassCreateUseCase provideInstance(UseCaseProvider module,
      Provider<VirtualClassRepository> repositoryProvider) {
    return proxyProvideVirtualClassCreateUseCase(module, repositoryProvider.get());
  }

  public static UseCaseProvider_ProvideVirtualClassCreateUseCaseFactory create(
      UseCaseProvider module,
      Provider<VirtualClassRepository> repositoryProvider) {
    return new UseCaseProvider_ProvideVirtualClassCreateUseCaseFactory(module, repositoryProvider);
  }

  public static IVirtualClassCreateUseCase proxyProvideVirtualClassCreateUseCase(
      UseCaseProvider instance, VirtualClassRepository repository) {
    // checkNotNull guards the module's result: a null raises a NullPointerException with this text
    // rather than being returned.
    return Preconditions.checkNotNull(instance.provideVirtualClassCreateUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
