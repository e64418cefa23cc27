/*
 * Declares online admission creation from OnlineAdmissionParams, answered by one Response or an
 * error through a Single.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.params.OnlineAdmissionParams
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Single

interface IOnlineAdmissionCreateUseCase : ReactiveUseCase.SendUseCase<OnlineAdmissionParams, Response> {
    fun createOnlineAdmission(params: OnlineAdmissionParams): Single<Response>
}
