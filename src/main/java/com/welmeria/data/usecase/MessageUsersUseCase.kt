/*
 * Gives the repository's stream of conversation opponents for the given
 * ConversationOpponentsParams. It also gives a Completable that asks the repository to fetch them
 * for the same params.
 */
package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.MessageRepository
import com.welmeria.domain.entities.MessageUser
import com.welmeria.domain.entities.params.ConversationOpponentsParams
import com.welmeria.domain.usecase.IMessageUsersUseCase

import io.reactivex.Completable
import io.reactivex.Observable

class MessageUsersUseCase(private val repository: MessageRepository) : IMessageUsersUseCase {

  override fun getMessageUsers(params: ConversationOpponentsParams): Observable<List<MessageUser>> {
    return getBehaviorStream(Optional.of(params))
  }

  override fun fetchMessageUsers(params: ConversationOpponentsParams): Completable {
    return repository.fetchOpponents(params)
  }

  /**
   * get() throws on an empty Optional. This stream never triggers fetchMessageUsers, which callers
   * run separately.
   */
  override fun getBehaviorStream(params: Optional<ConversationOpponentsParams>): Observable<List<MessageUser>> {
    return repository.getOpponents(params.get())
  }

}
