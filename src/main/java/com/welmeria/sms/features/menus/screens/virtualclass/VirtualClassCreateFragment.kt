package com.welmeria.sms.features.menus.screens.virtualclass

import com.welmeria.domain.entities.VirtualClass

/**
 * Keys are the field names the request expects; "link" carries the YouTube id, not a full URL.
 */
fun VirtualClass.toMap(): Map<String, Any?> {
    return mapOf(
        "class" to classId,
        "section" to sectionId,
        "subject" to subjectId,
        "title" to title,
        "link" to youtubeId,
        "description" to description
    )
}
