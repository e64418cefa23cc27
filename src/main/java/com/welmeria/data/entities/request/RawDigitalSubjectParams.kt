/*
 * Sends a single class_id for requests scoped to one class.
 */
package com.welmeria.data.entities.request

import com.google.gson.annotations.SerializedName

data class RawDigitalSubjectParams (
        @SerializedName("class_id")
        val classId: Long
)
