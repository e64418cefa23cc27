/*
 * Converts a Room column between a list of Staff and one delimited string. staffsDetailsToRaw
 * writes eight fields per staff in a fixed order, and fromRawToStaffDetails reads them back by
 * position, so both methods must keep the same field order.
 */
package com.welmeria.data.cache.room.dao

import androidx.room.TypeConverter
import com.welmeria.domain.entities.Staff

// Staffs are stored as one string: entries separated by "###", fields by ",,,".
class StaffDetailsConverter {
    @TypeConverter
    fun staffsDetailsToRaw(status: List<Staff>): String {
        return when {
            status.isNullOrEmpty() -> ""
            else -> status.joinToString("###") {
                it.id.toString() + ",,," +
                        it.name + ",,," +
                        it.contact + ",,," +
                        it.photo + ",,," +
                        it.department + ",,," +
                        it.designation + ",,," +
                        it.temporaryAddress + ",,," +
                        it.permanentAddress
            }
        }
    }

    @TypeConverter
    fun fromRawToStaffDetails(rawStaffs: String): List<Staff> {
        return when {
            rawStaffs.isNullOrEmpty() -> emptyList()
            // A string holding only delimiters and whitespace, such as ",,,###", yields an empty
            // list instead of blank entries.
            rawStaffs.replace(",,,", "").replace("###", "").trim()
                .isEmpty() -> emptyList()
            else -> rawStaffs.split("###").mapNotNull {
                val split = it.split(",,,")
                when {
                    // Entries with fewer than eight fields are dropped, fields past the eighth are
                    // ignored, and a non-numeric id becomes 0.
                    split.size < 8 -> null
                    else -> Staff(
                        id = split[0].toLongOrNull() ?: 0,
                        name = split[1],
                        photo = split[3],
                        contact = split[2],
                        department = split[4],
                        designation = split[5],
                        temporaryAddress = split[6],
                        permanentAddress = split[7],
                    )
                }
            }
        }
    }
}
