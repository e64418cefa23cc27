package com.welmeria.domain.repository

import com.welmeria.domain.entities.Message
import com.welmeria.domain.entities.MessageUser
import com.welmeria.domain.entities.params.ConversationOpponentsParams
import com.welmeria.domain.entities.params.MessageSendParams

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Conversations and opponents are read locally as Observables; sending returns the resulting
 * Message rather than a generic Response.
 */
interface IMessageRepository {

    /** Get locally stored conversations */
    fun getConversations(): Observable<List<Message>>

    /** Get locally stored conversation */
    fun getConversation(id: Long): Observable<List<Message>>

    /**
     * Get locally stored opponents
     */
    fun getOpponents(opponentsParams: ConversationOpponentsParams): Observable<List<MessageUser>>

    /**
     * Fetch opponents from server
     */
    fun fetchOpponents(opponentsParams: ConversationOpponentsParams): Completable

    /**
     * Send given message
     */
    fun sendMessage(params: MessageSendParams): Single<Message>
}
