/*
 * Gson target for one album in a response: a numeric id, an optional name and description, and the
 * list of content items nested under album_content.
 */
package com.welmeria.data.entities.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RawAlbum(
        @Expose
        @SerializedName("album_id")
        val id: Long,

        @Expose
        @SerializedName("album_name")
        val name: String?,

        @Expose
        @SerializedName("album_desc")
        val description: String?,

        @Expose
        @SerializedName("album_content")
        val contents: List<RawAlbumContent>
)
