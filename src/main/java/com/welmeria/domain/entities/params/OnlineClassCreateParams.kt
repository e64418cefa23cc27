/*
 * Bundles the inputs for creating an online class into one immutable value.
 */
package com.welmeria.domain.entities.params

/**
 * All fields are nullable, so any of them may be absent.
 */
data class OnlineClassCreateParams(

        val title: String?,
        val description: String?,
        val meetingLink: String?,
        val subjectId: Long?,
        val classId: Long?,
        val sectionId: Long?,
        val classDateEnglish: String?,
        val classDateNepali: String?,
        val classTime: String?,
)
