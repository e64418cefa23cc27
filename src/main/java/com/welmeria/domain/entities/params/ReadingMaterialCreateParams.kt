/*
 * Bundles the inputs for creating a reading material into one value.
 */
package com.welmeria.domain.entities.params

/**
 * Only content is non-null, though the list may be empty.
 */
data class ReadingMaterialCreateParams(

        val title: String?,
        val link: String?,
        val classId: Long?,
        val subjectId: Long?,
        val sectionId: Long?,
        val content:List<String>
)
