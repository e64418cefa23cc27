/*
 * Changes a leave application's status through the repository and returns its Single<Response> as
 * is. changeStatus wraps the id and status in a ChangeLeaveApplicationStatusParams, so every call
 * goes through getSingle.
 */
package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.LeaveApplicationRepository
import com.welmeria.domain.entities.LeaveApplicationStatus
import com.welmeria.domain.entities.Response
import com.welmeria.domain.usecase.ChangeLeaveApplicationStatusParams
import com.welmeria.domain.usecase.ILeaveApplicationStatusChangeUseCase

import io.reactivex.Single

class LeaveApplicationStatusChangeUseCase(private val repository: LeaveApplicationRepository) : ILeaveApplicationStatusChangeUseCase {

  override fun getSingle(params: Optional<ChangeLeaveApplicationStatusParams>): Single<Response> {

    // An empty Optional makes get() throw before the repository is called.
    return repository.changeLeaveApplicationStatus(params.get().leaveApplicationId, params.get().status)
  }

  override fun changeStatus(leaveApplicationId: Long, status: LeaveApplicationStatus): Single<Response> {
    return getSingle(Optional.of(ChangeLeaveApplicationStatusParams(leaveApplicationId, status)))
  }

}
