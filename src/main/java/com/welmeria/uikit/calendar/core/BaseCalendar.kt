/*
 * Wraps one ILocalDate and answers field reads, conversion to the other calendar and conversion to
 * java.util.Date. The companion creates every instance through of, which picks ADCalendar or
 * BSCalendar from the date's own type, so type always matches the wrapped date. Conversions go
 * through ILocalDate.convert, and day arithmetic is done on AD epoch days.
 */
package com.welmeria.uikit.calendar.core

import com.welmeria.calendar.core.DayOfWeek
import com.welmeria.calendar.core.ILocalDate
import java.util.Calendar
import java.util.Date

/**
 * One day of the AD (type 0, [ADCalendar]) or the BS (type 1, [BSCalendar]) calendar, on the dates of
 * com.welmeria.calendar.core. Two calendars are equal when they name the same day in the same calendar.
 */
abstract class BaseCalendar internal constructor(internal val date: ILocalDate) {

    /**
     * AD or BS below; each subclass returns the constant matching its date's type.
     */
    abstract val type: Int

    val year: Int get() = date.year

    /** 1 to 12. */
    val month: Int get() = date.monthValue

    val day: Int get() = date.dayOfMonth

    /** The day's index in [daysOfWeeksShort]: 0 for Sunday to 6 for Saturday. */
    val dayOfWeek: Int get() = date.dayOfWeek.value % 7

    /** Short weekday names in this calendar's language, Sunday first. */
    fun daysOfWeeksShort(): Array<String> =
        DayOfWeek.weekDays(DayOfWeek.SUNDAY).map { it.name(date.type, isShort = true) }.toTypedArray()

    /** The same day in the other calendar. */
    fun reverse(): BaseCalendar = of(date.reverse())

    /** The start of the day (device time zone). */
    val time: Date
        get() {
            // Converted to AD first because java.util.Calendar takes Gregorian fields.
            val ad = ILocalDate.convert(date, ILocalDate.Type.AD)
            return Calendar.getInstance().apply {
                // clear() drops the current time of day so the result is midnight. The month is
                // shifted by one because Calendar counts months from 0.
                clear()
                set(ad.year, ad.monthValue - 1, ad.dayOfMonth)
            }.time
        }

    override fun equals(other: Any?): Boolean = other is BaseCalendar && other.date == date

    override fun hashCode(): Int = date.hashCode()

    override fun toString(): String = date.toString()

    companion object {
        const val AD = 0
        const val BS = 1

        // Any number other than AD maps to BS.
        internal fun typeOf(type: Int): ILocalDate.Type = if (type == AD) ILocalDate.Type.AD else ILocalDate.Type.BS

        internal fun of(date: ILocalDate): BaseCalendar =
            if (date.type == ILocalDate.Type.AD) ADCalendar(date) else BSCalendar(date)

        /** The day of [date] (today when null) in the calendar [type]. */
        fun from(date: Date?, type: Int): BaseCalendar = of(ILocalDate.of(date ?: Date(), typeOf(type)))

        // The result is in the calendar given by type, e.g. with BS it is the BSCalendar of the
        // same day.
        fun from(calendar: ADCalendar, type: Int): BaseCalendar = of(ILocalDate.convert(calendar.date, typeOf(type)))

        /** Today in the calendar [type]. */
        fun getInstance(type: Int): BaseCalendar = of(ILocalDate.now(typeOf(type)))

        /** Days from [from] to [to]: positive when [to] is later. */
        fun getDaysDifference(from: BaseCalendar, to: BaseCalendar): Int =
            (ILocalDate.convert(to.date, ILocalDate.Type.AD).toEpochDay() -
                ILocalDate.convert(from.date, ILocalDate.Type.AD).toEpochDay()).toInt()
    }
}
