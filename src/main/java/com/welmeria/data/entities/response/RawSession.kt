/*
 * Holds the access token that a session response returns under the JSON key token.
 */
package com.welmeria.data.entities.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RawSession(
    @Expose
    @SerializedName(value = "token")
    val accessToken: String,
)
