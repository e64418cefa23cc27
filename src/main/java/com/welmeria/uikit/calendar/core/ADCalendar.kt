/*
 * Fixes the type of a BaseCalendar to AD; the public constructor builds the date in the AD
 * calendar from year, month and day.
 */
package com.welmeria.uikit.calendar.core

import com.welmeria.calendar.core.ILocalDate

/** A day of the Gregorian (AD) calendar. */
class ADCalendar internal constructor(date: ILocalDate) : BaseCalendar(date) {

    /** [month] is 1 to 12. */
    constructor(year: Int, month: Int, day: Int) : this(ILocalDate.of(year, month, day, ILocalDate.Type.AD))

    override val type: Int get() = AD
}
