/*
 * Updates a virtual class; its declared input type VirtualClassUpdateParams pairs an id with
 * create params, while updateVirtualClass receives both as separate arguments.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.params.VirtualClassCreateParams
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Single

interface IVirtualClassUpdateUseCase: ReactiveUseCase.SendUseCase<VirtualClassUpdateParams, Response> {
    fun updateVirtualClass(id: Long, params: VirtualClassCreateParams): Single<Response>
}
