/*
 * Builds a LoginViewModel around an ISignInUseCase. The use case is looked up from its Provider
 * inside provideInstance on every get(), so each call constructs a separate view model.
 */
package com.welmeria.sms.features.auth;

import com.welmeria.domain.usecase.ISignInUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<ISignInUseCase> userUseCaseProvider;

  public LoginViewModel_Factory(Provider<ISignInUseCase> userUseCaseProvider) {
    this.userUseCaseProvider = userUseCaseProvider;
  }

  @Override
  public LoginViewModel get() {
    // Delegates to the static path so both entry points share the same construction step.
    return provideInstance(userUseCaseProvider);
  }

  public static LoginViewModel provideInstance(Provider<ISignInUseCase> userUseCaseProvider) {
    return new LoginViewModel(userUseCaseProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<ISignInUseCase> userUseCaseProvider) {
    return new LoginViewModel_Factory(userUseCaseProvider);
  }

  /**
   * Skips the Provider for callers that already hold the use case.
   */
  public static LoginViewModel newLoginViewModel(ISignInUseCase iSignInUseCase) {
    return new LoginViewModel(iSignInUseCase);
  }
}
