/*
 * Pairs a field name with its message, as listed in ErrorResponse.fieldError.
 */
package com.welmeria.domain.entities.core

data class FormField(
    val name: String,
    val message: String
)
