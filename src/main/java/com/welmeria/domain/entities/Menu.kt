/*
 * Stores one menu entry as a Room table row.
 */
package com.welmeria.domain.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room keys rows by the String id; icon fields may be null.
 */
@Entity
data class Menu(
    @PrimaryKey val id: String,
    val menu: String,
    val icon: String?,
    val iconIdentifier: String?,
    val order: Int
)
