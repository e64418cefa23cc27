package com.welmeria.data.cache.room.dao

import androidx.room.Embedded
import androidx.room.Relation

import com.welmeria.domain.entities.SchoolClass
import com.welmeria.domain.entities.Section

/**
 * Class row with its sections, loaded by Room through the relation.
 */
data class ClassSectionPair(
    @Embedded
    var schoolClass: SchoolClass,

    @Relation(
        parentColumn = "classId",
        entityColumn = "sectionId",
        entity = Section::class,
        projection = ["sectionId", "sectionName", "classId"]
    )
    var sections: List<Section>
)
