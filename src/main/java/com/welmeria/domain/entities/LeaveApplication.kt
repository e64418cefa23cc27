/*
 * Holds one leave request: who asked and their role, optional class details, its status, and the
 * date range and apply date, each stored as an English Long and a Nepali string.
 */
package com.welmeria.domain.entities

import java.io.Serializable

/**
 * status is the only mutable field, so a status change updates this instance in place.
 */
data class LeaveApplication(
    val id: Long,
    val title: String,
    val subject: String?,
    val className: String?,
    val sectionName: String?,
    var status: String,
    val leaveRequestedBy: String,
    val leaveRequestedByRole: String,
    val approvedBy: String?,
    val statusUpdatedBy: String?,
    val fromEnglishDate: Long,
    val fromNepaliDate: String,
    val toEnglishDate: Long,
    val toNepaliDate: String,
    val appliedDateEnglish: Long,
    val appliedDateNepali: String,
) : Serializable
