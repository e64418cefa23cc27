/*
 * Carries an error code and message, with optional per-field errors defaulting to null.
 */
package com.welmeria.domain.entities.core

data class ErrorResponse(
    val code: Int,
    val message: String,
    val fieldError: List<FormField>? = null
)
