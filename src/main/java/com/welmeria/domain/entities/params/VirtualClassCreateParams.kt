/*
 * Bundles the inputs for creating a virtual class into one immutable value.
 */
package com.welmeria.domain.entities.params

/**
 * All six fields are nullable, so any of them may be absent.
 */
data class VirtualClassCreateParams(

        val title: String?,
        val description: String?,
        val link: String?,
        val subjectId: Long?,
        val classId: Long?,
        val sectionId: Long?

)
