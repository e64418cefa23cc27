/*
 * Holds one digital subject parsed by Gson from JSON, with a mutable id and nullable name and
 * icon.
 */
package com.welmeria.data.entities.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RawDigitalSubject(
    @SerializedName("digital_subject_id")
    @Expose
    var id: Long,
    @SerializedName("subject_name")
    @Expose
    val name: String?,
    @SerializedName("icon")
    @Expose
    val icon: String?
)
