package com.welmeria.data.cache.room.dao

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

import com.welmeria.domain.entities.ClassWithSection
import com.welmeria.domain.entities.SchoolClass
import com.welmeria.domain.entities.Section

/**
 * Class row with its sections, loaded by Room through the ClassWithSection join rows.
 */
data class ClassSectionPair(
    @Embedded
    var schoolClass: SchoolClass,

    @Relation(
        parentColumn = "classId",
        entityColumn = "sectionId",
        entity = Section::class,
        associateBy = Junction(ClassWithSection::class)
    )
    var sections: List<Section>
)
