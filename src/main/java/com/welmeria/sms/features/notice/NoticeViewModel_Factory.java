/*
 * Creates NoticeViewModel instances from an INoticeUseCase provider. get calls provideInstance,
 * which reads the provider and passes the value to the constructor. Each get builds a new view
 * model.
 */
package com.welmeria.sms.features.notice;

import com.welmeria.domain.usecase.INoticeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoticeViewModel_Factory implements Factory<NoticeViewModel> {
  private final Provider<INoticeUseCase> notificationUseCaseProvider;

  public NoticeViewModel_Factory(Provider<INoticeUseCase> notificationUseCaseProvider) {
    this.notificationUseCaseProvider = notificationUseCaseProvider;
  }

  @Override
  public NoticeViewModel get() {
    return provideInstance(notificationUseCaseProvider);
  }

  public static NoticeViewModel provideInstance(
      Provider<INoticeUseCase> notificationUseCaseProvider) {
    return new NoticeViewModel(notificationUseCaseProvider.get());
  }

  public static NoticeViewModel_Factory create(
      Provider<INoticeUseCase> notificationUseCaseProvider) {
    return new NoticeViewModel_Factory(notificationUseCaseProvider);
  }

  /**
   * Builds the view model from a use case the caller already holds, with no provider involved.
   */
  public static NoticeViewModel newNoticeViewModel(INoticeUseCase noticeUseCase) {
    return new NoticeViewModel(noticeUseCase);
  }
}
