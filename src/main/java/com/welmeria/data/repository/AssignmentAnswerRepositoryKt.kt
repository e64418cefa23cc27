/*
 * Turns raw assignment-answer responses into domain objects. It defaults nullable text fields to
 * empty strings, parses the submission date into a numeric time and joins three name parts into a
 * student name.
 */
package com.welmeria.data.repository

import com.welmeria.data.common.FormatterUtil
import com.welmeria.data.entities.response.RawAssignmentAnswer
import com.welmeria.data.entities.response.RawAssignmentAnswerContent
import com.welmeria.domain.common.Constant
import com.welmeria.domain.entities.AssignmentAnswer
import com.welmeria.domain.entities.AssignmentAnswerContent

/**
 * Each answer is mapped with assignmentId defaulting to 0, so list entries lacking an assignment
 * id get 0.
 */
fun mapRawAssignmentAnswerToAssignmentAnswer(assignment: List<RawAssignmentAnswer>): List<AssignmentAnswer> {
    if (assignment.isEmpty()) return listOf()

    return assignment.map { mapAssignmentAnswer(it) }
}

/**
 * If the response has no assignmentId, the given one is used, which is 0 unless a caller passes
 * one. If parseDate returns null, submittedAt is 0L. The student name always keeps both separating
 * spaces, so first name "A", no middle name and last name "B" give "A  B" with two spaces.
 */
fun mapAssignmentAnswer(assignmentAnswer: RawAssignmentAnswer, assignmentId: Long = 0) = AssignmentAnswer(
        id = assignmentAnswer.id,
        assignmentId = assignmentAnswer.assignmentId ?: assignmentId,
        assignmentTitle = assignmentAnswer.assignmentTitle ?: "",
        assignmentStatus = assignmentAnswer.assignmentStatus ?: "",
        answerTitle = assignmentAnswer.answerTitle ?: "",
        answerDescription = assignmentAnswer.answerDescription ?: "",
        answerContent = mapAssignmentContents(assignmentAnswer.answerContent),
        submittedAt = FormatterUtil.parseDate(assignmentAnswer.submittedAt,
                Constant.Date.DATE_PATTERN.pattern)?.time ?: 0L,
        review = assignmentAnswer.review ?: "",
        studentName = "%s %s %s".format(
                assignmentAnswer.firstName ?: "",
                assignmentAnswer.middleName ?: "",
                assignmentAnswer.lastName ?: ""),
        subjectName = assignmentAnswer.subjectName ?: "",
        className = assignmentAnswer.className ?: "",
        sectionName = assignmentAnswer.sectionName ?: ""
)

/**
 * Returns a new mutable ArrayList, which is empty when the input is null or empty. Missing file or
 * type values become empty strings.
 */
fun mapAssignmentContents(content: List<RawAssignmentAnswerContent>?): ArrayList<AssignmentAnswerContent> {
    if (content.isNullOrEmpty()) return arrayListOf()

    return ArrayList(content.map {
        AssignmentAnswerContent(
                file = it.file ?: "",
                type = it.type ?: ""
        )
    })
}
