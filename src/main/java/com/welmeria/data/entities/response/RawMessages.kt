/*
 * Holds one message from a JSON response and nests a RawMessageUser for both sender and receiver,
 * so Gson parses the whole object in one pass. createdAt stays the raw server string, and no date
 * parsing happens here.
 */
package com.welmeria.data.entities.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RawMessages(
    @Expose
    @SerializedName("message_id")
    val id: Long,

    @Expose
    @SerializedName("title")
    val message: String?,

    @Expose
    @SerializedName("content")
    val content: String?,

    @Expose
    @SerializedName("content_type")
    val contentType: String?,

    @SerializedName("status")
    val status: String?,

    @Expose
    @SerializedName("created")
    val createdAt: String,

    @Expose
    @SerializedName("sender")
    val sender: RawMessageUser,

    @Expose
    @SerializedName("receiver")
    val receiver: RawMessageUser
)
