/*
 * Describes one virtual class record that Gson reads from JSON. Each property takes the key named
 * in its SerializedName, so "link" fills youtubeId and "virtual_class_id" fills id.
 */
package com.welmeria.data.entities.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only description and youtubeId are nullable. Created is kept as the raw server string. Gson sets
 * fields by reflection, so a missing key can still leave a non-null property null.
 */
data class RawVirtualClass(
    @SerializedName("virtual_class_id")
    @Expose
    val id: Long,

    @SerializedName("title")
    @Expose
    val title: String,

    @SerializedName("description")
    @Expose
    val description: String?,

    @SerializedName("link")
    @Expose
    val youtubeId: String?,

    @SerializedName("subject_name")
    @Expose
    val subjectName: String,

    @SerializedName("class_name")
    @Expose
    val className: String,

    @SerializedName("section_name")
    @Expose
    val sectionName: String,

    @SerializedName("subjectid")
    @Expose
    val subjectId: Long,

    @SerializedName("classid")
    @Expose
    val classId: Long,

    @SerializedName("sectionid")
    @Expose
    val sectionId: Long,

    @SerializedName("uploaded_by")
    @Expose
    val uploadedBy: String,

    @SerializedName("created")
    @Expose
    val created: String,
)
