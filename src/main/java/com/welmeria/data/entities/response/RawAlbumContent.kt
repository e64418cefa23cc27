/*
 * Gson target for one item in an album's album_content array. Unlike the album, its id arrives as
 * a string, and its content type and URL are declared non-null.
 */
package com.welmeria.data.entities.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RawAlbumContent(
        @Expose
        @SerializedName("album_content_id")
        val id: String,

        @Expose
        @SerializedName("content_caption")
        val name: String?,

        @Expose
        @SerializedName("content_type")
        val contentType: String,

        @Expose
        @SerializedName("content_url")
        val url: String
)
