/*
 * Pairs a class id and name from JSON; being a plain class, it lacks data-class equals and copy.
 */
package com.welmeria.data.entities.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RawClass(
    @Expose
    @SerializedName("class_id")
    val classId:Long, @Expose
    @SerializedName("class_name")
    val className:String

)
