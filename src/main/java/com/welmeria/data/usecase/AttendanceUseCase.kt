/*
 * Loads attendance for the class, section, date and onlyStudents flag held in
 * AttendanceRequestParams, unpacking them into separate repository arguments.
 */
package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.AttendanceRepository
import com.welmeria.domain.entities.Attendance
import com.welmeria.domain.entities.params.AttendanceRequestParams
import com.welmeria.domain.usecase.IAttendanceUseCase

import io.reactivex.Observable

class AttendanceUseCase(private val repository: AttendanceRepository) : IAttendanceUseCase {
    override fun getAttendance(params: AttendanceRequestParams): Observable<List<Attendance>> {
        return getBehaviorStream(Optional.of(params))
    }

    /**
     * toObservable turns the repository's result into the Observable that getBehaviorStream must
     * return; each get() call reads the same Optional, which must be present.
     */
    override fun getBehaviorStream(params: Optional<AttendanceRequestParams>): Observable<List<Attendance>> {
        return repository.getAttendance(
            params.get().classId,
            params.get().sectionId,
            params.get().date,
            params.get().onlyStudents
        ).toObservable()
    }
}
