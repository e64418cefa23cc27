/*
 * Bundles a leave application id with its new status into one value.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.LeaveApplicationStatus

data class ChangeLeaveApplicationStatusParams(val leaveApplicationId: Long, val status: LeaveApplicationStatus)
