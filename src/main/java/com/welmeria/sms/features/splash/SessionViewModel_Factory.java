/*
 * Supplies SessionViewModel objects built around an ISessionUseCase. get goes through
 * provideInstance, so every call creates a new view model from whatever the provider returns at
 * that moment.
 */
package com.welmeria.sms.features.splash;

import com.welmeria.domain.usecase.ISessionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionViewModel_Factory implements Factory<SessionViewModel> {
  private final Provider<ISessionUseCase> sessionUseCaseProvider;

  public SessionViewModel_Factory(Provider<ISessionUseCase> sessionUseCaseProvider) {
    this.sessionUseCaseProvider = sessionUseCaseProvider;
  }

  @Override
  public SessionViewModel get() {
    return provideInstance(sessionUseCaseProvider);
  }

  public static SessionViewModel provideInstance(
      Provider<ISessionUseCase> sessionUseCaseProvider) {
    // The use case is fetched here, when a view model is built, not when the factory is created.
    return new SessionViewModel(sessionUseCaseProvider.get());
  }

  public static SessionViewModel_Factory create(
      Provider<ISessionUseCase> sessionUseCaseProvider) {
    return new SessionViewModel_Factory(sessionUseCaseProvider);
  }

  /**
   * For callers that already hold an ISessionUseCase and need no provider.
   */
  public static SessionViewModel newSessionViewModel(ISessionUseCase sessionUseCase) {
    return new SessionViewModel(sessionUseCase);
  }
}
