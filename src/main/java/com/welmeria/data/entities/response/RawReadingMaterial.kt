/*
 * Gson fills this immutable value from one reading-material JSON object, with @SerializedName
 * mapping each snake_case key to its property and the nested reading_materials_content array
 * becoming a list of RawReadingMaterialContent.
 */
package com.welmeria.data.entities.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RawReadingMaterial(
    @SerializedName("reading_materials_id")
    val id: Long,

    @SerializedName("title")
    val title: String,

    @SerializedName("link")
    val link: String?,

    @SerializedName("class_name")
    val className: String,

    @SerializedName("section_name")
    val sectionName: String,

    @SerializedName("subject_name")
    val subjectName: String,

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
    val uploadedBy: String,

    @SerializedName("reading_materials_content")
    val content: List<RawReadingMaterialContent>

)
