/*
 * Maps one bus with its assigned driver from a JSON response, turning the short keys into readable
 * property names.
 */
package com.welmeria.data.entities.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field has a non-null type, yet Gson sets fields directly, so a missing key still leaves
 * null behind.
 */
data class RawDriverBus(
    @SerializedName("bidi")
    @Expose
    var id: Long,
    @SerializedName("drid")
    @Expose
    var driverId: Long,
    @SerializedName("bus_name")
    @Expose
    val name: String,
    @SerializedName("bus_number")
    @Expose
    val busNumber: String,
    @SerializedName("dfname")
    @Expose
    val driverFirstName: String,
    @SerializedName("dmname")
    @Expose
    val driverMiddleName: String,
    @SerializedName("dlname")
    @Expose
    val driverLastName: String,
    @SerializedName("daddr")
    @Expose
    val driverAddress: String,
    @SerializedName("dcont")
    @Expose
    val driverContact: String
)
