/*
 * Gives both calendars one API over a shared count of days since AD 1970-01-01. AdDate wraps
 * LocalDate, while BsDate keeps its own fields and asks BsCalendarData for lengths and epoch days.
 * Day arithmetic, comparison, weekday and conversion all go through toEpochDay and ofEpochDay, so
 * a BS result outside the table throws. Month steps use each calendar's own month lengths through
 * Utils.
 */
package com.welmeria.calendar.core

import java.time.LocalDate
import java.util.Calendar
import java.util.Date

/**
 * An immutable date of the Bikram Sambat (BS) or the Gregorian (AD) calendar. Dates of both types compare
 * by the day they name; equal dates have the same type and fields. BS dates exist for BS 1970-2100 only
 * (see BsCalendarData); making or converting to one outside that range throws IllegalArgumentException.
 */
abstract class ILocalDate internal constructor() : Comparable<ILocalDate> {

    enum class Type { AD, BS }

    abstract val type: Type
    abstract val year: Int
    abstract val monthValue: Int
    abstract val dayOfMonth: Int
    abstract val dayOfYear: Int
    abstract val lengthOfMonth: Int
    abstract val lengthOfYear: Int

    val month: Month
        get() = Month.of(monthValue)

    /** Days since AD 1970-01-01; the same day has the same epoch day in both calendars. */
    internal abstract fun toEpochDay(): Long

    /**
     * floorMod keeps days before 1970 in 0..6: epoch day -1 gives floorMod(2, 7) = 2, which is
     * value 3, the day before Thursday.
     */
    val dayOfWeek: DayOfWeek
        // AD 1970-01-01 was a Thursday (value 4).
        get() = DayOfWeek.of(Math.floorMod(toEpochDay() + 3, 7).toInt() + 1)

    /** The same day in the other calendar. */
    fun reverse(): ILocalDate = convert(this, if (type == Type.BS) Type.AD else Type.BS)

    /**
     * Goes back through of, so the fields are checked again and a new object is returned.
     */
    fun copy(): ILocalDate = of(year, monthValue, dayOfMonth, type)

    /**
     * Counts in epoch days, so months and years roll over on their own: the last day of Baishakh
     * plus one is 1 Jestha.
     */
    fun plusDays(days: Long): ILocalDate = ofEpochDay(toEpochDay() + days, type)

    fun minusDays(days: Long): ILocalDate = plusDays(-days)

    /** Moves by whole months of this calendar; the day is cut to the new month's length. */
    fun plusMonths(months: Long): ILocalDate {
        // Months are counted from year 0. BS 2081 month 1 minus one month gives a total of 2081*12
        // - 1, and floorDiv and floorMod turn that into year 2080, month 12. BS 2081-02-32 plus
        // one month becomes 2081-03-31, the last day of that month.
        val total = year * 12L + (monthValue - 1) + months
        val newYear = Math.floorDiv(total, 12)
        val newMonth = Math.floorMod(total, 12).toInt() + 1
        val day = minOf(dayOfMonth, Utils.lengthOfMonth(newYear, newMonth, type))
        return of(newYear, newMonth, day, type)
    }

    /**
     * Counts 12 months per year, so the day is cut the same way as in plusMonths.
     */
    fun minusYear(years: Long): ILocalDate = plusMonths(-12 * years)

    /**
     * Compares across calendars: a BS date and the AD date of the same day give 0, while equals is
     * false for them because it also checks type.
     */
    override fun compareTo(other: ILocalDate): Int = toEpochDay().compareTo(other.toEpochDay())

    override fun equals(other: Any?): Boolean {
        return other is ILocalDate && other.type == type && other.toEpochDay() == toEpochDay()
    }

    override fun hashCode(): Int = 31 * type.hashCode() + toEpochDay().hashCode()

    override fun toString(): String =
        "%04d-%02d-%02d %s".format(year, monthValue, dayOfMonth, type)

    /**
     * AD lengths come from LocalDate, which throws DateTimeException for a month outside 1..12. BS
     * lengths come from the table, which throws for years outside it.
     */
    object Utils {
        fun lengthOfYear(year: Int, type: Type): Int = when (type) {
            Type.AD -> LocalDate.of(year, 1, 1).lengthOfYear()
            Type.BS -> BsCalendarData.lengthOfYear(year)
        }

        fun lengthOfMonth(year: Int, month: Int, type: Type): Int = when (type) {
            Type.AD -> LocalDate.of(year, month, 1).lengthOfMonth()
            Type.BS -> BsCalendarData.lengthOfMonth(year, month)
        }
    }

    companion object {
        fun now(type: Type): ILocalDate = convert(AdDate(LocalDate.now()), type)

        fun nowBS(): ILocalDate = now(Type.BS)

        /**
         * AD fields are checked by LocalDate.of, which throws DateTimeException rather than
         * IllegalArgumentException.
         */
        fun of(year: Int, month: Int = 1, dayOfMonth: Int = 1, type: Type = Type.BS): ILocalDate = when (type) {
            Type.AD -> AdDate(LocalDate.of(year, month, dayOfMonth))
            Type.BS -> {
                // The month test runs first, so lengthOfMonth is only called with a valid month; a
                // year outside the table throws from lengthOfMonth.
                if (month !in 1..12 || dayOfMonth !in 1..Utils.lengthOfMonth(year, month, type)) {
                    throw IllegalArgumentException("Invalid BS date: $year-$month-$dayOfMonth")
                }
                BsDate(year, month, dayOfMonth)
            }
        }

        /**
         * The calendar day of [date] in the device's time zone (a Gregorian day), as a date of [type]:
         * for BS it is converted, e.g. a Date on AD 2024-05-01 gives BS 2081-01-19.
         */
        fun of(date: Date, type: Type): ILocalDate {
            val calendar = Calendar.getInstance().apply { time = date }
            // Only the Calendar's year, month and day are kept, and the time of day is dropped.
            // Calendar.MONTH is 0-based, hence the + 1.
            val ad = AdDate(
                LocalDate.of(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH)
                )
            )
            return convert(ad, type)
        }

        /** The same day as [date] in the calendar [type]. */
        fun convert(date: ILocalDate, type: Type): ILocalDate {
            // When the type already matches, a copy is returned, not the argument itself.
            return if (date.type == type) date.copy() else ofEpochDay(date.toEpochDay(), type)
        }

        internal fun ofEpochDay(epochDay: Long, type: Type): ILocalDate = when (type) {
            Type.AD -> AdDate(LocalDate.ofEpochDay(epochDay))
            Type.BS -> BsCalendarData.fromEpochDay(epochDay).let { (y, m, d) -> BsDate(y, m, d) }
        }
    }
}

private class AdDate(private val date: LocalDate) : ILocalDate() {
    override val type: Type get() = Type.AD
    override val year: Int get() = date.year
    override val monthValue: Int get() = date.monthValue
    override val dayOfMonth: Int get() = date.dayOfMonth
    override val dayOfYear: Int get() = date.dayOfYear
    override val lengthOfMonth: Int get() = date.lengthOfMonth()
    override val lengthOfYear: Int get() = date.lengthOfYear()
    override fun toEpochDay(): Long = date.toEpochDay()
}

/**
 * Its fields are not checked here. It is built only in of, after validation, and in ofEpochDay,
 * from fields the table produced.
 */
private class BsDate(
    override val year: Int,
    override val monthValue: Int,
    override val dayOfMonth: Int,
) : ILocalDate() {
    override val type: Type get() = Type.BS
    /**
     * Example: BS 2081-02-01 gives 31 (Baishakh 2081) + 1 = 32.
     */
    override val dayOfYear: Int
        get() = BsCalendarData.monthLengths(year).take(monthValue - 1).sum() + dayOfMonth
    override val lengthOfMonth: Int get() = BsCalendarData.lengthOfMonth(year, monthValue)
    override val lengthOfYear: Int get() = BsCalendarData.lengthOfYear(year)
    override fun toEpochDay(): Long = BsCalendarData.toEpochDay(year, monthValue, dayOfMonth)
}
