/*
 * Room entity that links one class id to one section id.
 */
package com.welmeria.domain.entities

import androidx.room.Entity

/**
 * The composite key allows at most one row per classId and sectionId pair.
 */
@Entity(primaryKeys = ["classId", "sectionId"])
data class ClassWithSection(val classId: Long, val sectionId: Long)
