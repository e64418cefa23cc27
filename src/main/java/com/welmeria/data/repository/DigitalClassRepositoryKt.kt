/*
 * Converts raw digital class, subject and content rows into domain objects. Each nullable text
 * field is replaced by an empty string and a null order by zero, so the domain objects never carry
 * null in those fields.
 */
package com.welmeria.data.repository

import com.welmeria.data.entities.response.RawDigitalClass
import com.welmeria.data.entities.response.RawDigitalContent
import com.welmeria.data.entities.response.RawDigitalSubject
import com.welmeria.domain.entities.DigitalClass
import com.welmeria.domain.entities.DigitalContent
import com.welmeria.domain.entities.DigitalSubject

fun mapRawDCGradeToDCGrade(digitalClasses: List<RawDigitalClass>): List<DigitalClass> {
    if(digitalClasses.isEmpty()) return listOf()
    return digitalClasses.map {
        // A null name or icon becomes an empty string and a null order becomes 0. For example, a
        // raw row with only an id yields DigitalClass(id, "", "", 0).
        DigitalClass(it.id, it.name?:"", it.icon?:"", it.order?:0)
    }
}

fun mapRawDCSubjectToDCSubject(subjects: List<RawDigitalSubject>): List<DigitalSubject> {
    if(subjects.isEmpty()) return listOf()
    return subjects.map {
        DigitalSubject(it.id, it.name?:"", it.icon?:"")
    }
}

fun mapRawDCContentsToDCContents(contents: List<RawDigitalContent>): List<DigitalContent> {
    if(contents.isEmpty()) return listOf()
    return contents.map {
        // All four text fields fall back to an empty string when they are null.
        DigitalContent(it.id, it.title?:"", it.content?:"", it.thumbnail?:"", it.page?:"")
    }
}
