/*
 * Declares attendance creation from AttendanceCreateParams, answered by one Response or an error
 * through a Single.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.params.AttendanceCreateParams
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Single

interface IAttendanceCreateUseCase : ReactiveUseCase.SendUseCase<AttendanceCreateParams, Response> {
    fun createAttendance(params: AttendanceCreateParams): Single<Response>
}
