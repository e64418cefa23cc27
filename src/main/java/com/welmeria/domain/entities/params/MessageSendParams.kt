/*
 * Addresses an opponent by id with optional text and an optional file; either may be null.
 */
package com.welmeria.domain.entities.params

import java.io.File

data class MessageSendParams(
    val opponentId: Long,
    val message: String?,
    val messageContent: File?
)
