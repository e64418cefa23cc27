package com.welmeria.sms.features.menus.screens.message.opponents;

import com.welmeria.domain.usecase.IMessageUsersUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a MessageOpponentsViewModel, pulling a use case from its provider on every get().
 */
public final class MessageOpponentsViewModel_Factory implements Factory<MessageOpponentsViewModel> {
  private final Provider<IMessageUsersUseCase> messagesUsersUseCaseProvider;

  public MessageOpponentsViewModel_Factory(
      Provider<IMessageUsersUseCase> messagesUsersUseCaseProvider) {
    this.messagesUsersUseCaseProvider = messagesUsersUseCaseProvider;
  }

  @Override
  public MessageOpponentsViewModel get() {
    return provideInstance(messagesUsersUseCaseProvider);
  }

  public static MessageOpponentsViewModel provideInstance(
      Provider<IMessageUsersUseCase> messagesUsersUseCaseProvider) {
    // Each call asks the provider again, so unscoped bindings give each view model a fresh use
    // case.
    return new MessageOpponentsViewModel(messagesUsersUseCaseProvider.get());
  }

  public static MessageOpponentsViewModel_Factory create(
      Provider<IMessageUsersUseCase> messagesUsersUseCaseProvider) {
    return new MessageOpponentsViewModel_Factory(messagesUsersUseCaseProvider);
  }

  /**
   * Takes a ready use case for callers that resolved the dependency themselves.
   */
  public static MessageOpponentsViewModel newMessageOpponentsViewModel(
      IMessageUsersUseCase messagesUsersUseCase) {
    return new MessageOpponentsViewModel(messagesUsersUseCase);
  }
}
