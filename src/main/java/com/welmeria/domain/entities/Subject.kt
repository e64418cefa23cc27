/*
 * Room row in the subjects table, keyed by its id column.
 */
package com.welmeria.domain.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "subjects")
data class Subject(
    @PrimaryKey val id: Long,
    val subject: String
)
