/*
 * Gson maps one assignment content item (its id, file and content type) from JSON, and every field
 * may be null.
 */
package com.welmeria.data.entities.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RawAssignmentContent(
    @SerializedName("assignment_content_id")
    @Expose
    val id: Long?,

    @SerializedName("file")
    @Expose
    val file: String?,

    @SerializedName("content_type")
    @Expose
    val type: String?
)
