package com.welmeria.domain.entities

/**
 * The order field holds a position for sorting menus; icon fields are nullable.
 */
data class Menu(
    val id: String,
    val menu: String,
    val icon: String?,
    val iconIdentifier: String?,
    val order: Int
)
