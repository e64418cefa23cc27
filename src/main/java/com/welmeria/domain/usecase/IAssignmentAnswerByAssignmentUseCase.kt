/*
 * Declares lookup of one AssignmentAnswer keyed by a Long assignment id, emitted through an
 * Observable.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.AssignmentAnswer
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Observable

interface IAssignmentAnswerByAssignmentUseCase : ReactiveUseCase.RetrieveUseCase<Long, AssignmentAnswer> {
    fun getAssignmentAnswer(assignmentId: Long): Observable<AssignmentAnswer>
}
