/*
 * Supplies CreateLeaveRequestViewModel objects to Dagger: get() delegates to provideInstance,
 * which takes an ILeaveApplicationCreateUseCase from the stored provider and builds a new view
 * model each time, while create and newCreateLeaveRequestViewModel give a factory or a direct
 * instance.
 */
package com.welmeria.sms.features.menus.screens.leave.create;

import com.welmeria.domain.usecase.ILeaveApplicationCreateUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateLeaveRequestViewModel_Factory implements Factory<CreateLeaveRequestViewModel> {
  private final Provider<ILeaveApplicationCreateUseCase> leaveApplicationUseCaseProvider;

  public CreateLeaveRequestViewModel_Factory(
      Provider<ILeaveApplicationCreateUseCase> leaveApplicationUseCaseProvider) {
    this.leaveApplicationUseCaseProvider = leaveApplicationUseCaseProvider;
  }

  @Override
  public CreateLeaveRequestViewModel get() {
    return provideInstance(leaveApplicationUseCaseProvider);
  }

  public static CreateLeaveRequestViewModel provideInstance(
      Provider<ILeaveApplicationCreateUseCase> leaveApplicationUseCaseProvider) {
    // The use case is fetched when the view model is built, not when the factory is created, so
    // the provider is only consulted once get() runs.
    return new CreateLeaveRequestViewModel(leaveApplicationUseCaseProvider.get());
  }

  public static CreateLeaveRequestViewModel_Factory create(
      Provider<ILeaveApplicationCreateUseCase> leaveApplicationUseCaseProvider) {
    return new CreateLeaveRequestViewModel_Factory(leaveApplicationUseCaseProvider);
  }

  public static CreateLeaveRequestViewModel newCreateLeaveRequestViewModel(
      ILeaveApplicationCreateUseCase leaveApplicationUseCase) {
    return new CreateLeaveRequestViewModel(leaveApplicationUseCase);
  }
}
