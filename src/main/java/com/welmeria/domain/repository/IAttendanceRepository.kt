package com.welmeria.domain.repository

import com.welmeria.domain.entities.Attendance
import com.welmeria.domain.entities.Attendances
import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.params.AttendanceCreateParams

import io.reactivex.Single

/**
 * Both calls here go to the server through Single and emit once; no local Observable read is
 * offered for attendance.
 */
interface IAttendanceRepository {

    /**
     * Search attendances between [startDate] and [endDate]
     */
    fun searchAttendance(
        startDate: String,
        endDate: String
    ): Single<List<Attendances>>

    /**
     * Get attendence for given class, section and date
     * */
    fun getAttendance(
        classId: Long,
        sectionId: Long,
        date: String,
        onlyStudents: Boolean = false
    ): Single<List<Attendance>>

    /**
     * Post given attendance list to server
     */
    fun postAttendance(attendances: AttendanceCreateParams): Single<Response>
}
