/*
 * Describes one school's profile as a Room row keyed by id, and as an object that can be
 * Java-serialized.
 */
package com.welmeria.domain.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Serializing an instance works only when every Staff in staffs is itself serializable; if staffs
 * is omitted, it defaults to an empty list.
 */
@Entity
data class SchoolDetails(
    @PrimaryKey val id: Long,
    val name: String,
    val description: String,
    val address: String,
    val phoneNumber: String,
    val establishedDate: String,
    val logo: String,
    val backgroundImage: String,
    val panNumber: String,
    val email: String,
    val website: String,
    val fax: String,
    val principlePhoto: String,
    val principleMessage: String,
    val rules: String,
    val staffs: List<Staff> = emptyList()
) : Serializable
