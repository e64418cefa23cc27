package com.welmeria.domain.repository

import com.welmeria.domain.entities.LeaveApplication
import com.welmeria.domain.entities.LeaveApplicationStatus
import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.params.LeaveApplicationParams

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * fetchLeaveApplications stores results locally, so callers observe getLeaveApplications rather
 * than the fetch. Create and status changes emit one server Response.
 */
interface ILeaveApplicationRepository {

  /**
   * Get locally stored leave applications
   */
  fun getLeaveApplications(): Observable<List<LeaveApplication>>

  /**
   * Fetch leave applications from server and store in local storage
   */
  fun fetchLeaveApplications(): Completable

  /**
   * Create leave application to server
   */
  fun createLeaveApplication(params: LeaveApplicationParams): Single<Response>

  /**
   * Change status of leave application
   */
  fun changeLeaveApplicationStatus(
      leaveApplicationId: Long,
      status: LeaveApplicationStatus
  ): Single<Response>
}
