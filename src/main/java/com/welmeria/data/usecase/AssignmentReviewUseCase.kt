/*
 * Posts a review of an assignment answer: the params are wrapped in an Optional for getSingle,
 * unwrapped there, and sent to AssignmentAnswerRepository.reviewAssignmentAnswer, whose Single is
 * returned as is.
 */
package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.AssignmentAnswerRepository
import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.params.AssignmentReviewParams
import com.welmeria.domain.usecase.IAssignmentReviewUseCase

import io.reactivex.Single

class AssignmentReviewUseCase(private val assignmentRepository: AssignmentAnswerRepository) :
    IAssignmentReviewUseCase {
    override fun postAssignmentReview(params: AssignmentReviewParams): Single<Response> {
        return getSingle(Optional.of(params))
    }

    override fun getSingle(params: Optional<AssignmentReviewParams>): Single<Response> {
        return assignmentRepository.reviewAssignmentAnswer(params.get())
    }
}
