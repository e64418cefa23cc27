package com.welmeria.data.repository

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
import com.welmeria.domain.entities.params.AttendanceCreateParams

/**
 * Maps domain create params to the request body; each record's status is sent as the value of its
 * status property, keeping student id and remarks as given.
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
 * A null record maps to null rather than to an empty AttendanceRecord, so callers must handle the
 * null.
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
 * Entries with no attendance details are dropped, because only the first detail is kept and
 * first() throws on an empty list.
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
                // Built like mapRawAttendanceRecordToRecord, but inline because the detail here is
                // taken as non-null.
                AttendanceRecord(
                    studentId = it.attendantId,
                    remarks = it.remarks,
                    status = AttendanceStatus.of(it.status)
                )
            }
        )
    }.orEmpty()
