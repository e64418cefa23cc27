/*
 * Produces DigitalContentViewModel instances for Dagger, each wrapping an IDigitalContentUseCase.
 * get() passes the stored provider to the static provideInstance, which pulls one use case and
 * calls the constructor, so each get() creates a distinct view model. newDigitalContentViewModel
 * does the same from a use case the caller already has, with no provider.
 */
package com.welmeria.sms.features.menus.screens.digitalClass.content;

import com.welmeria.domain.usecase.IDigitalContentUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DigitalContentViewModel_Factory implements Factory<DigitalContentViewModel> {
  private final Provider<IDigitalContentUseCase> dcContentUseCaseProvider;

  public DigitalContentViewModel_Factory(
      Provider<IDigitalContentUseCase> dcContentUseCaseProvider) {
    this.dcContentUseCaseProvider = dcContentUseCaseProvider;
  }

  @Override
  public DigitalContentViewModel get() {
    return provideInstance(dcContentUseCaseProvider);
  }

  public static DigitalContentViewModel provideInstance(
      Provider<IDigitalContentUseCase> dcContentUseCaseProvider) {
    // The use case is fetched at the moment of creation, not when the factory is built, so each
    // view model receives whatever the provider returns then.
    return new DigitalContentViewModel(dcContentUseCaseProvider.get());
  }

  public static DigitalContentViewModel_Factory create(
      Provider<IDigitalContentUseCase> dcContentUseCaseProvider) {
    return new DigitalContentViewModel_Factory(dcContentUseCaseProvider);
  }

  public static DigitalContentViewModel newDigitalContentViewModel(
      IDigitalContentUseCase dcContentUseCase) {
    return new DigitalContentViewModel(dcContentUseCase);
  }
}
