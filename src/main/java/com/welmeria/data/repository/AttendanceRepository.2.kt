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
                studentId = attendance.studentId,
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
        attendantId = it.attendantId,
        remarks = it.remarks,
        status = AttendanceStatus.of(it.status)
    )
}

/**
 * An empty input gives an empty list. Attendance is left null here, and any null name part is
 * interpolated as the text "null".
 */
fun mapRawAttendanceToAttendance(attendance: List<RawAttendance>) =
    attendance.takeIf { it.isNotEmpty() }?.map { details ->
        Attendance(
            userId = details.studentId,
            name = "${details.firstName} ${details.middleName} ${details.lastName}",
            rollNumber = details.rollNumber,
            photo = details.studentProfilePhoto.orEmpty(),
            attendance = null
        )
    } ?: emptyList()

/**
 * Entries with no attendance details are dropped, because only the first detail is kept and
 * first() throws on an empty list.
 */
fun mapRawAttendancesToAttendances(attendance: List<RawAttendanceRecords>) =
    attendance.takeIf { it.isNotEmpty() }?.filter { it.attendanceDetails.isNotEmpty() }?.map { details ->
        Attendances(
            attendanceId = details.attendanceId,
            attendantDateEn = FormatterUtil.parseDate(details.date, Constant.Date.DATE_DASH_PATTERN.pattern),
            attendantDateNp = details.npDate,
            className = details.className,
            sectionName = details.sectionName,
            teacherName = "${details.firstName ?: ""} ${details.middleName ?: ""} ${details.lastName}",
            attendance = details.attendanceDetails.first().let {
                // Built like mapRawAttendanceRecordToRecord, but inline because the detail here is
                // taken as non-null.
                AttendanceRecord(
                    attendantId = it.attendantId,
                    remarks = it.remarks,
                    status = AttendanceStatus.of(it.status)
                )
            }
        )
    }.orEmpty()
