/*
 * Stores a school class as a Room table named class, keyed by classId.
 */
package com.welmeria.domain.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "class")
data class SchoolClass(
    @PrimaryKey val classId: Long,
    val name: String,
)
