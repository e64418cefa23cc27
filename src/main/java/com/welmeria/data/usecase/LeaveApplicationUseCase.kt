/*
 * Exposes the repository's leave application stream and a Completable that asks the repository to
 * load them. Nothing here links the two, so callers start fetchLeaveRequest themselves.
 */
package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.LeaveApplicationRepository
import com.welmeria.domain.entities.LeaveApplication
import com.welmeria.domain.usecase.ILeaveApplicationUseCase

import io.reactivex.Completable
import io.reactivex.Observable

class LeaveApplicationUseCase(private val virtualClassRepository: LeaveApplicationRepository) :
    ILeaveApplicationUseCase {

  override fun getLeaveRequest(): Observable<List<LeaveApplication>> {

    return getBehaviorStream(Optional.empty())
  }

  override fun fetchLeaveRequest(): Completable {
    return virtualClassRepository.fetchLeaveApplications()
  }

  override fun getBehaviorStream(params: Optional<Nothing?>): Observable<List<LeaveApplication>> {
    // params is ignored, and the repository stream is returned unchanged.
    return virtualClassRepository.getLeaveApplications()
  }

}
