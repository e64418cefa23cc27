/*
 * Holds shared string constants: a developer key in a nested object and four notification type
 * identifiers.
 */
package com.welmeria.sms.core.constants

object Keys {
    object DeveloperKey {
        const val DEVELOPER_KEY = "YOUR_DEVELOPER_KEY"
    }
    const val GENERAL_NOTIFICATION = "general"
    const val TEACHER_NOTIFICATION = "teacher_notice"
    const val STUDENT_NOTIFICATION = "student_notice"
    const val EVENT_NOTIFICATION = "event"
}
