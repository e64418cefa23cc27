/*
 * Calendar event stored as a Room table; every field except id and isHoliday may be null.
 */
package com.welmeria.domain.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * The primary key id is mutable, and isHoliday defaults to false when omitted.
 */
@Entity
data class Event(
    @PrimaryKey var id: Long,
    val title: String?,
    val description: String?,
    val eventStartDate: Date?,
    val eventEndDate: Date?,
    val isHoliday: Boolean = false,
    val eventCategory: String?
)
