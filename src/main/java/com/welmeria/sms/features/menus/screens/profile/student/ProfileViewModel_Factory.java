/*
 * Creates ProfileViewModel instances that wrap a profile use case. get defers to provideInstance,
 * which reads the provider each time, so every get call constructs a separate view model.
 */
package com.welmeria.sms.features.menus.screens.profile.student;

import com.welmeria.domain.usecase.IProfileUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<IProfileUseCase> profileUserCaseProvider;

  public ProfileViewModel_Factory(Provider<IProfileUseCase> profileUserCaseProvider) {
    this.profileUserCaseProvider = profileUserCaseProvider;
  }

  @Override
  public ProfileViewModel get() {
    return provideInstance(profileUserCaseProvider);
  }

  public static ProfileViewModel provideInstance(
      Provider<IProfileUseCase> profileUserCaseProvider) {
    return new ProfileViewModel(profileUserCaseProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<IProfileUseCase> profileUserCaseProvider) {
    return new ProfileViewModel_Factory(profileUserCaseProvider);
  }

  /**
   * Constructs a view model from a use case already in hand, without any provider.
   */
  public static ProfileViewModel newProfileViewModel(IProfileUseCase profileUserCase) {
    return new ProfileViewModel(profileUserCase);
  }
}
