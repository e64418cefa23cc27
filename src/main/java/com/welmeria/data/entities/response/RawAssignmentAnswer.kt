/*
 * Gson target for a submitted answer to an assignment. It carries the answer's title, description,
 * attached contents, submission time, review and status, plus the submitter's name parts and the
 * subject, class and section names. Every field except id and submittedAt is nullable.
 */
package com.welmeria.data.entities.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * When reading JSON, the contents list comes from assignment_answer_contents or, if that key is
 * absent, from the alternate assignment_contents; writing always uses the first key. The question
 * key holds the assignment's id, and posted_at holds the submission time.
 */
data class RawAssignmentAnswer(
        @Expose
        @SerializedName("assignment_answers_id")
        val id: Long,

        @Expose
        @SerializedName("answer_title")
        val answerTitle: String?,

        @Expose
        @SerializedName("answer_description")
        val answerDescription: String?,

        @Expose
        @SerializedName(
                value = "assignment_answer_contents",
                alternate = arrayOf("assignment_contents"))
        val answerContent: List<RawAssignmentAnswerContent>?,

        @Expose
        @SerializedName("posted_at")
        val submittedAt: String,

        @Expose
        @SerializedName("question")
        val assignmentId: Long?,

        @Expose
        @SerializedName("title")
        val assignmentTitle: String?,

        @Expose
        @SerializedName("assignment_status")
        val assignmentStatus: String?,

        @Expose
        @SerializedName("assignment_review")
        val review: String?,

        @Expose
        @SerializedName("first_name")
        val firstName: String?,

        @Expose
        @SerializedName("middle_name")
        val middleName: String?,

        @Expose
        @SerializedName("last_name")
        val lastName: String?,

        @Expose
        @SerializedName("subject_name")
        val subjectName: String?,

        @Expose
        @SerializedName("class_name")
        val className: String?,

        @Expose
        @SerializedName("section_name")
        val sectionName: String?
)
