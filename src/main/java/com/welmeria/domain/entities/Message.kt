/*
 * Represents one message between two users, with optional text and optional file content.
 */
package com.welmeria.domain.entities

import java.io.Serializable

/**
 * Only status is mutable; updatedAt may be null.
 */
data class Message(
    val id: Long,
    val message: String?,
    val fileContent: FileContent?,
    val sender: MessageUser,
    val receiver: MessageUser,
    var status: String,
    val createdAt: String,
    val updatedAt: String?
) : Serializable
