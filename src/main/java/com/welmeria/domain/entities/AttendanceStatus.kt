/*
 * Lists attendance states, each with a display string, and maps such a string back to its state.
 */
package com.welmeria.domain.entities

enum class AttendanceStatus(val status :String) {
    PRESENT("Present"), ABSENT("Absent"), INFORMED("Informed"), LATE("Late");

    companion object {
        /**
         * Matching is exact and case-sensitive, so any unmatched text, such as lowercase
         * "present", falls back to ABSENT.
         */
        fun of(value: String): AttendanceStatus {
            return when (value) {
                PRESENT.status -> PRESENT
                INFORMED.status -> INFORMED
                LATE.status -> LATE
                else -> ABSENT
            }
        }
    }
}
