/*
 * Searches attendance between the start and end dates in the given params and returns the
 * repository result as an Observable.
 */
package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.AttendanceRepository
import com.welmeria.domain.entities.Attendances
import com.welmeria.domain.entities.params.AttendanceSearchRequestParams
import com.welmeria.domain.usecase.ISearchAttendanceUseCase
import io.reactivex.Observable

class SearchAttendanceUseCase(private val repository: AttendanceRepository) : ISearchAttendanceUseCase {

    override fun getAttendance(params: AttendanceSearchRequestParams): Observable<List<Attendances>> {
        return getBehaviorStream(Optional.of(params))
    }

    /**
     * params must be present, since get() is called on it twice; only startDate and endDate are
     * passed on.
     */
    override fun getBehaviorStream(params: Optional<AttendanceSearchRequestParams>): Observable<List<Attendances>> {
        return repository.searchAttendance(params.get().startDate, params.get().endDate).toObservable()
    }
}
