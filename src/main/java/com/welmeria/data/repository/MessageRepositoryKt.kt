/*
 * Converts raw message and message-user responses into domain objects, filling in defaults where
 * the response omits values.
 */
@file:JvmName("MessageRepositoryKt")

package com.welmeria.data.repository

import com.welmeria.data.entities.response.RawMessageUser
import com.welmeria.data.entities.response.RawMessages
import com.welmeria.domain.entities.Message
import com.welmeria.domain.entities.MessageUser
import com.welmeria.domain.entities.RemoteContent

fun mapRawMessageToMessage(messages: RawMessages): Message {
    return Message(
        id = messages.id, message = messages.message, fileContent = messages.content?.let {
            RemoteContent(id = messages.id, name = (it.lastIndexOf('/')+1).let { path->it.substring(startIndex = path) }, fileType = messages.contentType ?: "", url = it)
        },
        createdAt = messages.createdAt,
        updatedAt = null,
        status = messages.status ?: "read",
        sender = mapRawMessageUser(messages.sender),
        receiver = mapRawMessageUser(messages.receiver)
    )
}
fun mapRawMessageUser(user: RawMessageUser): MessageUser {
    return MessageUser(id = user.id, firstName = user.firstName ?: "", middleName = user.middleName, lastName = user.lastName ?: "", profileImage = user.profileImage)
}
