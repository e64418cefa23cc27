/*
 * Converts raw leave requests to domain LeaveApplication objects. The three English dates are
 * parsed with the dash date pattern and stored as the parsed date's time value, or 0 when
 * parseDate returns null. Subject and appliedDateNepali become an empty string when null, and
 * every other field is copied as it is.
 */
package com.welmeria.data.repository

import com.welmeria.data.common.FormatterUtil
import com.welmeria.data.entities.response.RawLeaveRequest
import com.welmeria.domain.common.Constant
import com.welmeria.domain.entities.LeaveApplication

fun mapRawLeaveRequestToLeaveRequest(onlineClass: List<com.welmeria.data.entities.response.RawLeaveRequest>): List<LeaveApplication> {
    if (onlineClass.isEmpty()) emptyList<LeaveApplication>()
    // Each raw request maps to exactly one LeaveApplication, so an empty input gives an empty
    // list.
    return onlineClass.map {
        // For example, when parseDate returns null for a request's applied date,
        // appliedDateEnglish is 0 while the other fields still copy.
        LeaveApplication(
            id = it.id,
            title = it.title,
            subject = it.subject?:"",
            className = it.className,
            sectionName = it.sectionName,
            status = it.status,
            leaveRequestedBy = it.leaveRequestedBy,
            leaveRequestedByRole = it.leaveRequestedByRole,
            approvedBy = it.approvedBy,
            statusUpdatedBy = it.statusUpdatedBy,
            fromEnglishDate = FormatterUtil.parseDate(it.fromEnglishDate, flag = Constant.Date.DATE_DASH_PATTERN.pattern)?.time ?: 0,
            fromNepaliDate = it.fromNepaliDate,
            toEnglishDate = FormatterUtil.parseDate(it.toEnglishDate, flag = Constant.Date.DATE_DASH_PATTERN.pattern)?.time ?: 0,
            toNepaliDate = it.toNepaliDate,
            appliedDateEnglish = FormatterUtil.parseDate(it.appliedDateEnglish, flag = Constant.Date.DATE_DASH_PATTERN.pattern)?.time ?: 0,
            appliedDateNepali = it.appliedDateNepali?:""
        )
    }
}
