/*
 * Lists the three states a leave request can take.
 */
package com.welmeria.domain.entities

/**
 * type holds each state's display text.
 */
enum class LeaveApplicationStatus(val type: String) {
    PENDING("Pending"),
    APPROVED("Approved"),
    REJECTED("Rejected")
}
