/*
 * Declares deleting an assignment by its Long id, resolving to one Response through a Single.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.Response
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Single

interface IAssignmentDeleteUseCase : ReactiveUseCase.DeleteUseCase<Long, Response> {
    fun deleteAssignment(id: Long): Single<Response>
}
