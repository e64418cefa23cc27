package com.welmeria.data.repository

import com.welmeria.data.api.retrofit.server.ApiServiceProxy
import com.welmeria.data.entities.response.RawAttendance
import com.welmeria.data.entities.response.RawAttendanceRecord
import com.welmeria.data.entities.response.RawAttendanceRecords
import com.welmeria.domain.entities.Attendance
import com.welmeria.domain.entities.Attendances
import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.params.AttendanceCreateParams
import com.welmeria.domain.repository.IAttendanceRepository
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Attendance Repository
 */
class AttendanceRepository @Inject constructor(
    private val apiService: ApiServiceProxy
) : IAttendanceRepository {

    /**
     * The response is mapped on the io scheduler.
     */
    override fun searchAttendance(startDate: String, endDate: String): Single<List<Attendances>> {
        return apiService.searchAttendance(startDate = startDate, endDate = endDate)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { mapRawAttendancesToAttendances(it) }
    }

    override fun getAttendance(
        classId: Long,
        sectionId: Long,
        date: String,
        onlyStudents: Boolean
    ): Single<List<Attendance>> {
        // With onlyStudents set, only the roster is fetched and every Attendance gets a null
        // record.
        return if (onlyStudents) {
            apiService.getAttendanceStudents(
                classId = classId,
                sectionId = sectionId
            ).map {
                mapRawAttendanceToAttendance(it)
            }.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
        } else {
            // Both requests run together; if either one fails, the zipped Single fails. Only the
            // first RawAttendanceRecords is consulted; any later ones are ignored.
            Single.zip(
                apiService.getAttendance(classId = classId, sectionId = sectionId, date = date),
                apiService.getAttendanceStudents(classId = classId, sectionId = sectionId),
                BiFunction { attendances: List<RawAttendanceRecords>,
                             students: List<RawAttendance> ->
                    if (attendances.isEmpty()) {
                        // With no record for the date, the result is empty rather than the roster
                        // with blank attendance.
                        emptyList()
                    } else {
                        // pair each student with their entry in the first record, if any
                        students.map { attendance: RawAttendance ->
                            val record = attendances.first().attendanceDetails
                                .firstOrNull {
                                    // A student with no matching detail gets a null record.
                                    it.attendantId == attendance.studentId
                                }
                            attendance.mapRawAttendanceToAttendance(record = record)
                        }
                    }
                }
            )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
        }
    }

    /**
     * The name parts present are joined with single spaces.
     */
    private fun RawAttendance.mapRawAttendanceToAttendance(record: RawAttendanceRecord? = null): Attendance {
        return Attendance(
            studentId = studentId,
            studentName = listOfNotNull(firstName, middleName, lastName).joinToString(" "),
            studentProfilePhoto = studentProfilePhoto ?: "",
            rollNumber = rollNumber,
            record = mapRawAttendanceRecordToRecord(record)
        )
    }

    override fun postAttendance(attendances: AttendanceCreateParams): Single<Response> {
        return apiService.createAttendance(mapAttendanceParams(attendances))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { Response(message = it.message ?: "") }
    }
}
