/*
 * Deletes an online class by its Long id, emitting one Response or an error through an RxJava
 * Single.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.Response
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Single

interface IOnlineClassDeleteUseCase: ReactiveUseCase.DeleteUseCase<Long, Response> {
    fun deleteOnlineClass(id: Long): Single<Response>
}
