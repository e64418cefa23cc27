/*
 * Produces BusStationViewModel instances from an IBusStationsUseCase provider: get delegates to
 * provideInstance, which resolves the provider once and calls the constructor. create builds the
 * factory around a provider, and newBusStationViewModel skips providers and takes the use case
 * directly.
 */
package com.welmeria.sms.features.menus.screens.bus.stations;

import com.welmeria.domain.usecase.IBusStationsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BusStationViewModel_Factory implements Factory<BusStationViewModel> {
  private final Provider<IBusStationsUseCase> busStationUseCaseProvider;

  public BusStationViewModel_Factory(Provider<IBusStationsUseCase> busStationUseCaseProvider) {
    this.busStationUseCaseProvider = busStationUseCaseProvider;
  }

  @Override
  public BusStationViewModel get() {
    return provideInstance(busStationUseCaseProvider);
  }

  public static BusStationViewModel provideInstance(
      Provider<IBusStationsUseCase> busStationUseCaseProvider) {
    // Every call returns a fresh view model, because nothing is cached in this factory.
    return new BusStationViewModel(busStationUseCaseProvider.get());
  }

  public static BusStationViewModel_Factory create(
      Provider<IBusStationsUseCase> busStationUseCaseProvider) {
    return new BusStationViewModel_Factory(busStationUseCaseProvider);
  }

  public static BusStationViewModel newBusStationViewModel(IBusStationsUseCase ibsuc) {
    return new BusStationViewModel(ibsuc);
  }
}
