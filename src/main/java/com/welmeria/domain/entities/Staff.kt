/*
 * Immutable staff record; Serializable so a whole instance can be written out as one value.
 */
package com.welmeria.domain.entities

import java.io.Serializable

data class Staff(
    val id: Long,
    val name: String,
    val photo: String,
    val contact: String,
    val designation: String,
    val department: String,
    val temporaryAddress: String,
    val permanentAddress: String,
) : Serializable
