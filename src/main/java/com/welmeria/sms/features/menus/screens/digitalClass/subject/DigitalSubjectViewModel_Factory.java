/*
 * Creates DigitalSubjectViewModel instances for Dagger around an IDigitalSubjectUseCase. get()
 * forwards the stored provider to provideInstance, which reads a single use case and calls the
 * constructor, so each get() yields a new view model. newDigitalSubjectViewModel builds one from a
 * use case the caller supplies directly, without involving a provider.
 */
package com.welmeria.sms.features.menus.screens.digitalClass.subject;

import com.welmeria.domain.usecase.IDigitalSubjectUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DigitalSubjectViewModel_Factory implements Factory<DigitalSubjectViewModel> {
  private final Provider<IDigitalSubjectUseCase> dcSubjectUseCaseProvider;

  public DigitalSubjectViewModel_Factory(
      Provider<IDigitalSubjectUseCase> dcSubjectUseCaseProvider) {
    this.dcSubjectUseCaseProvider = dcSubjectUseCaseProvider;
  }

  @Override
  public DigitalSubjectViewModel get() {
    return provideInstance(dcSubjectUseCaseProvider);
  }

  public static DigitalSubjectViewModel provideInstance(
      Provider<IDigitalSubjectUseCase> dcSubjectUseCaseProvider) {
    // The provider is read once for each view model built, at build time, so sharing of use cases
    // between view models follows the provider's scope.
    return new DigitalSubjectViewModel(dcSubjectUseCaseProvider.get());
  }

  public static DigitalSubjectViewModel_Factory create(
      Provider<IDigitalSubjectUseCase> dcSubjectUseCaseProvider) {
    return new DigitalSubjectViewModel_Factory(dcSubjectUseCaseProvider);
  }

  public static DigitalSubjectViewModel newDigitalSubjectViewModel(
      IDigitalSubjectUseCase dcSubjectUseCase) {
    return new DigitalSubjectViewModel(dcSubjectUseCase);
  }
}
