/*
 * Keeps assignments in a local Room store and keeps that store in step with the server API. Reads
 * come straight from the DAO, while fetchAssignments downloads the server list, maps it to domain
 * objects and passes it to assignmentDao.cleanInstall. Each write (upload answer, create, update,
 * delete) sends its request and turns the server message into a Response. It then re-runs
 * fetchAssignments with errors swallowed, so a failed refresh never fails the write itself. Delete
 * also removes the local row as soon as the server call succeeds, before that refresh.
 */
package com.welmeria.data.repository

import com.welmeria.data.api.retrofit.server.ApiServiceProxy
import com.welmeria.data.cache.room.dao.AssignmentDao
import com.welmeria.data.entities.request.RawAssignmentUploadParams
import com.welmeria.data.entities.response.RawAssignment
import com.welmeria.data.entities.response.core.ApiResponse
import com.welmeria.domain.entities.Assignment
import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.params.AssignmentAnswerUploadParams
import com.welmeria.domain.entities.params.AssignmentCreateParams
import com.welmeria.domain.repository.IAssignmentRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Assignment Repository
 */
class AssignmentRepository @Inject constructor(
    private val apiService: ApiServiceProxy,
    private val assignmentDao: AssignmentDao
) : IAssignmentRepository {
    /**
     * Reads only the local cache; no network request is made here.
     */
    override fun getAssignments(): Observable<List<Assignment>> {
        return assignmentDao.getAssignments()
    }

    /**
     * Completes once cleanInstall has finished with the mapped list, and ignoreElement discards
     * its result. Any network, mapping or DAO error fails the Completable.
     */
    override fun fetchAssignments(): Completable {
        return apiService.getAssignments()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { assignments: List<RawAssignment> -> mapRawAssignmentToAssignment(assignments) }
            .flatMap { assignmentDao.cleanInstall(it) }
            .ignoreElement()
    }

    override fun uploadAssignmentAnswer(
        answerUploadParams: AssignmentAnswerUploadParams
    ): Single<Response> {
        // The contents list is copied into an array for the request body, and a null server
        // message becomes "". onErrorComplete drops any refresh error, so the caller still
        // receives the upload's Response even if re-fetching fails.
        return apiService.uploadAssignmentAnswer(
                RawAssignmentUploadParams(
                    assignmentId = answerUploadParams.assignmentId,
                    assignmentAnswerId = answerUploadParams.assignmentAnswerId,
                    title = answerUploadParams.title,
                    description = answerUploadParams.description,
                    contents = answerUploadParams.contents.toTypedArray()
                )
            )
            .map { it: ApiResponse<String> -> Response(message = it.message ?: "") }
            .flatMap { fetchAssignments().onErrorComplete().andThen(Single.just(it)) }
    }

    override fun createAssignment(params: AssignmentCreateParams): Single<Response> {
        return apiService.createAssignments(params)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { it: ApiResponse<Any> -> Response(it.message ?: "") }
            .flatMap { fetchAssignments().onErrorComplete().andThen(Single.just(it)) }
    }

    override fun updateAssignment(id: Long, params: AssignmentCreateParams): Single<Response> {
        return apiService.updateAssignments(id = id, params = params)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { it: ApiResponse<Any> -> Response(it.message ?: "") }
            .flatMap { fetchAssignments().onErrorComplete().andThen(Single.just(it)) }
    }

    /**
     * The local delete runs in the first flatMap, only after the server call succeeds. If the DAO
     * delete fails, the chain errors and no refresh or Response follows.
     */
    override fun deleteAssignment(id: Long): Single<Response> {
        return apiService.deleteAssignments(id = id)
            .flatMap { assignmentDao.delete(id).andThen(Single.just(it)) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { it: ApiResponse<Any> -> Response(it.message ?: "") }
            .flatMap { fetchAssignments().onErrorComplete().andThen(Single.just(it)) }
    }
}
