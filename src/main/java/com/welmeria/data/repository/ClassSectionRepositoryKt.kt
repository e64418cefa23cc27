/*
 * Plain mapping helpers that turn server response rows into domain classes and sections. Ids and
 * names are copied one to one, and an empty input gives a new empty list.
 */
package com.welmeria.data.repository

import com.welmeria.data.entities.response.RawClass
import com.welmeria.data.entities.response.RawSection
import com.welmeria.domain.entities.SchoolClass
import com.welmeria.domain.entities.Section

fun mapRawClassToSchoolClass(rawClasses: List<RawClass>): List<SchoolClass> {
    if(rawClasses.isEmpty()) return listOf()
    return rawClasses.map { rawClass ->
        SchoolClass(rawClass.classId, rawClass.className)
    }
}

fun mapRawSectionToSections(sections: List<RawSection>): List<Section> {
    if(sections.isEmpty()) return listOf()
    return sections.map { rawSection ->
        Section(rawSection.id, rawSection.section)
    }
}
