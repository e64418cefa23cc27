/*
 * Turns raw notifications into domain notifications. The one-argument signature selects this
 * overload rather than the notice mapper of the same name, which takes a role.
 */
@file:JvmName("NotificationRepositoryKt")

package com.welmeria.data.repository

import com.welmeria.data.common.FormatterUtil
import com.welmeria.data.entities.response.RawNotification
import com.welmeria.domain.common.Constant
import com.welmeria.domain.entities.Notification

fun mapRawNotificationsToNotifications(notification: List<RawNotification>): List<Notification> {
    if (notification.isEmpty()) {
        return listOf()
    } else {
        return notification.map {
            // Missing school and academic year ids become 0 and missing text becomes empty. A date
            // for which parseDate returns null becomes 0; this mapper uses DATE_PATTERN, not the
            // dash pattern that notices use.
            Notification(
                id = it.id,
                schoolId = it.schoolId ?: 0,
                academicYearId = it.academicYearId ?: 0,
                title = it.title ?: "",
                description = it.description ?: "",
                date = FormatterUtil.parseDate(
                    it.date,
                    Constant.Date.DATE_PATTERN.pattern
                )?.time
                    ?: 0,
                category = it.category ?: "",
                url = it.url,
                image = it.image
            )
        }
    }
}
