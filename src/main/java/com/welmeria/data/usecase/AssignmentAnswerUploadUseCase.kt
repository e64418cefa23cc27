/*
 * Uploads an assignment answer: the params are wrapped in an Optional and passed to getSingle,
 * which unwraps them for AssignmentRepository and returns its Single as is.
 */
package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.AssignmentRepository
import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.params.AssignmentAnswerUploadParams
import com.welmeria.domain.usecase.IAssignmentAnswerUploadUseCase

import io.reactivex.Single

class AssignmentAnswerUploadUseCase(private val assignmentRepository: AssignmentRepository) :
    IAssignmentAnswerUploadUseCase {
    override fun uploadAssignment(answerUploadParams: AssignmentAnswerUploadParams): Single<Response> {
        return getSingle(Optional.of(answerUploadParams))
    }

    /**
     * get() is called without a check, so the Optional must hold a value; uploadAssignment always
     * supplies one.
     */
    override fun getSingle(params: Optional<AssignmentAnswerUploadParams>): Single<Response> {
        return assignmentRepository.uploadAssignmentAnswer(params.get())
    }
}
