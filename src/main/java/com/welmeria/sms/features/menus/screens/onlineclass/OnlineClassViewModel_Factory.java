/*
 * Creates OnlineClassViewModel objects that depend on two use cases, one for creating and one for
 * updating an online class. The factory holds a provider for each; get() forwards both to
 * provideInstance, which resolves them and passes them to the constructor in that fixed order,
 * create first, update second. newOnlineClassViewModel takes already resolved use cases for
 * callers that do not work with providers.
 */
package com.welmeria.sms.features.menus.screens.onlineclass;

import com.welmeria.domain.usecase.IOnlineClassCreateUseCase;
import com.welmeria.domain.usecase.IOnlineClassUpdateUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnlineClassViewModel_Factory implements Factory<OnlineClassViewModel> {
  /**
   * Provider for the create use case, which provideInstance always passes as the constructor's
   * first argument.
   */
  private final Provider<IOnlineClassCreateUseCase> onlineClassCreateUseCaseProvider;

  private final Provider<IOnlineClassUpdateUseCase> onlineClassUpdateUseCaseProvider;

  public OnlineClassViewModel_Factory(
      Provider<IOnlineClassCreateUseCase> onlineClassCreateUseCaseProvider,
      Provider<IOnlineClassUpdateUseCase> onlineClassUpdateUseCaseProvider) {
    this.onlineClassCreateUseCaseProvider = onlineClassCreateUseCaseProvider;
    this.onlineClassUpdateUseCaseProvider = onlineClassUpdateUseCaseProvider;
  }

  @Override
  public OnlineClassViewModel get() {
    return provideInstance(onlineClassCreateUseCaseProvider, onlineClassUpdateUseCaseProvider);
  }

  /**
   * Resolves both providers once per call, so two view models built by this method hold use cases
   * from two separate get() calls each.
   */
  public static OnlineClassViewModel provideInstance(
      Provider<IOnlineClassCreateUseCase> onlineClassCreateUseCaseProvider,
      Provider<IOnlineClassUpdateUseCase> onlineClassUpdateUseCaseProvider) {
    return new OnlineClassViewModel(onlineClassCreateUseCaseProvider.get(), onlineClassUpdateUseCaseProvider.get());
  }

  public static OnlineClassViewModel_Factory create(
      Provider<IOnlineClassCreateUseCase> onlineClassCreateUseCaseProvider,
      Provider<IOnlineClassUpdateUseCase> onlineClassUpdateUseCaseProvider) {
    return new OnlineClassViewModel_Factory(onlineClassCreateUseCaseProvider, onlineClassUpdateUseCaseProvider);
  }

  /**
   * Argument order mirrors the constructor; swapping the two would not compile, since the
   * parameter types differ.
   */
  public static OnlineClassViewModel newOnlineClassViewModel(
      IOnlineClassCreateUseCase onlineClassCreateUseCase,
      IOnlineClassUpdateUseCase onlineClassUpdateUseCase) {
    return new OnlineClassViewModel(onlineClassCreateUseCase, onlineClassUpdateUseCase);
  }
}
