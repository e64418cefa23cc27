/*
 * Holds one item of digital content as Gson reads it from a JSON response, each property filled
 * from the key named in its annotation.
 */
package com.welmeria.data.entities.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RawDigitalContent(
    @SerializedName("digital_content_id")
    @Expose
    var id: Long,
    @SerializedName("title")
    @Expose
    val title: String?,
    @SerializedName("content")
    @Expose
    val content: String?,
    @SerializedName("thumbnail")
    @Expose
    val thumbnail: String?,
    @SerializedName("page_number")
    @Expose
    val page: String?
)
