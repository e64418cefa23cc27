/*
 * Holds one reading material record: its class, section and subject names and ids, the uploader,
 * an optional link and its attached files.
 */
package com.welmeria.domain.entities

import java.io.Serializable

data class ReadingMaterial(
    val id: Long,
    val title: String,
    val link: String?,
    val className: String,
    val sectionName: String,
    val subjectName: String,
    val subjectId: Long,
    val classId: Long,
    val sectionId: Long,
    val uploadedBy: String,
    val content: List<ReadingMaterialContent>,
) : Serializable
