/*
 * Describes a student's submitted answer to an assignment, with its files and review text.
 */
package com.welmeria.domain.entities

import java.io.Serializable

/**
 * The assignment title and subject name are var, and data-class equals and hashCode include them,
 * so changing either changes the hash.
 */
data class AssignmentAnswer(
    val id: Long,
    val assignmentId: Long,
    var assignmentTitle: String,
    val assignmentStatus: String,
    val answerTitle: String,
    val answerDescription: String,
    val answerContent: List<AssignmentAnswerContent>,
    val submittedAt: Long,
    val review: String,
    val studentName: String,
    var subjectName: String,
    val className: String,
    val sectionName: String
):Serializable
