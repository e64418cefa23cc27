/*
 * Supplies EventViewModel instances built around an IEventUseCase. get() delegates to
 * provideInstance, which reads the Provider and calls the constructor, so each get() returns a new
 * view model.
 */
package com.welmeria.sms.features.event;

import com.welmeria.domain.usecase.IEventUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventViewModel_Factory implements Factory<EventViewModel> {
  private final Provider<IEventUseCase> eventUseCaseProvider;

  public EventViewModel_Factory(Provider<IEventUseCase> eventUseCaseProvider) {
    this.eventUseCaseProvider = eventUseCaseProvider;
  }

  @Override
  public EventViewModel get() {
    return provideInstance(eventUseCaseProvider);
  }

  public static EventViewModel provideInstance(Provider<IEventUseCase> eventUseCaseProvider) {
    return new EventViewModel(eventUseCaseProvider.get());
  }

  public static EventViewModel_Factory create(Provider<IEventUseCase> eventUseCaseProvider) {
    return new EventViewModel_Factory(eventUseCaseProvider);
  }

  /**
   * Builds directly from a use case the caller already has, with no Provider lookup.
   */
  public static EventViewModel newEventViewModel(IEventUseCase eventUseCase) {
    return new EventViewModel(eventUseCase);
  }
}
