/*
 * Gson maps an answer's file and content type from JSON; either may be null when absent.
 */
package com.welmeria.data.entities.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RawAssignmentAnswerContent(
    @SerializedName("answer_file")
    @Expose
    val file: String?,

    @SerializedName("file_content_type")
    @Expose
    val type: String?
)
