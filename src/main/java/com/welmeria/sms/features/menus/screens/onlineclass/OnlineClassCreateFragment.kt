package com.welmeria.sms.features.menus.screens.onlineclass

import com.welmeria.data.common.Logger
import com.welmeria.domain.entities.OnlineClass
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Converts the epoch-millisecond class date back to the wall-clock date and time it was read from
 * (the list parses them in the device zone).
 */
fun OnlineClass.toMap(): Map<String, Any> {
    val instant = Instant.ofEpochMilli(this.classDateEnglish)
    val zoneId = ZoneId.systemDefault()
    val localDateTime = LocalDateTime.ofInstant(instant, zoneId)
    Logger.debug("toMap(), ${this.classDateEnglish}: ${localDateTime}")
    return mapOf(
        "class" to classId,
        "section" to sectionId,
        "subject" to subjectId,
        "title" to title,
        "link" to meetingLink,
        "description" to description,
        "date" to localDateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")),
        "time" to localDateTime.format(DateTimeFormatter.ofPattern("HH:mm"))
    )
}
