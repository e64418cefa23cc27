/*
 * Creates DigitalClassViewModel objects, each built around an IDigitalClassUseCase. get() forwards
 * the stored provider to provideInstance, which reads one use case from it and calls the
 * constructor, so separate get() calls give separate view models. newDigitalClassViewModel builds
 * one from an existing use case, bypassing any provider.
 */
package com.welmeria.sms.features.menus.screens.digitalClass.classes;

import com.welmeria.domain.usecase.IDigitalClassUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DigitalClassViewModel_Factory implements Factory<DigitalClassViewModel> {
  private final Provider<IDigitalClassUseCase> dcGradeUseCaseProvider;

  public DigitalClassViewModel_Factory(
      Provider<IDigitalClassUseCase> dcGradeUseCaseProvider) {
    this.dcGradeUseCaseProvider = dcGradeUseCaseProvider;
  }

  @Override
  public DigitalClassViewModel get() {
    return provideInstance(dcGradeUseCaseProvider);
  }

  public static DigitalClassViewModel provideInstance(
      Provider<IDigitalClassUseCase> dcGradeUseCaseProvider) {
    // The provider is queried once per view model, at creation time, so whether use cases are
    // shared depends on how the provider is scoped.
    return new DigitalClassViewModel(dcGradeUseCaseProvider.get());
  }

  public static DigitalClassViewModel_Factory create(
      Provider<IDigitalClassUseCase> dcGradeUseCaseProvider) {
    return new DigitalClassViewModel_Factory(dcGradeUseCaseProvider);
  }

  public static DigitalClassViewModel newDigitalClassViewModel(IDigitalClassUseCase dcGradeUseCase) {
    return new DigitalClassViewModel(dcGradeUseCase);
  }
}
