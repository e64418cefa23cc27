/*
 * Supplies IVirtualClassDeleteUseCase instances by passing a VirtualClassRepository into the
 * module's provideVirtualClassDeleteUseCase. The repository provider is consulted in
 * provideInstance on every get. The module method is reached through
 * proxyProvideVirtualClassDeleteUseCase, which also rejects a null result. No instance is kept
 * between calls.
 */
package com.welmeria.data.usecase;

import com.welmeria.data.repository.VirtualClassRepository;
import com.welmeria.domain.usecase.IVirtualClassDeleteUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseProvider_ProvideVirtualClassDeleteUseCaseFactory implements Factory<IVirtualClassDeleteUseCase> {
  private final UseCaseProvider module;

  private final Provider<VirtualClassRepository> repositoryProvider;

  public UseCaseProvider_ProvideVirtualClassDeleteUseCaseFactory(UseCaseProvider module,
      Provider<VirtualClassRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IVirtualClassDeleteUseCase get() {
    // Delegates to the static path, so instance callers and static callers build the use case the
    // same way.
    return provideInstance(module, repositoryProvider);
  }

  public static IVirtualClassDeleteUseCase provideInstance(UseCaseProvider module,
      Provider<VirtualClassRepository> repositoryProvider) {
    return proxyProvideVirtualClassDeleteUseCase(module, repositoryProvider.get());
  }

  public static UseCaseProvider_ProvideVirtualClassDeleteUseCaseFactory create(
      UseCaseProvider module,
      Provider<VirtualClassRepository> repositoryProvider) {
    return new UseCaseProvider_ProvideVirtualClassDeleteUseCaseFactory(module, repositoryProvider);
  }

  /**
   * Usable directly when a repository is already in hand; it skips the provider entirely.
   */
  public static IVirtualClassDeleteUseCase proxyProvideVirtualClassDeleteUseCase(
      UseCaseProvider instance, VirtualClassRepository repository) {
    return Preconditions.checkNotNull(instance.provideVirtualClassDeleteUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
