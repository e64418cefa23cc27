/*
 * Submits a leave application by passing its parameters to the repository's create call and
 * returning the resulting Response unchanged.
 */
package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.LeaveApplicationRepository
import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.params.LeaveApplicationParams
import com.welmeria.domain.usecase.ILeaveApplicationCreateUseCase

import io.reactivex.Single

class LeaveApplicationCreateUseCase(
    private val repository: LeaveApplicationRepository
) : ILeaveApplicationCreateUseCase {

    override fun createLeaveRequest(params: LeaveApplicationParams): Single<Response> {
        // getSingle unwraps this Optional with get(), so it must always be filled, as it is here.
        return getSingle(Optional.of(params))
    }

    override fun getSingle(params: Optional<LeaveApplicationParams>): Single<Response> {
        return repository.createLeaveApplication(params.get()) }
}
