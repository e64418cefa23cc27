/*
 * Declares leave application creation from LeaveApplicationParams, answered by one Response or an
 * error through a Single.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.params.LeaveApplicationParams
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Single

interface ILeaveApplicationCreateUseCase : ReactiveUseCase.SendUseCase<LeaveApplicationParams, Response> {
    fun createLeaveRequest(params: LeaveApplicationParams): Single<Response>
}
