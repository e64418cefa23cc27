/*
 * Maps message status strings to enum constants. of() turns the text back into a constant
 * regardless of letter case and throws IllegalArgumentException for any other text.
 */
package com.welmeria.sms.features.menus.screens.message.conversation

import java.util.Locale

enum class MessageStatus(
    val status: String
) {
    READ("read"),
    UNREAD("unread"),
    SENT("sent"),
    SENDING("sending"),
    FAILED("failed");

    companion object {
        fun of(status: String): MessageStatus {

            return when (status.lowercase(Locale.getDefault())) {
                "read" -> READ
                "unread" -> UNREAD
                "sent" -> SENT
                "sending" -> SENDING
                "failed" -> FAILED
                else -> throw IllegalArgumentException("message status of $status is not valid")
            }
        }
    }
}
