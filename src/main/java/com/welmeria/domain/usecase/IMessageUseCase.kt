/*
 * Declares lookup of Message lists for one Long id, emitted through an Observable.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.Message
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Observable

interface IMessageUseCase : ReactiveUseCase.RetrieveUseCase<Long, List<Message>> {
    fun getMessages(id: Long): Observable<List<Message>>
}
