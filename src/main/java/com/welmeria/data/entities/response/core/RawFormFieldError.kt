/*
 * Gson mapping of one validation error for a named form field, read from the envelope's "errors"
 * list.
 */
package com.welmeria.data.entities.response.core

import com.google.gson.annotations.SerializedName

data class RawFormFieldError(
    @SerializedName("field_name")
    val fieldName: String,
    @SerializedName("message")
    val message: String,
)
