/*
 * Declares sending an AssignmentAnswerUploadParams and getting back one Response, or an error,
 * through a Single.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.params.AssignmentAnswerUploadParams
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Single

interface IAssignmentAnswerUploadUseCase : ReactiveUseCase.SendUseCase<AssignmentAnswerUploadParams, Response> {
    fun uploadAssignment(answerUploadParams: AssignmentAnswerUploadParams): Single<Response>
}
