package com.welmeria.domain.entities

/**
 * A plain class, not a data class, so equality and hashing are by reference, not by sectionId.
 */
class Section(
    val sectionId: Long,
    val section: String
)
