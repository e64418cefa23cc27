/*
 * Builds VirtualClassListViewModel instances from a virtual-class use case and a delete use case.
 * get passes both providers to provideInstance, which reads each one once and calls the
 * constructor. newVirtualClassListViewModel takes use cases the caller has already obtained.
 * create only wraps the two providers, and no view model is kept, so each get returns a new one.
 */
package com.welmeria.sms.features.menus.screens.virtualclass.list;

import com.welmeria.domain.usecase.IVirtualClassDeleteUseCase;
import com.welmeria.domain.usecase.IVirtualClassUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VirtualClassListViewModel_Factory implements Factory<VirtualClassListViewModel> {
  private final Provider<IVirtualClassUseCase> virtualClassUseCaseProvider;

  private final Provider<IVirtualClassDeleteUseCase> virtualClassDeleteUseCaseProvider;

  public VirtualClassListViewModel_Factory(Provider<IVirtualClassUseCase> virtualClassUseCaseProvider,
      Provider<IVirtualClassDeleteUseCase> virtualClassDeleteUseCaseProvider) {
    this.virtualClassUseCaseProvider = virtualClassUseCaseProvider;
    this.virtualClassDeleteUseCaseProvider = virtualClassDeleteUseCaseProvider;
  }

  @Override
  public VirtualClassListViewModel get() {
    return provideInstance(virtualClassUseCaseProvider, virtualClassDeleteUseCaseProvider);
  }

  public static VirtualClassListViewModel provideInstance(
      Provider<IVirtualClassUseCase> virtualClassUseCaseProvider,
      Provider<IVirtualClassDeleteUseCase> virtualClassDeleteUseCaseProvider) {
    // The order follows the constructor: the general use case first and the delete use case
    // second. An exception from either provider is thrown out of get before any view model exists.
    return new VirtualClassListViewModel(virtualClassUseCaseProvider.get(), virtualClassDeleteUseCaseProvider.get());
  }

  public static VirtualClassListViewModel_Factory create(
      Provider<IVirtualClassUseCase> virtualClassUseCaseProvider,
      Provider<IVirtualClassDeleteUseCase> virtualClassDeleteUseCaseProvider) {
    return new VirtualClassListViewModel_Factory(virtualClassUseCaseProvider, virtualClassDeleteUseCaseProvider);
  }

  /**
   * Bypasses the providers; the caller supplies both use cases in constructor order.
   */
  public static VirtualClassListViewModel newVirtualClassListViewModel(
      IVirtualClassUseCase virtualClassUseCase,
      IVirtualClassDeleteUseCase virtualClassDeleteUseCase) {
    return new VirtualClassListViewModel(virtualClassUseCase, virtualClassDeleteUseCase);
  }
}
