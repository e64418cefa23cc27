/*
 * Declares leave application access: fetchLeaveRequest completes without a value and
 * getLeaveRequest emits LeaveApplication lists.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.LeaveApplication
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Completable
import io.reactivex.Observable

interface ILeaveApplicationUseCase : ReactiveUseCase.RetrieveUseCase<Nothing?, List<LeaveApplication>> {
    fun fetchLeaveRequest(): Completable

    fun getLeaveRequest(): Observable<List<LeaveApplication>>
}
