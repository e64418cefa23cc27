/*
 * Declares leave status change; the generic type binds ChangeLeaveApplicationStatusParams, while
 * changeStatus takes its application id and status as separate arguments.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.LeaveApplicationStatus
import com.welmeria.domain.entities.Response
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Single

interface ILeaveApplicationStatusChangeUseCase : ReactiveUseCase.SendUseCase<ChangeLeaveApplicationStatusParams, Response> {
    fun changeStatus(leaveApplicationId: Long, status: LeaveApplicationStatus): Single<Response>
}
