/*
 * Declares posting an assignment review from AssignmentReviewParams, answered by one Response or
 * an error through a Single.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.params.AssignmentReviewParams
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Single

interface IAssignmentReviewUseCase : ReactiveUseCase.SendUseCase<AssignmentReviewParams, Response> {
    fun postAssignmentReview(params: AssignmentReviewParams): Single<Response>
}
