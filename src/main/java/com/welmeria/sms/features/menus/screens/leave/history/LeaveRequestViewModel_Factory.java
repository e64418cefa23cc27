/*
 * Creates LeaveRequestViewModel instances: get() calls provideInstance, which obtains an
 * ILeaveApplicationUseCase from the stored provider and passes it to the view model constructor,
 * so each get() yields a new view model.
 */
package com.welmeria.sms.features.menus.screens.leave.history;

import com.welmeria.domain.usecase.ILeaveApplicationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LeaveRequestViewModel_Factory implements Factory<LeaveRequestViewModel> {
  private final Provider<ILeaveApplicationUseCase> leaveApplicationUseCaseProvider;

  public LeaveRequestViewModel_Factory(
      Provider<ILeaveApplicationUseCase> leaveApplicationUseCaseProvider) {
    this.leaveApplicationUseCaseProvider = leaveApplicationUseCaseProvider;
  }

  @Override
  public LeaveRequestViewModel get() {
    return provideInstance(leaveApplicationUseCaseProvider);
  }

  public static LeaveRequestViewModel provideInstance(
      Provider<ILeaveApplicationUseCase> leaveApplicationUseCaseProvider) {
    return new LeaveRequestViewModel(leaveApplicationUseCaseProvider.get());
  }

  public static LeaveRequestViewModel_Factory create(
      Provider<ILeaveApplicationUseCase> leaveApplicationUseCaseProvider) {
    // The provider is only stored here; no use case is obtained until get() runs.
    return new LeaveRequestViewModel_Factory(leaveApplicationUseCaseProvider);
  }

  public static LeaveRequestViewModel newLeaveRequestViewModel(
      ILeaveApplicationUseCase leaveApplicationUseCase) {
    // Builds the view model from a given use case without any provider.
    return new LeaveRequestViewModel(leaveApplicationUseCase);
  }
}
