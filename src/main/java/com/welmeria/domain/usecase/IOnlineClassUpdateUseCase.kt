/*
 * Updates an online class; its declared input type OnlineClassUpdateParams pairs an id with create
 * params, while updateOnlineClass takes both as separate arguments.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.params.OnlineClassCreateParams
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Single

interface IOnlineClassUpdateUseCase: ReactiveUseCase.SendUseCase<OnlineClassUpdateParams, Response> {
    fun updateOnlineClass(id: Long, params: OnlineClassCreateParams): Single<Response>
}
