/*
 * Serializable exam-term routine for one class, holding its list of Routine entries.
 */
package com.welmeria.domain.entities

import java.io.Serializable

data class ExamRoutine(
    val id: Long,
    val examTermName: String,
    val className: String,
    val routine: List<Routine>
) : Serializable
