package com.welmeria.data.repository

import com.welmeria.data.common.FormatterUtil
import com.welmeria.data.entities.response.RawVirtualClass
import com.welmeria.domain.common.Constant
import com.welmeria.domain.entities.VirtualClass

/**
 * Null description and youtubeId become empty strings. A created value that parseDate cannot read
 * becomes 0L rather than failing the whole list. Empty input returns emptyList() without mapping.
 */
fun mapRawVirtualClassToVirtualClass(onlineClass: List<RawVirtualClass>): List<VirtualClass> =
    if (onlineClass.isEmpty()) emptyList()
    else onlineClass.map { rawOnlineClass ->
        VirtualClass(
            rawOnlineClass.id,
            rawOnlineClass.title,
            rawOnlineClass.description ?: "",
            rawOnlineClass.youtubeId ?: "",
            rawOnlineClass.subjectName,
            rawOnlineClass.className,
            rawOnlineClass.sectionName,
            rawOnlineClass.subjectId,
            rawOnlineClass.classId,
            rawOnlineClass.sectionId,
            rawOnlineClass.uploadedBy,
            FormatterUtil.parseDate(rawOnlineClass.created, Constant.Date.DATE_PATTERN.pattern)
                ?.time ?: 0L
        )
    }
