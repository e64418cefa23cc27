/*
 * Gson builds one of these for each element of a reading material's content array.
 */
package com.welmeria.data.entities.response

import com.google.gson.annotations.SerializedName

data class RawReadingMaterialContent(
    @SerializedName("reading_materials_content_id")
    val id: Long,

    @SerializedName("file")
    val file: String,

    @SerializedName("file_type")
    val fileType: String
)
