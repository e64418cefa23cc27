/*
 * Provides LeaveApplicationChangeStatusViewModel instances to Dagger. get() delegates to the
 * static provideInstance, which reads an ILeaveApplicationStatusChangeUseCase from the stored
 * provider and constructs a new view model each time; create wraps a provider in a factory, and
 * newLeaveApplicationChangeStatusViewModel skips providers when a use case is already at hand.
 */
package com.welmeria.sms.features.menus.screens.leave.status;

import com.welmeria.domain.usecase.ILeaveApplicationStatusChangeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LeaveApplicationChangeStatusViewModel_Factory implements Factory<LeaveApplicationChangeStatusViewModel> {
  /**
   * Held for the factory's life and queried on each get(), never at construction.
   */
  private final Provider<ILeaveApplicationStatusChangeUseCase> leaveApplicationChangeStatusUseCaseProvider;

  public LeaveApplicationChangeStatusViewModel_Factory(
      Provider<ILeaveApplicationStatusChangeUseCase> leaveApplicationChangeStatusUseCaseProvider) {
    this.leaveApplicationChangeStatusUseCaseProvider = leaveApplicationChangeStatusUseCaseProvider;
  }

  @Override
  public LeaveApplicationChangeStatusViewModel get() {
    return provideInstance(leaveApplicationChangeStatusUseCaseProvider);
  }

  public static LeaveApplicationChangeStatusViewModel provideInstance(
      Provider<ILeaveApplicationStatusChangeUseCase> leaveApplicationChangeStatusUseCaseProvider) {
    // One use case per view model: two get() calls mean two provider reads and two separate view
    // model objects.
    return new LeaveApplicationChangeStatusViewModel(leaveApplicationChangeStatusUseCaseProvider.get());
  }

  public static LeaveApplicationChangeStatusViewModel_Factory create(
      Provider<ILeaveApplicationStatusChangeUseCase> leaveApplicationChangeStatusUseCaseProvider) {
    return new LeaveApplicationChangeStatusViewModel_Factory(leaveApplicationChangeStatusUseCaseProvider);
  }

  public static LeaveApplicationChangeStatusViewModel newLeaveApplicationChangeStatusViewModel(
      ILeaveApplicationStatusChangeUseCase leaveApplicationChangeStatusUseCase) {
    return new LeaveApplicationChangeStatusViewModel(leaveApplicationChangeStatusUseCase);
  }
}
