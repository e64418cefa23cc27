/*
 * Fixes the type of a BaseCalendar to BS. It adds a constructor from a java.util.Date and a helper
 * that writes numbers in Devanagari digits through the BS year formatter.
 */
package com.welmeria.uikit.calendar.core

import com.welmeria.calendar.core.Formatter
import com.welmeria.calendar.core.ILocalDate
import java.util.Date

/** A day of the Bikram Sambat (BS) calendar. */
class BSCalendar internal constructor(date: ILocalDate) : BaseCalendar(date) {

    /** The BS day of [date] (device time zone). */
    constructor(date: Date) : this(ILocalDate.of(date, ILocalDate.Type.BS))

    override val type: Int get() = BS

    companion object {
        /** [number] in Devanagari digits, e.g. 12 gives "१२". */
        fun toNepali(number: Int): String = Formatter.yearName(number, ILocalDate.Type.BS)
    }
}
