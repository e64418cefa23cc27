package com.welmeria.domain.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Table kept in AppDatabase; nothing reads or writes it yet.
 */
@Entity
class ClassTiming(@PrimaryKey val id: Long)
