/*
 * Produces an IAlbumUseCase by resolving an AlbumRepository from its provider and passing it to
 * UseCaseProvider.provideAlbumUseCase. get() routes through the static provideInstance, which in
 * turn calls the static proxy that enforces a non-null result.
 */
package com.welmeria.data.usecase;

import com.welmeria.data.repository.AlbumRepository;
import com.welmeria.domain.usecase.IAlbumUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseProvider_ProvideAlbumUseCaseFactory implements Factory<IAlbumUseCase> {
  private final UseCaseProvider module;

  /**
   * Looked up at each get(); this class keeps no reference to a repository it has already
   * resolved.
   */
  private final Provider<AlbumRepository> repositoryProvider;

  public UseCaseProvider_ProvideAlbumUseCaseFactory(UseCaseProvider module,
      Provider<AlbumRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IAlbumUseCase get() {
    return provideInstance(module, repositoryProvider);
  }

  public static IAlbumUseCase provideInstance(UseCaseProvider module,
      Provider<AlbumRepository> repositoryProvider) {
    // The repository is resolved before the module is asked for the use case.
    return proxyProvideAlbumUseCase(module, repositoryProvider.get());
  }

  public static UseCaseProvider_ProvideAlbumUseCaseFactory create(UseCaseProvider module,
      Provider<AlbumRepository> repositoryProvider) {
    return new UseCaseProvider_ProvideAlbumUseCaseFactory(module, repositoryProvider);
  }

  public static IAlbumUseCase proxyProvideAlbumUseCase(UseCaseProvider instance,
      AlbumRepository repository) {
    // Throws a NullPointerException with this message if provideAlbumUseCase returns null.
    return Preconditions.checkNotNull(instance.provideAlbumUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
