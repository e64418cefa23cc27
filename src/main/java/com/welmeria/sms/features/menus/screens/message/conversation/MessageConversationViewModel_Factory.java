/*
 * Builds MessageConversationViewModel objects from a message use case and a message-send use case.
 * get passes the two stored providers to provideInstance. That method resolves each once and calls
 * the constructor with the message use case first. create makes the factory from providers, while
 * newMessageConversationViewModel takes ready use cases.
 */
package com.welmeria.sms.features.menus.screens.message.conversation;

import com.welmeria.domain.usecase.IMessageSendUseCase;
import com.welmeria.domain.usecase.IMessageUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageConversationViewModel_Factory implements Factory<MessageConversationViewModel> {
    private final Provider<IMessageSendUseCase> messageSendUseCaseProvider;
    private final Provider<IMessageUseCase> messageUseCaseProvider;

    /**
     * The arguments come as message use case, then send use case, which is the opposite of the
     * field declarations. All the static methods follow this same order.
     */
    public MessageConversationViewModel_Factory(Provider<IMessageUseCase> provider, Provider<IMessageSendUseCase> provider2) {
        this.messageUseCaseProvider = provider;
        this.messageSendUseCaseProvider = provider2;
    }

    @Override
    public MessageConversationViewModel get() {
        return provideInstance(this.messageUseCaseProvider, this.messageSendUseCaseProvider);
    }

    public static MessageConversationViewModel provideInstance(Provider<IMessageUseCase> provider, Provider<IMessageSendUseCase> provider2) {
        // Each call resolves both providers once and returns a fresh view model.
        return new MessageConversationViewModel(provider.get(), provider2.get());
    }

    public static MessageConversationViewModel_Factory create(Provider<IMessageUseCase> provider, Provider<IMessageSendUseCase> provider2) {
        return new MessageConversationViewModel_Factory(provider, provider2);
    }

    public static MessageConversationViewModel newMessageConversationViewModel(IMessageUseCase iMessageUseCase, IMessageSendUseCase iMessageSendUseCase) {
        return new MessageConversationViewModel(iMessageUseCase, iMessageSendUseCase);
    }
}
