/*
 * Converts raw online-class records into domain objects, putting empty strings in place of missing
 * optional text and joining date and time into one numeric timestamp.
 */
package com.welmeria.data.repository

import com.welmeria.data.common.FormatterUtil
import com.welmeria.data.entities.response.RawOnlineClass
import com.welmeria.domain.entities.OnlineClass

fun mapRawOnlineClassToOnlineClass(onlineClass: List<RawOnlineClass>): List<OnlineClass> {
    if (onlineClass.isEmpty()) {
        emptyList<OnlineClass>()
    }

    // The date and time are joined with a space to fit the 12-hour pattern with its AM/PM marker;
    // if parsing yields null, the timestamp is 0.
    return onlineClass.map { roc ->

        val date = FormatterUtil.parseDate("${roc.classDateEnglish} ${roc.classTime}", "yyyy-MM-dd hh:mm a")
        OnlineClass(roc.id,roc.title,roc.description?: "",roc.meetingLink?: "",roc.subjectName,roc.className,roc.sectionName?: "",roc.subjectId,
                roc.classId,roc.sectionId,roc.uploadedBy,date?.time?:0,roc.classDateNepali,roc.classTime)
    }
}
