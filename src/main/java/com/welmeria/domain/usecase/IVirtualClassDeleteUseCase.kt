/*
 * Deletes a virtual class by its Long id, emitting one Response or an error through a Single.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.Response
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Single

interface IVirtualClassDeleteUseCase: ReactiveUseCase.DeleteUseCase<Long, Response> {
    fun deleteVirtualClass(id: Long): Single<Response>
}
