/*
 * Models one row of a department-grouped staff list: a section header or a staff entry.
 */
package com.welmeria.sms.features.menus.screens.profile.school.menus

import com.chad.library.adapter.base.entity.JSectionEntity
import com.welmeria.domain.entities.Staff

/**
 * With only department given, staff is null and isHeader is false.
 */
data class StaffSection(
    val department: String,
    val staff: Staff? = null,
    override val isHeader: Boolean = false,
) : JSectionEntity()
