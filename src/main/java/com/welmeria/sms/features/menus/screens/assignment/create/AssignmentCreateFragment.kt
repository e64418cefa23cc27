package com.welmeria.sms.features.menus.screens.assignment.create

import com.welmeria.data.common.FormatterUtil
import com.welmeria.domain.entities.Assignment
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale

fun Assignment.toMap() = mapOf(
    "title" to title,
    "class" to classId,
    "contents" to contents,
    "section" to sectionId,
    "subject" to subjectId,
    "description" to description,
    "date" to FormatterUtil.formatDate(deadlineDate, "yyyy-MM-dd"),
    // 12-hour deadline time converted to 24-hour form
    "time" to deadlineTime.takeIf {
        // A null or empty deadline time gives a null "time" entry.
        it.isNullOrEmpty().not()
    }?.let {
        // Uppercasing lets a lowercase "pm" parse; "09:30 pm" becomes "21:30". The hour needs two
        // digits, else parse throws.
        LocalTime.parse(it.uppercase(Locale.US), DateTimeFormatter.ofPattern("hh:mm a", Locale.US))
            .format(DateTimeFormatter.ofPattern("HH:mm"))
    },
)
