/*
 * Handles leave applications through the API: listing them, creating one and changing the status
 * of one. Every call subscribes and observes on the IO scheduler. The list is mapped with
 * mapRawLeaveRequestToLeaveRequest. Create and status change reduce the reply to a Response
 * holding its message, or an empty string when the message is null.
 */
package com.welmeria.data.repository

import com.welmeria.data.api.retrofit.server.ApiServiceProxy
import com.welmeria.data.entities.request.RawLeaveApplicationParams
import com.welmeria.data.entities.request.RawLeaveApplicationStatusChangeParams
import com.welmeria.domain.entities.LeaveApplication
import com.welmeria.domain.entities.LeaveApplicationStatus
import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.params.LeaveApplicationParams
import com.welmeria.domain.repository.ILeaveApplicationRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class LeaveApplicationRepository @Inject constructor(
    private val apiService: ApiServiceProxy
) : ILeaveApplicationRepository {

    /**
     * Both scheduler calls use IO, so the mapping to domain objects also runs off the caller's
     * thread.
     */
    override fun getLeaveApplications(): Observable<List<LeaveApplication>> {
        return apiService.getLeaveRequests()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { mapRawLeaveRequestToLeaveRequest(it) }
            .toObservable()
    }

    override fun fetchLeaveApplications(): Completable {
        return Completable.complete()
    }

    override fun createLeaveApplication(params: LeaveApplicationParams): Single<Response> {
        // Domain params are copied field by field into the raw request body, with the English and
        // Nepali forms of each date sent as separate fields.
        return apiService.createLeaveRequests(
            RawLeaveApplicationParams(
                title = params.title,
                subject = params.subject,
                fromEnglishDate = params.fromEnglishDate,
                fromNepaliDate = params.fromNepaliDate,
                toEnglishDate = params.toEnglishDate,
                toNepaliDate = params.toNepaliDate
            )
        ).subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { Response(it.message ?: "") }
            .doAfterSuccess {
                // Runs only after the mapped Response has been emitted successfully, so an error
                // from the request skips it.
                fetchLeaveApplications()
            }
    }

    /**
     * The id goes in as a named argument ahead of the positional body argument, which Kotlin
     * accepts since the named one keeps its position.
     */
    override fun changeLeaveApplicationStatus(
        leaveApplicationId: Long,
        status: LeaveApplicationStatus
    ): Single<Response> {
        // The status goes into the request body as its type value.
        return apiService.changeLeaveRequestsStatus(
            leaveApplicationId = leaveApplicationId,
            RawLeaveApplicationStatusChangeParams(status.type)
        ).subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { Response(it.message ?: "") }
    }
}
