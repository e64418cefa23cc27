package com.welmeria.sms.features.menus.screens.attendance.teacher

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.welmeria.domain.entities.AttendanceStatus
import com.welmeria.sms.R

/**
 * Maps a status string to a colour; unknown or null statuses get the same colour as LATE.
 */
fun attendanceStatusToColor(context: Context, status: String?): Int {
    return when (status) {
        AttendanceStatus.PRESENT.status -> ContextCompat.getColor(context, R.color.material_deep_teal_50)
        // Absent is parsed from a literal instead of a colour resource.
        AttendanceStatus.ABSENT.status -> Color.parseColor("#F44336")
        AttendanceStatus.LATE.status -> ContextCompat.getColor(context, R.color.colorPrimary)
        else -> ContextCompat.getColor(context, R.color.colorPrimary)
    }
}
