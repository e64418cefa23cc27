/*
 * Builds OnlineClassListViewModel objects from two use cases, one for listing online classes and
 * one for deleting them. Both providers are stored at construction; get() hands them to the static
 * provideInstance, which resolves each and calls the constructor with the listing use case first
 * and the delete use case second. The static newOnlineClassListViewModel does the same with values
 * the caller has already obtained.
 */
package com.welmeria.sms.features.menus.screens.onlineclass.list;

import com.welmeria.domain.usecase.IOnlineClassDeleteUseCase;
import com.welmeria.domain.usecase.IOnlineClassUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnlineClassListViewModel_Factory implements Factory<OnlineClassListViewModel> {
  /**
   * Provider for the listing use case; it is not called until a view model is requested.
   */
  private final Provider<IOnlineClassUseCase> onlineClassUseCaseProvider;

  private final Provider<IOnlineClassDeleteUseCase> onlineClassDeleteUseCaseProvider;

  public OnlineClassListViewModel_Factory(
      Provider<IOnlineClassUseCase> onlineClassUseCaseProvider,
      Provider<IOnlineClassDeleteUseCase> onlineClassDeleteUseCaseProvider) {
    this.onlineClassUseCaseProvider = onlineClassUseCaseProvider;
    this.onlineClassDeleteUseCaseProvider = onlineClassDeleteUseCaseProvider;
  }

  @Override
  public OnlineClassListViewModel get() {
    return provideInstance(onlineClassUseCaseProvider, onlineClassDeleteUseCaseProvider);
  }

  /**
   * Each call performs two provider lookups and returns a new view model; no instance is reused
   * between calls.
   */
  public static OnlineClassListViewModel provideInstance(
      Provider<IOnlineClassUseCase> onlineClassUseCaseProvider,
      Provider<IOnlineClassDeleteUseCase> onlineClassDeleteUseCaseProvider) {
    return new OnlineClassListViewModel(onlineClassUseCaseProvider.get(), onlineClassDeleteUseCaseProvider.get());
  }

  public static OnlineClassListViewModel_Factory create(
      Provider<IOnlineClassUseCase> onlineClassUseCaseProvider,
      Provider<IOnlineClassDeleteUseCase> onlineClassDeleteUseCaseProvider) {
    return new OnlineClassListViewModel_Factory(onlineClassUseCaseProvider, onlineClassDeleteUseCaseProvider);
  }

  /**
   * Constructor wrapper that takes ready use cases, leaving any null checks to the view model
   * itself.
   */
  public static OnlineClassListViewModel newOnlineClassListViewModel(
      IOnlineClassUseCase onlineClassUseCase,
      IOnlineClassDeleteUseCase onlineClassDeleteUseCase) {
    return new OnlineClassListViewModel(onlineClassUseCase, onlineClassDeleteUseCase);
  }
}
