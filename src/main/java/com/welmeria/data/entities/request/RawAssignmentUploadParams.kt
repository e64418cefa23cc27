/*
 * Request body for an assignment answer, with title, description and content strings sent as
 * answer_title, answer_description and file_name.
 */
package com.welmeria.data.entities.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RawAssignmentUploadParams (
        @Expose(deserialize = true, serialize = false)
        var assignmentId: String?,

        @Expose(deserialize = true, serialize = false)
        var assignmentAnswerId: String?,

        @SerializedName("answer_title")
        val title: String,

        @SerializedName("answer_description")
        val description: String,

        @SerializedName("file_name")
        val contents: Array<String>
)
