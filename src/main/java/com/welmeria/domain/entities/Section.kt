/*
 * Stores a class section label as a Room row keyed by sectionId.
 */
package com.welmeria.domain.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class Section(
    @PrimaryKey val sectionId: Long,
    val section: String
)
