/*
 * Builds a SchoolDetailsViewModel around a school details use case. get delegates to the static
 * provideInstance, which fetches the use case from the provider at that moment, so each get call
 * yields a new view model.
 */
package com.welmeria.sms.features.menus.screens.profile.school;

import com.welmeria.domain.usecase.ISchoolDetailsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SchoolDetailsViewModel_Factory implements Factory<SchoolDetailsViewModel> {
  private final Provider<ISchoolDetailsUseCase> profileUserCaseProvider;

  public SchoolDetailsViewModel_Factory(
      Provider<ISchoolDetailsUseCase> profileUserCaseProvider) {
    this.profileUserCaseProvider = profileUserCaseProvider;
  }

  @Override
  public SchoolDetailsViewModel get() {
    return provideInstance(profileUserCaseProvider);
  }

  public static SchoolDetailsViewModel provideInstance(
      Provider<ISchoolDetailsUseCase> profileUserCaseProvider) {
    return new SchoolDetailsViewModel(profileUserCaseProvider.get());
  }

  public static SchoolDetailsViewModel_Factory create(
      Provider<ISchoolDetailsUseCase> profileUserCaseProvider) {
    return new SchoolDetailsViewModel_Factory(profileUserCaseProvider);
  }

  /**
   * Skips the provider entirely, for callers that already hold a use case instance.
   */
  public static SchoolDetailsViewModel newSchoolDetailsViewModel(
      ISchoolDetailsUseCase profileUserCase) {
    return new SchoolDetailsViewModel(profileUserCase);
  }
}
