/*
 * Supplies ISignInUseCase instances by calling the module's provideSignInUseCase with a
 * UserRepository drawn from the injected provider. Control runs get, then provideInstance, then
 * proxyProvideSignInUseCase. Nothing is cached, so each get makes a fresh call to the module.
 */
package com.welmeria.data.usecase;

import com.welmeria.data.repository.UserRepository;
import com.welmeria.domain.usecase.ISignInUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseProvider_ProvideSignInUseCaseFactory implements Factory<ISignInUseCase> {
  private final UseCaseProvider module;

  private final Provider<UserRepository> userRepositoryProvider;

  public UseCaseProvider_ProvideSignInUseCaseFactory(UseCaseProvider module,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ISignInUseCase get() {
    return provideInstance(module, userRepositoryProvider);
  }

  public static ISignInUseCase provideInstance(UseCaseProvider module,
      Provider<UserRepository> userRepositoryProvider) {
    return proxyProvideSignInUseCase(module, userRepositoryProvider.get());
  }

  /**
   * Static entry point that only wraps the constructor; the module and provider are kept as
   * passed, with no check here.
   */
  public static UseCaseProvider_ProvideSignInUseCaseFactory create(UseCaseProvider module,
      Provider<UserRepository> userRepositoryProvider) {
    return new UseCaseProvider_ProvideSignInUseCaseFactory(module, userRepositoryProvider);
  }

  public static ISignInUseCase proxyProvideSignInUseCase(UseCaseProvider instance,
      UserRepository userRepository) {
    // A null from the module is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideSignInUseCase(userRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
