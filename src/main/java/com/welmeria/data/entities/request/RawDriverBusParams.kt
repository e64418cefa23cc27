/*
 * Sends a driver_id field and passes only the school id on to AuthenticatedParams, not a user id.
 */
package com.welmeria.data.entities.request

import com.google.gson.annotations.SerializedName
import com.welmeria.data.entities.request.core.AuthenticatedParams

class RawDriverBusParams (

    @SerializedName("driver_id")
    val driverId: Long,

    schoolId: Long
) : AuthenticatedParams(schoolId)
