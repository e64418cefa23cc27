/*
 * Connects the API proxy to the domain assignment-answer interface, mapping raw answers with the
 * top-level helpers. Single-shot API calls become Observables where the interface asks for them,
 * and fetching completes at once.
 */
package com.welmeria.data.repository

import com.welmeria.data.api.retrofit.server.ApiServiceProxy
import com.welmeria.domain.entities.AssignmentAnswer
import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.params.AssignmentReviewParams
import com.welmeria.domain.repository.IAssignmentAnswerRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

class AssignmentAnswerRepository @Inject constructor(private val apiService: ApiServiceProxy)
    : IAssignmentAnswerRepository {

    override fun fetchAssignmentAnswers(): Completable = Completable.complete()

    override fun getAssignmentAnswers(): Observable<List<AssignmentAnswer>> = apiService.getAssignmentAnswers()
            .map { mapRawAssignmentAnswerToAssignmentAnswer(it) }
            .toObservable()

    /**
     * The id goes to the server as a string. The mapper also receives it as the fallback
     * assignmentId for when the response leaves that field null.
     */
    override fun getAssignmentAnswersByAssignment(assignmentId: Long): Observable<AssignmentAnswer> =
            apiService.getAssignmentAnswerByAssignment(assignmentId.toString())
                    .map { mapAssignmentAnswer(it, assignmentId) }
                    .toObservable()

    /**
     * A missing server message becomes an empty string.
     */
    override fun reviewAssignmentAnswer(params: AssignmentReviewParams): Single<Response> =
            apiService.reviewAssignment(params)
                    .map { Response(message = it.message ?: "") }

}
