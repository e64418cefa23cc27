/*
 * Identifies a class and a subject as class_id and subject_id.
 */
package com.welmeria.data.entities.request

import com.google.gson.annotations.SerializedName

data class RawDigitalContentParams(
        @SerializedName("class_id")
        val classId: Long,

        @SerializedName("subject_id")
        val subjectId: Long
)
