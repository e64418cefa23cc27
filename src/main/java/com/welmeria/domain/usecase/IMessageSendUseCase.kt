/*
 * Declares message sending from MessageSendParams; the Single yields a Message rather than a
 * Response, or an error.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.Message
import com.welmeria.domain.entities.params.MessageSendParams
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Single

interface IMessageSendUseCase : ReactiveUseCase.SendUseCase<MessageSendParams, Message> {
    fun sendMessages(params: MessageSendParams): Single<Message>
}
