/*
 * Maps raw notice responses to domain notices. It shares its name with the notification mapper in
 * this package, and the role parameter and RawNotice list type decide which one a call resolves
 * to.
 */
@file:JvmName("NoticeRepositoryKt")

package com.welmeria.data.repository

import com.welmeria.data.common.FormatterUtil
import com.welmeria.data.entities.response.RawNotice
import com.welmeria.domain.common.Constant
import com.welmeria.domain.common.UserType
import com.welmeria.domain.entities.Notice

fun mapRawNotificationsToNotifications(role: String?, notification: List<RawNotice>): List<Notice> {
    if (notification.isEmpty()) {
        return listOf()
    } else {
        return notification.map {
            // isForTeacher depends only on role, so every notice in one list gets the same value.
            // When parseDate returns null the date becomes 0, and flags are true only when the raw
            // value equals 1.
            Notice(
                id = it.id,
                isForTeacher = role == UserType.TEACHER.value,
                title = it.title ?: "",
                description = it.description ?: "",
                date = FormatterUtil.parseDate(it.date, Constant.Date.DATE_DASH_PATTERN.pattern)?.time
                    ?: 0,
                nepaliDate = it.nepaliDate ?: "",
                file = it.file,
                url = it.url,
                isImportant = it.isImportant == 1,
                parentPresence = it.parentPresence == 1,
                teacherPresence = it.teacherPresence == 1,
                detailLink = it.detailLink ?: ""
            )
        }
    }
}
