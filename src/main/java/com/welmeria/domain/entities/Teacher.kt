package com.welmeria.domain.entities

/**
 * profileImage defaults to an empty string but also accepts null, so readers must handle both.
 */
data class Teacher(
    val id: Long,
    val name: String,
    val phone: String,
    val email: String,
    val profileImage: String? = ""
)
