/*
 * Room row in the teachers table keyed by id; profileImage may be null but defaults to empty.
 */
package com.welmeria.domain.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "teachers")
data class Teacher(
    @PrimaryKey val id: Long,
    val name: String,
    val phone: String,
    val email: String,
    val profileImage: String? = ""
)
