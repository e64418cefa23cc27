/*
 * Wraps a single message string in its own type.
 */
package com.welmeria.domain.entities

data class Response(
    val message: String,
)
