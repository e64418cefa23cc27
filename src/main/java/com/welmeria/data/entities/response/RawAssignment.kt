/*
 * Gson target for one assignment in a response. It holds the subject, class and section both as
 * display names and as numeric ids, its attached contents, and an optional status object. The
 * deadline comes in three parts: an English-calendar date, a separate optional time, and a
 * Nepali-calendar date. The posting time is kept as a raw string.
 */
package com.welmeria.data.entities.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * As a data class, its equality, hashCode and copy cover every field, including the contents list
 * and status.
 */
data class RawAssignment(
        @Expose
        @SerializedName("assignment_id")
        val id: Long,

        @Expose
        @SerializedName("title")
        val title: String,

        @Expose
        @SerializedName("description")
        val description: String?,

        @Expose
        @SerializedName("subject_name")
        val subject: String,

        @Expose
        @SerializedName("class_name")
        val className: String,

        @Expose
        @SerializedName("section_name")
        val sectionName: String,

        @Expose
        @SerializedName("subjectid")
        val subjectId: Long,

        @Expose
        @SerializedName("classid")
        val classId: Long,

        @Expose
        @SerializedName("sectionid")
        val sectionId: Long,

        @Expose
        @SerializedName("assigned_by")
        val assignedBy: String?,

        @Expose
        @SerializedName("assignment_contents")
        val contents: List<RawAssignmentContent>,

        @Expose
        @SerializedName("status")
        val status: RawAssignmentStatus?,

        @Expose @SerializedName("posted_at") val postedAt: String,

        @Expose @SerializedName("english_date_deadline") val deadline: String,

        @Expose @SerializedName("deadline_time") val deadlineTime: String?,

        @Expose @SerializedName("nepali_date_deadline") val nepaliDeadline: String
)
