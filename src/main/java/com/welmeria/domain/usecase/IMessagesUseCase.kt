/*
 * Declares message access without parameters: fetchMessages completes and getMessages emits
 * Message lists, unlike the id-keyed IMessageUseCase.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.Message
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Completable
import io.reactivex.Observable

interface IMessagesUseCase : ReactiveUseCase.RetrieveUseCase<Nothing?, List<Message>> {
    fun fetchMessages(): Completable

    fun getMessages(): Observable<List<Message>>
}
