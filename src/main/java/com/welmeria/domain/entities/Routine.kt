/*
 * Holds one exam routine entry; every date, nepaliDate included, is stored as plain text and never
 * parsed here.
 */
package com.welmeria.domain.entities

import java.io.Serializable

data class Routine(
    val subjectName: String,
    val dayName: String,
    val shift: String,
    val date: String,
    val nepaliDate: String,
    val examStartDate: String,
    val examEndDate: String,
) : Serializable
