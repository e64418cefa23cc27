/*
 * Constructs BusesViewModel instances: get forwards to provideInstance, which resolves an
 * IBusesUseCase from the provider and hands it to the constructor, while newBusesViewModel builds
 * one from a use case the caller already has.
 */
package com.welmeria.sms.features.menus.screens.bus.list;

import com.welmeria.domain.usecase.IBusesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BusesViewModel_Factory implements Factory<BusesViewModel> {
  /**
   * Despite its name, this provider supplies the IBusesUseCase that is passed to BusesViewModel.
   */
  private final Provider<IBusesUseCase> schoolScheduleUseCaseProvider;

  public BusesViewModel_Factory(Provider<IBusesUseCase> schoolScheduleUseCaseProvider) {
    this.schoolScheduleUseCaseProvider = schoolScheduleUseCaseProvider;
  }

  @Override
  public BusesViewModel get() {
    return provideInstance(schoolScheduleUseCaseProvider);
  }

  public static BusesViewModel provideInstance(
      Provider<IBusesUseCase> schoolScheduleUseCaseProvider) {
    // A new view model is built on every call.
    return new BusesViewModel(schoolScheduleUseCaseProvider.get());
  }

  public static BusesViewModel_Factory create(
      Provider<IBusesUseCase> schoolScheduleUseCaseProvider) {
    return new BusesViewModel_Factory(schoolScheduleUseCaseProvider);
  }

  public static BusesViewModel newBusesViewModel(IBusesUseCase busesUseCase) {
    return new BusesViewModel(busesUseCase);
  }
}
