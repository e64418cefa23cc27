/*
 * Carries an appreciation's title, body and anonymity flag as the JSON fields atitle, abody and
 * anonymous, and passes the school and user ids on to AuthenticatedParams.
 */
package com.welmeria.data.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welmeria.data.entities.request.core.AuthenticatedParams

class RawAppreciationParams (
    @Expose
    @SerializedName("atitle")
    val title: String,

    @Expose
    @SerializedName("abody")
    val body: String,

    @Expose
    @SerializedName("anonymous")
    val anonymous: Boolean,

    schoolId: Long,
    userId: Long
) : AuthenticatedParams(
    schoolId,
    userId
)
