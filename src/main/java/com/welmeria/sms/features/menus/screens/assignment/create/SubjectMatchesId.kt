/*
 * A predicate matching a subject by id; a null id matches no subject.
 */
package com.welmeria.sms.features.menus.screens.assignment.create

import com.welmeria.domain.entities.Subject

internal class SubjectMatchesId(private val id: Long?) : (Subject) -> Boolean {
    override fun invoke(it: Subject): Boolean {
        return id != null && it.id == id
    }
}
