package com.welmeria.domain.entities

/**
 * Holds only an id and name, and is not Serializable, unlike ReadingMaterial.
 */
data class SchoolClass(
    val classId: Long,
    val name: String,
)
