/*
 * Packs an assignment's content list into one text column and unpacks it for Room.
 */
package com.welmeria.data.cache.room.dao

import androidx.room.TypeConverter

import com.welmeria.domain.entities.AssignmentContent

class AssignmentContentConverter {

    @TypeConverter
    fun assignmentContentToRaw(status: List<AssignmentContent>): String {
        // Example: id 7, name a, url u and type pdf give 7,,,a,,,u,,,pdf. Entries are joined with
        // ###, and an empty list is stored as an empty string.
        return if (status.isEmpty()) "" else status.joinToString(separator = "###") { it.id.toString() + ",,," + it.name + ",,," + it.url + ",,," + it.fileType }
    }

    @TypeConverter
    fun fromRawToAssignmentContent(rawStatus: String): List<AssignmentContent> {
        return if (rawStatus.isEmpty()) mutableListOf<AssignmentContent>() else rawStatus.split(
            "###"
        )
            .mapNotNull {
                val data = it.split(",,,")
                if (data.size < 4) return@mapNotNull null
                AssignmentContent(data[0].toLong(), data[1], data[2], data[3])
            }
    }
}
