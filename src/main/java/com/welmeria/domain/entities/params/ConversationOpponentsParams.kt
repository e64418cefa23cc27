/*
 * Filters conversation opponents by class and section ids; both default to null when omitted.
 */
package com.welmeria.domain.entities.params

data class ConversationOpponentsParams(
    val classId: Long? = null,
    val sectionId: Long? = null
)
