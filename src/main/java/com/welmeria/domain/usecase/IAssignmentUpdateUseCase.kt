/*
 * Declares assignment update; the generic type binds AssignmentUpdateParams, while
 * updateAssignment takes its id and params as separate arguments.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.params.AssignmentCreateParams
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Single

interface IAssignmentUpdateUseCase : ReactiveUseCase.SendUseCase<AssignmentUpdateParams, Response> {
    fun updateAssignment(id: Long, params: AssignmentCreateParams): Single<Response>
}
