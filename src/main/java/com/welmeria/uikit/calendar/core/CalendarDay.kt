/*
 * Stores the day as an AD ILocalDate and converts it on demand. shown(true) gives it in
 * calendarType and shown(false) in the other calendar, and the display getters format those
 * through Formatter. Equality and hashCode use only the AD date, so a BS-shown day and an AD-shown
 * day are equal. The date can change through addDay, so a day stored in a hash set or map must not
 * be moved while stored.
 */
package com.welmeria.uikit.calendar.core

import com.welmeria.calendar.core.Formatter
import com.welmeria.calendar.core.ILocalDate
import java.util.Date

/**
 * A day shown by the month calendar: the day itself ([adCalendar]) and the calendar it is shown in
 * ([calendarType], 0 = AD, 1 = BS) — the "primary" calendar of the display methods; the other one is
 * the secondary. Days are equal when they are the same day, whatever their calendar. [addDay] moves
 * this day.
 */
class CalendarDay internal constructor(date: ILocalDate, val calendarType: Int) {

    /** The day in the AD calendar. */
    internal var date: ILocalDate = ILocalDate.convert(date, ILocalDate.Type.AD)
        private set

    val adCalendar: BaseCalendar get() = BaseCalendar.of(date)

    /** The day in its own calendar. */
    val calendar: BaseCalendar get() = BaseCalendar.of(shown(true))

    fun addDay(days: Int) {
        // Negative days move back; the calendar type stays the same.
        date = date.plusDays(days.toLong())
    }

    private fun shown(primary: Boolean): ILocalDate {
        val type = BaseCalendar.typeOf(calendarType)
        // The secondary is the other of AD and BS. An unknown calendarType counts as BS through
        // typeOf, so its secondary is AD.
        return ILocalDate.convert(date, if (primary) type else if (type == ILocalDate.Type.BS) ILocalDate.Type.AD else ILocalDate.Type.BS)
    }

    /** The year in the primary or the secondary calendar, in that calendar's digits. */
    fun getDisplayYear(primary: Boolean): String = shown(primary).let { Formatter.yearName(it.year, it.type) }

    /** The month name in the primary or the secondary calendar; not [full]: AD names are cut to 3 letters. */
    fun getDisplayMonth(full: Boolean, primary: Boolean): String = shown(primary).let {
        val name = Formatter.monthName(it.month, it.type)
        // BS names are never shortened; AD names are cut to their first three characters.
        if (full || it.type == ILocalDate.Type.BS) name else name.take(3)
    }

    fun getDisplayDay(primary: Boolean): String = shown(primary).let { Formatter.dayName(it.dayOfMonth, it.type) }

    /** The first and the last day of this day's month in the calendar [type] (0 = AD, 1 = BS). */
    fun getStartEndDay(type: Int): Pair<BaseCalendar, BaseCalendar> {
        val day = ILocalDate.convert(date, BaseCalendar.typeOf(type))
        // day.type keeps the requested calendar, so the bounds are those of that calendar's month,
        // not of calendarType.
        val first = ILocalDate.of(day.year, day.monthValue, 1, day.type)
        // The last day is the first plus lengthOfMonth - 1, e.g. day 1 + 29 for a 30-day month
        // gives day 30.
        return BaseCalendar.of(first) to BaseCalendar.of(first.plusDays(first.lengthOfMonth - 1L))
    }

    override fun equals(other: Any?): Boolean = other is CalendarDay && other.date == date

    override fun hashCode(): Int = date.hashCode()

    override fun toString(): String = "CalendarDay(${shown(true)})"

    companion object {
        /** Today, shown in the BS calendar. */
        fun today(): CalendarDay = CalendarDay(ILocalDate.now(ILocalDate.Type.AD), BaseCalendar.BS)

        /** The day of [date] (today when null), shown in the BS calendar. */
        fun from(date: Date?): CalendarDay = from(date ?: Date(), BaseCalendar.BS)!!

        /** The day of [date] shown in the calendar [calendarType]; null for a null date. */
        fun from(date: Date?, calendarType: Int): CalendarDay? =
            date?.let { CalendarDay(ILocalDate.of(it, ILocalDate.Type.AD), calendarType) }
    }
}
