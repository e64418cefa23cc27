/*
 * Creates IVirtualClassUseCase objects for the graph by calling the module's
 * provideVirtualClassUseCase with a VirtualClassRepository. get runs provideInstance, which takes
 * a repository from the stored provider and calls proxyProvideVirtualClassUseCase. Because no
 * instance is held, each get calls the module again.
 */
package com.welmeria.data.usecase;

import com.welmeria.data.repository.VirtualClassRepository;
import com.welmeria.domain.usecase.IVirtualClassUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseProvider_ProvideVirtualClassUseCaseFactory implements Factory<IVirtualClassUseCase> {
  private final UseCaseProvider module;

  private final Provider<VirtualClassRepository> repositoryProvider;

  public UseCaseProvider_ProvideVirtualClassUseCaseFactory(UseCaseProvider module,
      Provider<VirtualClassRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IVirtualClassUseCase get() {
    // Uses the same path as the static entry points, so both ways of building apply the same null
    // check.
    return provideInstance(module, repositoryProvider);
  }

  public static IVirtualClassUseCase provideInstance(UseCaseProvider module,
      Provider<VirtualClassRepository> repositoryProvider) {
    return proxyProvideVirtualClassUseCase(module, repositoryProvider.get());
  }

  public static UseCaseProvider_ProvideVirtualClassUseCaseFactory create(UseCaseProvider module,
      Provider<VirtualClassRepository> repositoryProvider) {
    return new UseCaseProvider_ProvideVirtualClassUseCaseFactory(module, repositoryProvider);
  }

  public static IVirtualClassUseCase proxyProvideVirtualClassUseCase(UseCaseProvider instance,
      VirtualClassRepository repository) {
    // Any null from the module is refused here with a NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideVirtualClassUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
