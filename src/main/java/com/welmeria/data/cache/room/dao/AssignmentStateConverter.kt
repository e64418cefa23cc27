package com.welmeria.data.cache.room.dao

import androidx.room.TypeConverter

import com.welmeria.domain.entities.AssignmentStatus

class AssignmentStateConverter {

    @TypeConverter
    fun fromRawToAssignmentStatus(rawStatus: String?): AssignmentStatus? {
        return if (rawStatus.isNullOrEmpty()) null else {
            rawStatus.split(",,,").let {
                // Fewer than two parts means unreadable data, which maps to null instead of
                // throwing.
                if (it.size < 2) return null
                AssignmentStatus(it[0], it[1].ifEmpty { null })
            }
        }
    }

    @TypeConverter
    fun assignmentStatusToRaw(status: AssignmentStatus?): String? {
        // Example: status "DONE", action "VIEW" is stored as "DONE,,,VIEW"; a null action as
        // "DONE,,," (read back as null); a null status stays null.
        return status?.run { "${this.status},,,${action.orEmpty()}" }
    }

}
