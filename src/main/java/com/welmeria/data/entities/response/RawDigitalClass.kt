/*
 * Holds one digital class entry read from JSON by Gson.
 */
package com.welmeria.data.entities.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All but id are nullable, so name, icon and order may be absent.
 */
data class RawDigitalClass(
    @Expose
    @SerializedName("digital_class_id")
    var id:Long,

    @Expose
    @SerializedName("class_name")
    val name:String?,

    @Expose
    @SerializedName("icon")
    val icon:String?,

    @Expose
    @SerializedName("order")
    val order:Int?
)
