/*
 * Maps the section_id and section_name JSON keys to a numeric id and a display name.
 */
package com.welmeria.data.entities.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RawSection(
    @Expose @SerializedName(value = "section_id") val id: Long,
    @Expose @SerializedName(value = "section_name") val section: String
)
