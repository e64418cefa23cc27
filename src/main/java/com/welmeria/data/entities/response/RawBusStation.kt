package com.welmeria.data.entities.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One route between two named stops, with the position of its station (the source stop). id comes
 * from "route_id" and is mutable after parsing.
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
    val destination:String,

    @Expose
    @SerializedName("latitude")
    val latitude: Double,

    @Expose
    @SerializedName("longitude")
    val longitude: Double

)
