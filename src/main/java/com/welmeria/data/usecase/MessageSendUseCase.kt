/*
 * Sends a message by passing its MessageSendParams to the repository and returning the resulting
 * Single<Message>. sendMessages wraps the params in an Optional so the call goes through
 * getSingle.
 */
package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.MessageRepository
import com.welmeria.domain.entities.Message
import com.welmeria.domain.entities.params.MessageSendParams
import com.welmeria.domain.usecase.IMessageSendUseCase

import io.reactivex.Single

class MessageSendUseCase(private val repository: MessageRepository) : IMessageSendUseCase {

  override fun getSingle(params: Optional<MessageSendParams>): Single<Message> {
    return repository.sendMessage(params.get())
  }

  override fun sendMessages(params: MessageSendParams): Single<Message> {
    return getSingle(Optional.of(params))
  }

}
