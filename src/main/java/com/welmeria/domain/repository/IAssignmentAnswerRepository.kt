package com.welmeria.domain.repository

import com.welmeria.domain.entities.AssignmentAnswer
import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.params.AssignmentReviewParams

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Reads come from local storage as Observables, while fetchAssignmentAnswers only signals
 * completion; server review results return a Response through a Single.
 */
interface IAssignmentAnswerRepository {

    /**
     * Get locally stored assignment answers
     */
    fun getAssignmentAnswers(): Observable<List<AssignmentAnswer>>

    /**
     * Fetch assignment answers from server
     */
    fun fetchAssignmentAnswers(): Completable

    /**
     * Get assignment answers of given [assignmentId]
     */
    fun getAssignmentAnswersByAssignment(assignmentId: Long): Observable<AssignmentAnswer>

    /**
     * Update status of this [AssignmentAnswer]
     */
    fun reviewAssignmentAnswer(params: AssignmentReviewParams): Single<Response>
}
