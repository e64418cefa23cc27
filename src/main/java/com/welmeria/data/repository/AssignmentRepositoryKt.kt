/*
 * Converts server assignment payloads into domain Assignment objects for the repository. Each
 * assignment has its two dates parsed with different patterns, and its contents and status are
 * handed to the two helpers below. Fields the server may leave null get fixed fallbacks, such as
 * "" or 0L. JvmName fixes the Java class name generated for these top-level functions.
 */
@file:JvmName("AssignmentRepositoryKt")

package com.welmeria.data.repository

import com.welmeria.data.common.FormatterUtil
import com.welmeria.data.entities.response.RawAssignment
import com.welmeria.data.entities.response.RawAssignmentContent
import com.welmeria.data.entities.response.RawAssignmentStatus
import com.welmeria.domain.common.Constant
import com.welmeria.domain.entities.Assignment
import com.welmeria.domain.entities.AssignmentContent
import com.welmeria.domain.entities.AssignmentStatus

fun mapRawAssignmentToAssignment(assignment: List<RawAssignment>): List<Assignment> {
    // The lambda always returns an Assignment, so mapNotNull drops nothing and the output has one
    // entry per input.
    return assignment.mapNotNull {
        val postedDate =
            FormatterUtil.parseDate(
                it.postedAt,
                Constant.Date.DATE_PATTERN.pattern
            )
        // The deadline uses the dash pattern rather than the posting pattern. When parseDate
        // returns null, the time value below falls back to 0L.
        val deadlineDate = FormatterUtil.parseDate(
            it.deadline,
            Constant.Date.DATE_DASH_PATTERN.pattern
        )
        return@mapNotNull Assignment(
            id = it.id,
            title = it.title,
            description = it.description ?: "",
            subject = it.subject,
            className = it.className,
            sectionName = it.sectionName,
            subjectId = it.subjectId,
            classId = it.classId,
            sectionId = it.sectionId,
            assignedBy = it.assignedBy,
            contents = mapAssignmentContents(it.contents),
            status = mapAssignmentStatus(it.status),
            postedAt = postedDate?.time ?: 0L,
            deadlineDate = deadlineDate?.time ?: 0L,
            deadlineTime = it.deadlineTime ?: ""
        )
    }
}

fun mapAssignmentContents(content: List<RawAssignmentContent>): ArrayList<AssignmentContent> {
    // Entries missing either file or type are dropped first, so the fallbacks below only matter
    // for a null id, which becomes 0L.
    return content.filter {
        !it.file.isNullOrEmpty() && !it.type.isNullOrEmpty()
    }.mapNotNull {
        // The name is the path after the last '/': "uploads/hw/sheet.pdf" gives "sheet.pdf". A
        // path with no '/' stays whole, because lastIndexOf returns -1 and substring starts at 0.
        return@mapNotNull AssignmentContent(
            id = it.id ?: 0L,
            url = it.file ?: "",
            fileType = it.type ?: "",
            name = it.file?.let { fileName -> fileName.substring(fileName.lastIndexOf('/') + 1) }
                ?: "")
    }.toCollection(ArrayList())
}

/**
 * A null status stays null.
 */
fun mapAssignmentStatus(status: RawAssignmentStatus?): AssignmentStatus? {
    // A null inner status becomes "", and action is passed through unchanged.
    return status?.let {
        AssignmentStatus(
            status = it.status ?: "",
            action = it.action
        )
    }
}
