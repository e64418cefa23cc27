/*
 * Declares assignment creation: AssignmentCreateParams go in and one Response or an error comes
 * back as a Single.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.params.AssignmentCreateParams
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Single

interface IAssignmentCreateUseCase : ReactiveUseCase.SendUseCase<AssignmentCreateParams, Response> {
    fun createAssignment(params: AssignmentCreateParams): Single<Response>
}
