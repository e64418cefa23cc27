/*
 * Creates an assignment by wrapping the params in an Optional and passing them through getSingle
 * to AssignmentRepository.createAssignment, returning its Single unchanged.
 */
package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.AssignmentRepository
import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.params.AssignmentCreateParams
import com.welmeria.domain.usecase.IAssignmentCreateUseCase

import io.reactivex.Single

class AssignmentCreateUseCase(private val repository: AssignmentRepository) :
    IAssignmentCreateUseCase {
    override fun createAssignment(params: AssignmentCreateParams): Single<Response> {
        return getSingle(Optional.of(params))
    }

    /**
     * The Optional must be present, since get() is called without a check.
     */
    override fun getSingle(params: Optional<AssignmentCreateParams>): Single<Response> {
        return repository.createAssignment(params.get())
    }
}
