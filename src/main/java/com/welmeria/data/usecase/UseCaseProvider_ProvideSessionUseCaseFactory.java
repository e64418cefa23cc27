/*
 * Builds an ISessionUseCase for Dagger: get passes the stored module and UserRepository provider
 * to provideInstance, which resolves the repository and hands it to the module's
 * provideSessionUseCase. No result is kept here, so every get repeats that call.
 */
package com.welmeria.data.usecase;

import com.welmeria.data.repository.UserRepository;
import com.welmeria.domain.usecase.ISessionUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseProvider_ProvideSessionUseCaseFactory implements Factory<ISessionUseCase> {
  private final UseCaseProvider module;

  private final Provider<UserRepository> userRepositoryProvider;

  public UseCaseProvider_ProvideSessionUseCaseFactory(UseCaseProvider module,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ISessionUseCase get() {
    return provideInstance(module, userRepositoryProvider);
  }

  public static ISessionUseCase provideInstance(UseCaseProvider module,
      Provider<UserRepository> userRepositoryProvider) {
    // The repository is fetched from its provider only now, at call time, not when the factory is
    // constructed.
    return proxyProvideSessionUseCase(module, userRepositoryProvider.get());
  }

  public static UseCaseProvider_ProvideSessionUseCaseFactory create(UseCaseProvider module,
      Provider<UserRepository> userRepositoryProvider) {
    return new UseCaseProvider_ProvideSessionUseCaseFactory(module, userRepositoryProvider);
  }

  public static ISessionUseCase proxyProvideSessionUseCase(UseCaseProvider instance,
      UserRepository userRepository) {
    // If provideSessionUseCase returns null, checkNotNull throws a NullPointerException carrying
    // this message instead of returning it.
    return Preconditions.checkNotNull(instance.provideSessionUseCase(userRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
