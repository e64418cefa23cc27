/*
 * Searches attendance records by AttendanceSearchRequestParams, which is also the retrieve input
 * type, and streams the matching Attendances lists; no separate fetch method is declared.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.Attendances
import com.welmeria.domain.entities.params.AttendanceSearchRequestParams
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Observable

interface ISearchAttendanceUseCase: ReactiveUseCase.RetrieveUseCase<AttendanceSearchRequestParams, List<Attendances>> {
    fun getAttendance(params: AttendanceSearchRequestParams): Observable<List<Attendances>>
}
