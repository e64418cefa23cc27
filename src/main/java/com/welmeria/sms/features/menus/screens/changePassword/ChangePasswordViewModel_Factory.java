/*
 * Creates ChangePasswordViewModel instances from an IChangePasswordUseCase provider: get delegates
 * to provideInstance, which resolves the provider and calls the constructor. create wraps a
 * provider in a new factory, and newChangePasswordViewModel builds the view model from a use case
 * the caller already holds.
 */
package com.welmeria.sms.features.menus.screens.changePassword;

import com.welmeria.domain.usecase.IChangePasswordUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordViewModel_Factory implements Factory<ChangePasswordViewModel> {
  private final Provider<IChangePasswordUseCase> changePasswordUseCaseProvider;

  public ChangePasswordViewModel_Factory(
      Provider<IChangePasswordUseCase> changePasswordUseCaseProvider) {
    this.changePasswordUseCaseProvider = changePasswordUseCaseProvider;
  }

  @Override
  public ChangePasswordViewModel get() {
    return provideInstance(changePasswordUseCaseProvider);
  }

  public static ChangePasswordViewModel provideInstance(
      Provider<IChangePasswordUseCase> changePasswordUseCaseProvider) {
    // A new view model is returned on every call, with one provider lookup each time.
    return new ChangePasswordViewModel(changePasswordUseCaseProvider.get());
  }

  public static ChangePasswordViewModel_Factory create(
      Provider<IChangePasswordUseCase> changePasswordUseCaseProvider) {
    return new ChangePasswordViewModel_Factory(changePasswordUseCaseProvider);
  }

  public static ChangePasswordViewModel newChangePasswordViewModel(IChangePasswordUseCase icpuc) {
    // No provider is involved here, so the caller controls which use case instance is passed.
    return new ChangePasswordViewModel(icpuc);
  }
}
