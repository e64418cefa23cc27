package com.welmeria.sms.features.menus.screens.material.create

import com.welmeria.domain.entities.ReadingMaterial

/**
 * The map keys are the field names sent for a reading material, so "class", "section", "subject"
 * and "contents" differ from the property names on purpose.
 */
fun ReadingMaterial.toMap(): Map<String, Any?> {
    return mapOf(
        "title" to this.title,
        "link" to this.link,
        "class" to this.classId,
        "section" to this.sectionId,
        "subject" to this.subjectId,
        "contents" to this.content
    )
}
