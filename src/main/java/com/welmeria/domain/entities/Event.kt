package com.welmeria.domain.entities

import java.util.Date

/**
 * Only id is mutable, so it can be assigned after construction; every other field is read-only and
 * nullable except isHoliday.
 */
data class Event(
    var id: Long,
    val title: String?,
    val description: String?,
    val eventStartDate: Date?,
    val eventEndDate: Date?,
    val isHoliday: Boolean = false,
    val eventCategory: String?
)
