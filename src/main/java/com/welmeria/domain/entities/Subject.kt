package com.welmeria.domain.entities

/**
 * Pairs a numeric id with the subject's display text, held in subject.
 */
data class Subject(
    val id: Long,
    val subject: String
)
