/*
 * Declares attendance lookup: each AttendanceRequestParams given to getAttendance yields an
 * Observable of Attendance lists, and the same type is bound as the generic parameter.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.Attendance
import com.welmeria.domain.entities.params.AttendanceRequestParams
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Observable

interface IAttendanceUseCase : ReactiveUseCase.RetrieveUseCase<AttendanceRequestParams, List<Attendance>> {
    fun getAttendance(params: AttendanceRequestParams): Observable<List<Attendance>>
}
