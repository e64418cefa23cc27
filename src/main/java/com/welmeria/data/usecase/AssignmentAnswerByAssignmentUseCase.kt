/*
 * Looks up the answer for a single assignment id: the public method wraps the id in an Optional
 * and hands it to getBehaviorStream, which unwraps it and returns the repository's stream
 * unchanged.
 */
package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.AssignmentAnswerRepository
import com.welmeria.domain.entities.AssignmentAnswer
import com.welmeria.domain.usecase.IAssignmentAnswerByAssignmentUseCase

import io.reactivex.Observable

class AssignmentAnswerByAssignmentUseCase(private val assignmentRepository: AssignmentAnswerRepository) :
    IAssignmentAnswerByAssignmentUseCase {
    override fun getAssignmentAnswer(assignmentId: Long): Observable<AssignmentAnswer> {
        return getBehaviorStream(Optional.of(assignmentId))
    }

    override fun getBehaviorStream(params: Optional<Long>): Observable<AssignmentAnswer> {
        return assignmentRepository.getAssignmentAnswersByAssignment(params.get())
    }
}
