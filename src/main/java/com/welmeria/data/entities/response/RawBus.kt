/*
 * Holds one vehicle read by Gson from JSON; id alone is a var and can be reassigned after parsing.
 */
package com.welmeria.data.entities.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RawBus(
    @Expose
    @SerializedName("vehicle_id")
    var id:Long,

    @Expose
    @SerializedName("vehicle_name")
    val name:String,

    @Expose
    @SerializedName("vehicle_number")
    val busNumber:String
)
