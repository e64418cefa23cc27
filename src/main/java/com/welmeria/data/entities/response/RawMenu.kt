/*
 * Holds one menu entry as Gson reads it from a JSON response, renaming the server's snake_case
 * keys to Kotlin properties.
 */
package com.welmeria.data.entities.response

import com.google.gson.annotations.SerializedName

data class RawMenu(
    @SerializedName("menu_id")
    val id: String,
    @SerializedName("menu_desc_lang")
    val menu: String,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("icon_identifier")
    val iconIdentifier: String?,
    @SerializedName("mobile_display_order")
    val order: Int
)
