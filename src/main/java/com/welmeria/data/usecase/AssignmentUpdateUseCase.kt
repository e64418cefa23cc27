/*
 * Updates an existing assignment: the id and the new params are bundled into one
 * AssignmentUpdateParams so they fit getSingle's single Optional argument, then split apart again
 * for AssignmentRepository.updateAssignment.
 */
package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.AssignmentRepository
import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.params.AssignmentCreateParams
import com.welmeria.domain.usecase.AssignmentUpdateParams
import com.welmeria.domain.usecase.IAssignmentUpdateUseCase

import io.reactivex.Single

class AssignmentUpdateUseCase (private val repository: AssignmentRepository) : IAssignmentUpdateUseCase {
    override fun updateAssignment(id: Long, params: AssignmentCreateParams): Single<Response> {
        return getSingle(Optional.of(AssignmentUpdateParams(id, params)))
    }

    /**
     * Both values come from the same Optional, which must be present for get() to succeed.
     */
    override fun getSingle(params: Optional<AssignmentUpdateParams>): Single<Response> {
        return repository.updateAssignment(params.get().id, params.get().params)
    }
}
