/*
 * Builds HomeViewModel instances from three use cases: events, notifications and featured images.
 * get() passes the three stored Providers to provideInstance, which resolves each one and calls
 * the constructor, so every get() yields a new view model with fresh lookups. All entry points
 * keep one argument order: event, notification, featured images. Because the three interface types
 * differ, swapping two arguments fails to compile rather than wiring them up silently.
 */
package com.welmeria.sms.features.home;

import com.welmeria.domain.usecase.IEventUseCase;
import com.welmeria.domain.usecase.IFeaturedImagesUseCase;
import com.welmeria.domain.usecase.INotificationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<IEventUseCase> eventUserCaseProvider;

  private final Provider<INotificationUseCase> notificationUseCaseProvider;

  private final Provider<IFeaturedImagesUseCase> featuredImageUseCaseProvider;

  public HomeViewModel_Factory(Provider<IEventUseCase> eventUserCaseProvider,
      Provider<INotificationUseCase> notificationUseCaseProvider,
      Provider<IFeaturedImagesUseCase> featuredImageUseCaseProvider) {
    this.eventUserCaseProvider = eventUserCaseProvider;
    this.notificationUseCaseProvider = notificationUseCaseProvider;
    this.featuredImageUseCaseProvider = featuredImageUseCaseProvider;
  }

  @Override
  public HomeViewModel get() {
    return provideInstance(eventUserCaseProvider, notificationUseCaseProvider, featuredImageUseCaseProvider);
  }

  public static HomeViewModel provideInstance(Provider<IEventUseCase> eventUserCaseProvider,
      Provider<INotificationUseCase> notificationUseCaseProvider,
      Provider<IFeaturedImagesUseCase> featuredImageUseCaseProvider) {
    // Providers are read left to right. If one throws, those before it have already been resolved,
    // but no view model is created.
    return new HomeViewModel(eventUserCaseProvider.get(), notificationUseCaseProvider.get(), featuredImageUseCaseProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<IEventUseCase> eventUserCaseProvider,
      Provider<INotificationUseCase> notificationUseCaseProvider,
      Provider<IFeaturedImagesUseCase> featuredImageUseCaseProvider) {
    return new HomeViewModel_Factory(eventUserCaseProvider, notificationUseCaseProvider, featuredImageUseCaseProvider);
  }

  /**
   * For callers that already hold all three use cases.
   */
  public static HomeViewModel newHomeViewModel(IEventUseCase eventUserCase,
      INotificationUseCase notificationUseCase, IFeaturedImagesUseCase featuredImageUserCase) {
    return new HomeViewModel(eventUserCase, notificationUseCase, featuredImageUserCase);
  }
}
