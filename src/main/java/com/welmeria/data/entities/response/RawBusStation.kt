package com.welmeria.data.entities.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One route between two named stops. id comes from "route_id" and is mutable after parsing.
 */
data class RawBusStation(
    @Expose
    @SerializedName("route_id")
    var id:Long,

    @Expose
    @SerializedName("source")
    val source:String,

    @Expose
    @SerializedName("destination")
    val destination:String

)
