/*
 * Adapts the messaging endpoints of ApiServiceProxy to the domain's message repository contract.
 * Each read calls one endpoint, turns every raw record into a domain Message or MessageUser
 * through the top-level mappers in this package, and converts the result to an Observable. Sending
 * wraps the domain parameters into a request body and maps the single reply. No state is held
 * beyond the injected proxy, so calls need no particular order.
 */
package com.welmeria.data.repository

import com.welmeria.data.api.retrofit.server.ApiServiceProxy
import com.welmeria.data.entities.request.RawMessageParams
import com.welmeria.data.entities.response.core.AppErrorException
import com.welmeria.domain.entities.Message
import com.welmeria.domain.entities.MessageUser
import com.welmeria.domain.entities.params.ConversationOpponentsParams
import com.welmeria.domain.entities.params.MessageSendParams
import com.welmeria.domain.repository.IMessageRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

class MessageRepository @Inject constructor(
    private val apiService: ApiServiceProxy
) : IMessageRepository {


    override fun getConversation(id: Long): Observable<List<Message>> {
        return apiService.getConversation(id)
            .map {
                // The outer map transforms the emitted list and the inner one each raw message in
                // it, so an empty list stays empty.
                it.map {
                    mapRawMessageToMessage(it)
                }
            }
            .toObservable()
    }

    override fun getConversations(): Observable<List<Message>> {
        return apiService.getConversations()
            .map {
                it.map {
                    mapRawMessageToMessage(it)
                }
            }
            .toObservable()
    }

    /**
     * A response that carries no data fails with a no-content error (a Single cannot emit null).
     */
    override fun sendMessage(params: MessageSendParams): Single<Message> {
        // The domain opponentId becomes the request's receiver and messageContent its content
        // field.
        return apiService.createMessage(
            RawMessageParams(
                receiver = params.opponentId, message =  params.message, content = params.messageContent
            )
        )
            .map {
                it.data?.let { data -> mapRawMessageToMessage(data) }
                    ?: throw AppErrorException.noContent("Message not available.")
            }
    }

    override fun getOpponents(opponentsParams: ConversationOpponentsParams): Observable<List<MessageUser>> {
        // Class and section ids from the params are passed through unchanged.
        return apiService.getConversationOpponents(
            opponentsParams.classId, opponentsParams.sectionId
        )
            .map { users ->
                users.map { user ->
                    mapRawMessageUser(user)
                }
            }.toObservable()
    }

    override fun fetchOpponents(opponentsParams: ConversationOpponentsParams): Completable {
        return io.reactivex.Completable.complete()
    }


}
