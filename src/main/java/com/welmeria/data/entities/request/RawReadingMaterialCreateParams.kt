package com.welmeria.data.entities.request

import com.google.gson.annotations.SerializedName

/**
 * content holds the names of the files uploaded beforehand.
 */
data class RawReadingMaterialCreateParams(

    @SerializedName("title")
    val title: String?,

    @SerializedName("subject")
    val subjectId: Long?,

    @SerializedName("class")
    val classId: Long?,

    @SerializedName("section")
    val section: Long?,

    @SerializedName("link")
    val link: String?,

    @SerializedName("file_name")
    val content: List<String>
)
