/*
 * Bounds an attendance search by startDate and endDate, both non-null strings.
 */
package com.welmeria.domain.entities.params

data class AttendanceSearchRequestParams(
    val startDate: String,
    val endDate: String,
)
