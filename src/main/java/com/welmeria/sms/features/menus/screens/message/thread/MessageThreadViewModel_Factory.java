package com.welmeria.sms.features.menus.screens.message.thread;

import com.welmeria.domain.usecase.IMessagesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageThreadViewModel_Factory implements Factory<MessageThreadViewModel> {
  private final Provider<IMessagesUseCase> messagesUseCaseProvider;

  public MessageThreadViewModel_Factory(Provider<IMessagesUseCase> messagesUseCaseProvider) {
    this.messagesUseCaseProvider = messagesUseCaseProvider;
  }

  @Override
  public MessageThreadViewModel get() {
    return provideInstance(messagesUseCaseProvider);
  }

  public static MessageThreadViewModel provideInstance(
      Provider<IMessagesUseCase> messagesUseCaseProvider) {
    return new MessageThreadViewModel(messagesUseCaseProvider.get());
  }

  public static MessageThreadViewModel_Factory create(
      Provider<IMessagesUseCase> messagesUseCaseProvider) {
    return new MessageThreadViewModel_Factory(messagesUseCaseProvider);
  }

  /**
   * Skips the provider entirely and wraps a use case the caller already holds.
   */
  public static MessageThreadViewModel newMessageThreadViewModel(
      IMessagesUseCase messagesUseCase) {
    return new MessageThreadViewModel(messagesUseCase);
  }
}
