/*
 * Converts a Room column between a list of GuardianDetail and one delimited string.
 * guardianDetailsToRaw joins ten fields per guardian in a fixed order, and
 * fromRawToGuardianDetails splits them back by position, so a field that is added or moved must
 * change in both methods together.
 */
package com.welmeria.data.cache.room.dao

import androidx.room.TypeConverter
import com.welmeria.domain.entities.GuardianDetail

// Guardian details are stored as one string: entries separated by "###", fields by ",,,".
class UserGuardianDetailsConverter {
    @TypeConverter
    fun guardianDetailsToRaw(status: List<GuardianDetail>): String {
        return when {
            status.isNullOrEmpty() -> ""
            else -> status.joinToString("###") {
                // The order is name, contact, occupation name, office address, office name, office
                // contact, permanent address, temporary address, qualification category and
                // relation, matching indexes 0 to 9 in the decoder.
                it.name + ",,," +
                        it.contact + ",,," +
                        it.occupationName + ",,," +
                        it.officeAddress + ",,," +
                        it.officeName + ",,," +
                        it.officeContact + ",,," +
                        it.permanentAddress + ",,," +
                        it.temporaryAddress + ",,," +
                        it.qualificationCategory + ",,," +
                        it.relation
            }
        }
    }

    @TypeConverter
    fun fromRawToGuardianDetails(rawStatus: String): List<GuardianDetail> {
        return when {
            rawStatus.isNullOrEmpty() -> emptyList()
            // Input made only of delimiters and whitespace, such as ",,,###,,,", returns an empty
            // list.
            rawStatus.replace(",,,", "").replace("###", "").trim()
                .isEmpty() -> emptyList()
            else -> rawStatus.split("###").mapNotNull {
                val split = it.split(",,,")
                when {
                    // mapNotNull skips entries with fewer than ten parts, and parts beyond the
                    // tenth are ignored.
                    split.size < 10 -> null
                    else -> GuardianDetail(
                        name = split[0],
                        contact = split[1],
                        occupationName = split[2],
                        officeAddress = split[3],
                        officeName = split[4],
                        officeContact = split[5],
                        permanentAddress = split[6],
                        temporaryAddress = split[7],
                        qualificationCategory = split[8],
                        relation = split[9]
                    )
                }
            }
        }
    }
}
