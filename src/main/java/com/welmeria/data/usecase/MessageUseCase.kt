/*
 * Streams the messages of one conversation from the repository. getMessages wraps the id in an
 * Optional that getBehaviorStream unwraps with get(), which throws if the Optional is empty.
 */
package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.MessageRepository
import com.welmeria.domain.entities.Message
import com.welmeria.domain.usecase.IMessageUseCase

import io.reactivex.Observable

class MessageUseCase(private val repository: MessageRepository) : IMessageUseCase {

  override fun getBehaviorStream(params: Optional<Long>): Observable<List<Message>> {

    return repository.getConversation(params.get())
  }

  override fun getMessages(id: Long): Observable<List<Message>> {
    return getBehaviorStream(Optional.of(id))
  }

}
