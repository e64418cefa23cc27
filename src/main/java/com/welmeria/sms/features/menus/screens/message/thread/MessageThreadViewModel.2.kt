package com.welmeria.sms.features.menus.screens.message.thread

import com.welmeria.domain.entities.Message
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * Picks a shorter label the closer the message is to today; createdAt must be ISO date-time text,
 * or parse throws.
 */
fun Message.formatDate(): String {

    val zonedDateTime =
        ZonedDateTime.parse(this.createdAt, DateTimeFormatter.ISO_DATE_TIME).withZoneSameInstant(
            ZoneId.systemDefault()
        )
    val now = ZonedDateTime.now()
    return when {
        now.toLocalDate() == zonedDateTime.toLocalDate() -> zonedDateTime.format(DateTimeFormatter.ofPattern("hh:mm a"))
        // Same year but another day: same month shows weekday and day, other months show month
        // abbreviation and day.
        now.year == zonedDateTime.year -> when (now.month) {
            zonedDateTime.month -> zonedDateTime.format(DateTimeFormatter.ofPattern("EEEE, dd hh:mm a"))
            else -> zonedDateTime.format(DateTimeFormatter.ofPattern("MMM dd hh:mm a"))
        }
        else -> zonedDateTime.format(DateTimeFormatter.ofPattern("dd MMM yyyy hh:mm a"))
    }
}
