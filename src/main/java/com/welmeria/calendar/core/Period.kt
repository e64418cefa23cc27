/*
 * Computes signed week, month and day differences between two ILocalDate values, which may be in
 * different calendar types. Each method passes its inputs through startEndType, which converts end
 * into start's type, orders the pair ascending and yields a direction of 1 or -1. The method
 * multiplies its unsigned count by that direction. weeksBetween builds its day total on
 * daysBetween.
 */
package com.welmeria.calendar.core

object Period {
    fun weeksBetween(
        start: ILocalDate,
        end: ILocalDate,
        firstDayOfWeek: DayOfWeek = DayOfWeek.SUNDAY,
    ): Int {
        val (direction, range) = startEndType(start, end)
        val (first, last) = range
        val daysCount = daysBetween(first, last) + 1

        if (daysCount <= 1) {
            return 1
        }

        var weeks = 0
        // Gives the days from first up to the next week start, always 1..7 because a matching
        // weekday gives 7. A WEDNESDAY start with SUNDAY weeks gives 4, and those days count as
        // the first, partial week.
        val remaining = (firstDayOfWeek - first.dayOfWeek).value
            .takeIf { it > 0 }
            ?.let {
                weeks++
                daysCount - it
            }
            ?: daysCount

        // For ten days from a Wednesday, the partial week counts 1 and the remaining 6 add one
        // more, giving 2. Short ranges can leave remaining negative, which adds nothing here.
        weeks += (remaining / 7).toInt()
        val rem = remaining % 7
        if (rem > 0) weeks++
        return direction * weeks
    }

    fun monthsBetween(
        start: ILocalDate,
        end: ILocalDate,
    ): Int {
        if (start == end) {
            return 0
        }
        val (direction, range) = startEndType(start, end)
        val (first, last) = range

        // With N = DECEMBER_CHAITRA.value months per year, the result works out to (last year -
        // first year) * N + last month - first month. Day of month is ignored.
        val yearDiff = last.year - first.year - 1
        val fMonthCount = Month.DECEMBER_CHAITRA.value - first.monthValue
        val lMonthCount = last.monthValue

        val monthsDiff = (fMonthCount + lMonthCount) + (yearDiff * Month.DECEMBER_CHAITRA.value)
        return direction * monthsDiff
    }

    fun daysBetween(
        start: ILocalDate,
        end: ILocalDate,
    ): Long {
        if (start == end) {
            return 0
        }
        val (direction, range) = startEndType(start, end)
        val (first, last) = range
        if (first.year == last.year) {
            return direction * (last.dayOfYear - first.dayOfYear).toLong()
        }

        var daysDiff = 0L
        var year = first.year + 1
        // Sums the lengths of the whole years strictly between the two dates, measured in first's
        // calendar type.
        while (year < last.year) {
            daysDiff += ILocalDate.Utils.lengthOfYear(
                year = year++,
                type = first.type
            )
        }
        // Adds the days after first in its own year and the days up to last in its year. A 365-day
        // year with first at day 360 and last at day 5 gives 5 + 5 = 10.
        val fDaysLeftInYear = first.lengthOfYear - first.dayOfYear
        val lDaysLeftIYear = last.dayOfYear
        daysDiff += fDaysLeftInYear + lDaysLeftIYear
        return direction * daysDiff
    }


    // Brings end into start's calendar type and returns the dates in ascending order,
    // with -1 as direction when start comes after end.
    internal fun startEndType(
        start: ILocalDate,
        end: ILocalDate,
    ): Pair<Int, Pair<ILocalDate, ILocalDate>> {
        var reversedEnd = if (start.type != end.type) {
            end.reverse()
        } else {
            end.copy()
        }
        val (direction, response) = if (start == reversedEnd) {
            1 to (start.copy() to reversedEnd)
        } else if (start >= reversedEnd) {
            -1 to (reversedEnd to start.copy())
        } else {
            1 to (start.copy() to reversedEnd)
        }
        return direction to response
    }
}
