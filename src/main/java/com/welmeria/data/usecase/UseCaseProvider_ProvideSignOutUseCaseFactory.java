/*
 * Produces an ISignOutUseCase for the dependency graph from the module's provideSignOutUseCase and
 * a UserRepository. get delegates to the static provideInstance, which resolves the repository
 * from its provider on each call and then goes through proxyProvideSignOutUseCase.
 */
package com.welmeria.data.usecase;

import com.welmeria.data.repository.UserRepository;
import com.welmeria.domain.usecase.ISignOutUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseProvider_ProvideSignOutUseCaseFactory implements Factory<ISignOutUseCase> {
  private final UseCaseProvider module;

  private final Provider<UserRepository> userRepositoryProvider;

  public UseCaseProvider_ProvideSignOutUseCaseFactory(UseCaseProvider module,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ISignOutUseCase get() {
    return provideInstance(module, userRepositoryProvider);
  }

  /**
   * Static so that callers holding a module and a provider can build the use case without a
   * factory object.
   */
  public static ISignOutUseCase provideInstance(UseCaseProvider module,
      Provider<UserRepository> userRepositoryProvider) {
    return proxyProvideSignOutUseCase(module, userRepositoryProvider.get());
  }

  public static UseCaseProvider_ProvideSignOutUseCaseFactory create(UseCaseProvider module,
      Provider<UserRepository> userRepositoryProvider) {
    return new UseCaseProvider_ProvideSignOutUseCaseFactory(module, userRepositoryProvider);
  }

  public static ISignOutUseCase proxyProvideSignOutUseCase(UseCaseProvider instance,
      UserRepository userRepository) {
    // checkNotNull turns a null result from provideSignOutUseCase into a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.provideSignOutUseCase(userRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
