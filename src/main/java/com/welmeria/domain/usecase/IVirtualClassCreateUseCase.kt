/*
 * Creates a virtual class from VirtualClassCreateParams, the same type the update use case reuses,
 * emitting one Response or an error through a Single.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.params.VirtualClassCreateParams
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Single

interface IVirtualClassCreateUseCase: ReactiveUseCase.SendUseCase<VirtualClassCreateParams, Response> {
    fun createVirtualClass(params: VirtualClassCreateParams): Single<Response>
}
