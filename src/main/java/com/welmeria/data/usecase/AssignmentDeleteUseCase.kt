/*
 * Deletes the assignment with the given id: the id reaches getSingle inside an Optional, which
 * must be present, and AssignmentRepository's Single result is returned unchanged.
 */
package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.AssignmentRepository
import com.welmeria.domain.entities.Response
import com.welmeria.domain.usecase.IAssignmentDeleteUseCase

import io.reactivex.Single

class AssignmentDeleteUseCase(private val repository: AssignmentRepository) :
    IAssignmentDeleteUseCase {
    override fun deleteAssignment(id: Long): Single<Response> {
        return getSingle(Optional.of(id))
    }

    override fun getSingle(params: Optional<Long>): Single<Response> {
        return repository.deleteAssignment(params.get())
    }
}
