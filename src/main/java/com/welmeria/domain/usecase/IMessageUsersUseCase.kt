/*
 * Declares message user access keyed by ConversationOpponentsParams; both methods take the same
 * params type, fetchMessageUsers completing without a value and getMessageUsers emitting
 * MessageUser lists through an Observable.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.MessageUser
import com.welmeria.domain.entities.params.ConversationOpponentsParams
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Completable
import io.reactivex.Observable

interface IMessageUsersUseCase : ReactiveUseCase.RetrieveUseCase<ConversationOpponentsParams, List<MessageUser>> {
    fun fetchMessageUsers(params: ConversationOpponentsParams): Completable

    fun getMessageUsers(params: ConversationOpponentsParams): Observable<List<MessageUser>>
}
