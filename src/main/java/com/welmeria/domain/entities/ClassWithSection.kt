package com.welmeria.domain.entities

/**
 * Value pair of ids; data-class equality makes duplicates collapse when used as set or map keys.
 */
data class ClassWithSection(val classId: Long, val sectionId: Long)
