/*
 * Generic Gson envelope around an API payload: a status code, a message, field-level errors and
 * the typed data.
 */
package com.welmeria.data.entities.response.core

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so a missing key leaves code 200, no message, no field errors and
 * null data. The message key also accepts "response".
 */
data class ApiResponse<Model>(

    @SerializedName("code")
    @Expose
    val code: Int = 200,

    @SerializedName(value = "message", alternate = ["response"])
    @Expose
    val message: String? = null,

    @SerializedName("errors")
    @Expose
    val formFieldError: List<RawFormFieldError> = emptyList(),

    @SerializedName("data")
    @Expose
    val data: Model? = null,
)
