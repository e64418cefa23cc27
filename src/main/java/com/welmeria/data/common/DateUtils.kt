/*
 * Tells whether a millisecond timestamp falls on today, yesterday or tomorrow in the default time
 * zone. Each method reads the reference day's year, month and day from a Calendar, then reuses
 * that Calendar for the timestamp and compares the three fields, so the time of day is ignored.
 */
package com.welmeria.data.common

import java.util.Calendar

object DateUtils {
    fun isToday(date: Long): Boolean {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        calendar.timeInMillis = date
        return day == calendar.get(Calendar.DAY_OF_MONTH) &&
                month == calendar.get(Calendar.MONTH) &&
                year == calendar.get(Calendar.YEAR)
    }

    fun isYesterday(date: Long): Boolean {
        val calendar = Calendar.getInstance()
        // add rolls across month and year ends, so on the first of a month the reference day
        // becomes the previous month's last day.
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        calendar.timeInMillis = date
        return day == calendar.get(Calendar.DAY_OF_MONTH) &&
                month == calendar.get(Calendar.MONTH) &&
                year == calendar.get(Calendar.YEAR)
    }

    fun isTomorrow(date: Long): Boolean {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        calendar.timeInMillis = date
        return day == calendar.get(Calendar.DAY_OF_MONTH) &&
                month == calendar.get(Calendar.MONTH) &&
                year == calendar.get(Calendar.YEAR)
    }
}
