/*
 * Pairs one attendance record with its status and an optional calendar day.
 */
package com.welmeria.sms.features.menus.screens.attendance.student

import com.welmeria.domain.entities.AttendanceStatus
import com.welmeria.domain.entities.Attendances
import com.welmeria.uikit.calendar.core.CalendarDay

data class AttendanceGroup(val date: CalendarDay?, val status: AttendanceStatus, val attendance: Attendances)
