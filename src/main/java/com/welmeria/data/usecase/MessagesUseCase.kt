/*
 * Exposes the repository's conversation list as an Observable. getMessages passes an empty
 * Optional because getBehaviorStream takes no input, and fetchMessages completes immediately
 * without touching the repository.
 */
package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.MessageRepository
import com.welmeria.domain.entities.Message
import com.welmeria.domain.usecase.IMessagesUseCase

import io.reactivex.Completable
import io.reactivex.Observable

class MessagesUseCase(private val repository: MessageRepository) : IMessagesUseCase {

  override fun getMessages(): Observable<List<Message>> {

    return getBehaviorStream(Optional.empty())
  }

  override fun fetchMessages(): Completable {

    return Completable.complete()
  }

  override fun getBehaviorStream(params: Optional<Nothing?>): Observable<List<Message>> {

    // params is ignored.
    return repository.getConversations()
  }

}
