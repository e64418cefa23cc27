/*
 * Returns the stream of all assignment answers straight from AssignmentAnswerRepository; unlike
 * the album and book use cases, it does not trigger a fetch when a list is empty.
 */
package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.AssignmentAnswerRepository
import com.welmeria.domain.entities.AssignmentAnswer
import com.welmeria.domain.usecase.IAssignmentAnswerUseCase

import io.reactivex.Observable

class AssignmentAnswerUseCase(private val assignmentRepository: AssignmentAnswerRepository) :
    IAssignmentAnswerUseCase {
    override fun getAssignmentAnswer(): Observable<List<AssignmentAnswer>> {
        return getBehaviorStream(Optional.empty())
    }

    override fun getBehaviorStream(params: Optional<Nothing?>): Observable<List<AssignmentAnswer>> {
        return assignmentRepository.getAssignmentAnswers()
    }
}
