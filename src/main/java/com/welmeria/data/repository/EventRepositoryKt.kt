/*
 * Converts raw event responses into domain events, copying most fields as they are and parsing the
 * start and end date strings with the shared DATE_PATTERN through FormatterUtil.parseDate.
 */
package com.welmeria.data.repository

import com.welmeria.data.common.FormatterUtil
import com.welmeria.data.entities.response.RawEvent
import com.welmeria.domain.common.Constant
import com.welmeria.domain.entities.Event

fun mapRawEventsToEvents(events: List<RawEvent>):List<Event> {
    // An empty input returns at once without mapping, giving an empty list.
    if (events.isEmpty()) return emptyList()
    return events.map {
        Event(
            id = it.id,
            title = it.title,
            description = it.description,
            eventStartDate = FormatterUtil.parseDate(it.eventStartDate, Constant.Date.DATE_PATTERN.pattern),
            eventEndDate = FormatterUtil.parseDate(it.eventEndDate,Constant.Date.DATE_PATTERN.pattern),
            isHoliday = it.isHoliday,
            eventCategory = it.eventCategory
        )
    }
}
