/*
 * Gson response model mapping the JSON key featured_img to url.
 */
package com.welmeria.data.entities.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RawFeatureImage(
    @Expose @SerializedName("featured_img")
    val url: String
)
