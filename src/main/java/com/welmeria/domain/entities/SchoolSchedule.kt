/*
 * Holds one day's school timetable with every time kept as plain text, so nothing checks its
 * format or order.
 */
package com.welmeria.domain.entities

data class SchoolSchedule(
    val id: Long,
    val day: String,
    val arrivalTime: String,
    val morningAssemblyTime: String,
    val eveningAssemblyTime: String,
    val classStartFrom: String,
    val lunchBreakTime: String,
    val lunchBreakEnd: String,
    val schoolEndTime: String
)
