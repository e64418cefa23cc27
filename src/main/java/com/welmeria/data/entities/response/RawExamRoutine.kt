/*
 * Maps one exam routine for a class from JSON, turning the routine_details array into a list of
 * RawRoutine entries.
 */
package com.welmeria.data.entities.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RawExamRoutine(
    @SerializedName("exam_routine_id")
    @Expose
    val id: Long,
    @SerializedName("name")
    @Expose
    val name: String,
    @SerializedName("class_name")
    @Expose
    val className: String,
    @SerializedName("routine_details")
    @Expose
    val routine: List<RawRoutine>
)
