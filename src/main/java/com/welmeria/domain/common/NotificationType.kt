/*
 * Notification kinds, each paired with its lowercase string value.
 */
package com.welmeria.domain.common

enum class NotificationType(val value: String) {
    ONLINE_CLASS("online_class"),
    VIRTUAL_CLASS("virtual_class"),
    ASSIGNMENT("assignment")
}
