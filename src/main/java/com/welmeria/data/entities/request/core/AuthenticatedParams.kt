/*
 * Open base for request bodies that carry the school id, user id and user type under Gson's JSON
 * keys.
 */
package com.welmeria.data.entities.request.core

import com.google.gson.annotations.SerializedName

open class AuthenticatedParams(
        @SerializedName("school_id")
        var schoolId: Long? = null,
        @SerializedName("user_id")
        var userId: Long? = null,
        @SerializedName("usertype") var userType: String? = null)
