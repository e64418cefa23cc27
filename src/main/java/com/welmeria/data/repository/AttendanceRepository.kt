/*
 * Loads, searches and posts class attendance through the server API, with no local caching.
 * getAttendance either lists a section's students with no records, or zips the students with that
 * day's attendance and attaches each student's saved record. The top-level functions convert
 * between raw API objects and domain types: outgoing create params, single records, plain student
 * lists, and search results where each entry keeps only its first detail. Every public call
 * subscribes and observes on the io scheduler.
 */
package com.welmeria.data.repository

import com.welmeria.data.api.retrofit.server.ApiServiceProxy
import com.welmeria.data.common.FormatterUtil
import com.welmeria.data.entities.request.RawAttendanceParams
import com.welmeria.data.entities.response.RawAttendance
import com.welmeria.data.entities.response.RawAttendanceRecord
import com.welmeria.data.entities.response.RawAttendanceRecords
import com.welmeria.domain.common.Constant
import com.welmeria.domain.entities.Attendance
import com.welmeria.domain.entities.AttendanceRecord
import com.welmeria.domain.entities.AttendanceStatus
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
     * Search results whose attendanceDetails are empty are removed by
     * mapRawAttendancesToAttendances, so the list can be shorter than the server's.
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
        // With onlyStudents the attendance request is skipped and date is ignored, so every
        // student comes back with a null record.
        return if (onlyStudents) {
            apiService.getAttendanceStudents(
                classId = classId,
                sectionId = sectionId
            ).map {
                mapRawAttendanceToAttendance(it)
            }.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
        } else {
            // zip waits for both requests and fails if either one fails. When the attendance list
            // is empty, the result is empty even if the section has students.
            Single.zip(
                apiService.getAttendance(classId = classId, sectionId = sectionId, date = date),
                apiService.getAttendanceStudents(classId = classId, sectionId = sectionId),
                BiFunction { attendances: List<RawAttendanceRecords>,
                             students: List<RawAttendance> ->
                    if (attendances.isEmpty()) {
                        emptyList()
                    } else {
                        // pair each student with their entry in the first record, if any
                        students.map { attendance: RawAttendance ->
                            val record = attendances.first().attendanceDetails
                                .firstOrNull {
                                    // Students are matched where attendantId equals studentId.
                                    // Only the first record's details are searched, and the first
                                    // match wins if an id appears twice. A student with no match
                                    // gets a null record.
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
        // A null photo becomes "". mapRawAttendanceRecordToRecord turns a null record into a null
        // record field, as in the onlyStudents case.
        return Attendance(
            studentId = studentId,
            studentName = listOfNotNull(firstName, middleName, lastName).joinToString(" "),
            studentProfilePhoto = studentProfilePhoto ?: "",
            rollNumber = rollNumber,
            record = mapRawAttendanceRecordToRecord(record)
        )
    }

    /**
     * Domain params are converted by mapAttendanceParams before sending. A null server message
     * becomes an empty Response message.
     */
    override fun postAttendance(attendances: AttendanceCreateParams): Single<Response> {
        return apiService.createAttendance(mapAttendanceParams(attendances))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { Response(message = it.message ?: "") }
    }
}

/**
 * Date, Nepali date, class and section are copied unchanged. Each student entry becomes a
 * RawAttendanceRecord keyed by attendantId, carrying only the status's status string and the
 * remarks.
 */
fun mapAttendanceParams(createParams: AttendanceCreateParams) =
    RawAttendanceParams(
        date = createParams.date,
        npDate = createParams.npDate,
        classId = createParams.classId,
        sectionId = createParams.sectionId,
        attendance = createParams.attendance.map { attendance ->
            RawAttendanceRecord(
                attendantId = attendance.studentId,
                status = attendance.status.status,
                remarks = attendance.remarks
            )
        }
    )

/**
 * Null input gives null. Otherwise attendantId becomes studentId and the raw status string goes
 * through AttendanceStatus.of.
 */
fun mapRawAttendanceRecordToRecord(raw: RawAttendanceRecord?) = raw?.let {
    AttendanceRecord(
        studentId = it.attendantId,
        remarks = it.remarks,
        status = AttendanceStatus.of(it.status)
    )
}

/**
 * An empty input gives an empty list. The record is left null here; the name parts present are
 * joined with single spaces.
 */
fun mapRawAttendanceToAttendance(attendance: List<RawAttendance>) =
    attendance.takeIf { it.isNotEmpty() }?.map { details ->
        Attendance(
            studentId = details.studentId,
            studentName = listOfNotNull(details.firstName, details.middleName, details.lastName).joinToString(" "),
            rollNumber = details.rollNumber,
            studentProfilePhoto = details.studentProfilePhoto.orEmpty(),
            record = null
        )
    } ?: emptyList()

/**
 * Empty input gives an empty list. Records with no details are filtered out before mapping, so
 * first() below cannot throw on an empty list. For example, three records where one has empty
 * details yield two Attendances. The taker's name joins only the name parts that are present,
 * separated by single spaces.
 */
fun mapRawAttendancesToAttendances(attendance: List<RawAttendanceRecords>) =
    attendance.takeIf { it.isNotEmpty() }?.filter { it.attendanceDetails.isNotEmpty() }?.map { details ->
        Attendances(
            attendancesId = details.attendanceId,
            attendanceDate = FormatterUtil.parseDate(details.date, Constant.Date.DATE_DASH_PATTERN.pattern),
            attendanceDateNepali = details.npDate,
            className = details.className,
            sectionName = details.sectionName,
            attendanceTakenBy = listOfNotNull(details.firstName, details.middleName, details.lastName).joinToString(" "),
            attendanceRecord = details.attendanceDetails.first().let {
                // Only the first detail entry of each record is kept, and any later entries are
                // discarded.
                AttendanceRecord(
                    studentId = it.attendantId,
                    remarks = it.remarks,
                    status = AttendanceStatus.of(it.status)
                )
            }
        )
    }.orEmpty()
