/*
 * Declares online class creation from OnlineClassCreateParams, answered by one Response or an
 * error through a Single.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.params.OnlineClassCreateParams
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Single

interface IOnlineClassCreateUseCase : ReactiveUseCase.SendUseCase<OnlineClassCreateParams, Response> {
    fun createOnlineClass(params: OnlineClassCreateParams): Single<Response>
}
