/*
 * Produces VirtualClassViewModel instances from a create use case and an update use case. get
 * hands both providers to provideInstance, which reads each provider once and passes the two
 * values to the constructor. newVirtualClassViewModel does the same with values the caller already
 * holds. create only wraps the providers, and nothing is cached, so each get call builds a fresh
 * view model.
 */
package com.welmeria.sms.features.menus.screens.virtualclass;

import com.welmeria.domain.usecase.IVirtualClassCreateUseCase;
import com.welmeria.domain.usecase.IVirtualClassUpdateUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VirtualClassViewModel_Factory implements Factory<VirtualClassViewModel> {
  private final Provider<IVirtualClassCreateUseCase> virtualClassCreateUserCaseProvider;

  private final Provider<IVirtualClassUpdateUseCase> virtualClassUpdateUseCaseProvider;

  public VirtualClassViewModel_Factory(
      Provider<IVirtualClassCreateUseCase> virtualClassCreateUserCaseProvider,
      Provider<IVirtualClassUpdateUseCase> virtualClassUpdateUseCaseProvider) {
    this.virtualClassCreateUserCaseProvider = virtualClassCreateUserCaseProvider;
    this.virtualClassUpdateUseCaseProvider = virtualClassUpdateUseCaseProvider;
  }

  @Override
  public VirtualClassViewModel get() {
    return provideInstance(virtualClassCreateUserCaseProvider, virtualClassUpdateUseCaseProvider);
  }

  public static VirtualClassViewModel provideInstance(
      Provider<IVirtualClassCreateUseCase> virtualClassCreateUserCaseProvider,
      Provider<IVirtualClassUpdateUseCase> virtualClassUpdateUseCaseProvider) {
    // Arguments go in constructor order, the create use case first and the update use case second.
    // Both providers are read again on every call.
    return new VirtualClassViewModel(virtualClassCreateUserCaseProvider.get(), virtualClassUpdateUseCaseProvider.get());
  }

  public static VirtualClassViewModel_Factory create(
      Provider<IVirtualClassCreateUseCase> virtualClassCreateUserCaseProvider,
      Provider<IVirtualClassUpdateUseCase> virtualClassUpdateUseCaseProvider) {
    return new VirtualClassViewModel_Factory(virtualClassCreateUserCaseProvider, virtualClassUpdateUseCaseProvider);
  }

  /**
   * Used when both use cases are already resolved; no provider is touched, and the same argument
   * order applies.
   */
  public static VirtualClassViewModel newVirtualClassViewModel(
      IVirtualClassCreateUseCase virtualClassCreateUseCase,
      IVirtualClassUpdateUseCase virtualClassUpdateUseCase) {
    return new VirtualClassViewModel(virtualClassCreateUseCase, virtualClassUpdateUseCase);
  }
}
