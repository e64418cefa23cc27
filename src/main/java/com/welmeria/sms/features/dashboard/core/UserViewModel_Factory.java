/*
 * Creates UserViewModel instances from a profile use case and a sign-out use case. Each is
 * resolved from its Provider on every get(), so every call builds a separate view model. The
 * constructor takes profile first and sign-out second, and get(), provideInstance and both static
 * helpers keep that order.
 */
package com.welmeria.sms.features.dashboard.core;

import com.welmeria.domain.usecase.IProfileUseCase;
import com.welmeria.domain.usecase.ISignOutUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserViewModel_Factory implements Factory<UserViewModel> {
  private final Provider<IProfileUseCase> profileUseCaseProvider;

  private final Provider<ISignOutUseCase> logoutUserCaseProvider;

  public UserViewModel_Factory(Provider<IProfileUseCase> profileUseCaseProvider,
      Provider<ISignOutUseCase> logoutUserCaseProvider) {
    this.profileUseCaseProvider = profileUseCaseProvider;
    this.logoutUserCaseProvider = logoutUserCaseProvider;
  }

  @Override
  public UserViewModel get() {
    return provideInstance(profileUseCaseProvider, logoutUserCaseProvider);
  }

  public static UserViewModel provideInstance(Provider<IProfileUseCase> profileUseCaseProvider,
      Provider<ISignOutUseCase> logoutUserCaseProvider) {
    // Both providers are queried in argument order. If either lookup throws, no view model is
    // built.
    return new UserViewModel(profileUseCaseProvider.get(), logoutUserCaseProvider.get());
  }

  public static UserViewModel_Factory create(Provider<IProfileUseCase> profileUseCaseProvider,
      Provider<ISignOutUseCase> logoutUserCaseProvider) {
    return new UserViewModel_Factory(profileUseCaseProvider, logoutUserCaseProvider);
  }

  public static UserViewModel newUserViewModel(IProfileUseCase profileUseCase,
      ISignOutUseCase logoutUserCase) {
    return new UserViewModel(profileUseCase, logoutUserCase);
  }
}
