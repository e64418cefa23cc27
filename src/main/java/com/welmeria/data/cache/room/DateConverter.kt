/*
 * Lets Room store Date fields as Long epoch milliseconds and rebuild them on read, so the round
 * trip keeps the exact instant.
 */
package com.welmeria.data.cache.room

import java.util.Calendar
import java.util.Date

class DateConverter{

    @androidx.room.TypeConverter
    fun timeInMillisToDate(value: Long): Date {
        val c = Calendar.getInstance()
        c.timeInMillis = value
        return c.time
    }

    @androidx.room.TypeConverter
    fun dateToLong(date: Date): Long {
        return date.time
    }
}
