/*
 * Sign-in request body; only fcmKey, sent as fcm_token, may be null.
 */
package com.welmeria.data.entities.request

import com.google.gson.annotations.SerializedName

data class RawSignInParams(

    @SerializedName("username")
    val username: String,

    @SerializedName("password")
    val password: String,

    @SerializedName("fcm_token")
    val fcmKey: String?
)
