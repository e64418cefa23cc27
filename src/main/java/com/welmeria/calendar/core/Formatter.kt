/*
 * Maps Month and DayOfWeek ordinals to a name array for each calendar and rewrites ASCII digits
 * for BS. format scans the pattern in runs of one repeated letter and hands each run to these
 * helpers.
 */
package com.welmeria.calendar.core

/**
 * Writes dates, years, months and days for people: a BS type gives Devanagari digits and Nepali names, an AD
 * type ASCII digits and English names.
 *
 * format(date, pattern, type) never converts the date: it writes the date's own year, month and day, with
 * the digits of [type] (the date's own type when null) and the month and weekday names of the date's own
 * calendar. So format(a BS date, "yyyy-MM-dd", AD) writes that BS date in ASCII digits, e.g. "2081-01-19".
 * To write the same day in the other calendar, convert it first (ILocalDate.convert or reverse()).
 * Pattern letters: yyyy (year), MMMM (month name), MMM (short month name), MM / M (month number),
 * dd / d (day of month), EEEE / EEE (weekday name, full / short); other characters are copied.
 */
object Formatter {
    /**
     * BS digits are made by adding a digit's value to this character, so the ten digits are taken
     * as consecutive characters starting here.
     */
    private const val NEPALI_ZERO = '\u0966'

    /**
     * Indexed by Month.ordinal, so this order must match the Month constants.
     */
    private val BS_MONTHS = arrayOf(
        "बैशाख", "जेठ", "असार", "साउन", "भदौ", "असोज", "कार्तिक", "मंसिर", "पौष", "माघ", "फाल्गुन", "चैत"
    )
    private val AD_MONTHS = arrayOf(
        "January", "February", "March", "April", "May", "June",
        "July", "August", "September", "October", "November", "December"
    )

    // In DayOfWeek order: MONDAY first.
    private val BS_WEEKDAYS = arrayOf("सोमबार", "मंगलबार", "बुधबार", "बिहिबार", "शुक्रबार", "शनिबार", "आइतबार")
    private val BS_WEEKDAYS_SHORT = arrayOf("सोम", "मंगल", "बुध", "बिहि", "शुक्र", "शनि", "आइत")
    private val AD_WEEKDAYS = arrayOf("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday")

    /**
     * AD short names are the first three letters, e.g. "Mon". BS short names come from their own
     * array.
     */
    fun weekDayName(dayOfWeek: DayOfWeek, type: ILocalDate.Type, isShort: Boolean): String {
        return when (type) {
            ILocalDate.Type.BS -> if (isShort) BS_WEEKDAYS_SHORT[dayOfWeek.ordinal] else BS_WEEKDAYS[dayOfWeek.ordinal]
            ILocalDate.Type.AD -> AD_WEEKDAYS[dayOfWeek.ordinal].let { if (isShort) it.take(3) else it }
        }
    }

    /**
     * No padding is added, so year 81 gives "81", or the same in BS digits.
     */
    fun yearName(year: Int, type: ILocalDate.Type): String = digits(year.toString(), type)

    fun monthName(month: Month, type: ILocalDate.Type): String = when (type) {
        ILocalDate.Type.BS -> BS_MONTHS[month.ordinal]
        ILocalDate.Type.AD -> AD_MONTHS[month.ordinal]
    }

    fun dayName(day: Int, type: ILocalDate.Type): String = digits(day.toString(), type)

    /**
     * A run of one repeated letter is read as a single field whose width is count; in "yyyy-MM-dd"
     * the runs are yyyy, -, MM, - and dd. Numbers are padded with zeros up to count but never cut,
     * so "yy" still writes 2081 in full. Any character other than y, M, d or E is copied as
     * written, and there is no quoting.
     */
    fun format(date: ILocalDate, pattern: String, type: ILocalDate.Type? = null): String {
        val digitType = type ?: date.type
        val out = StringBuilder()
        var i = 0
        while (i < pattern.length) {
            val letter = pattern[i]
            var count = 1
            while (i + count < pattern.length && pattern[i + count] == letter) count++
            out.append(
                when (letter) {
                    'y' -> digits(date.year.toString().padStart(count, '0'), digitType)
                    'M' -> when {
                        count >= 4 -> monthName(date.month, date.type)
                        // MMM shortens only AD names, to three letters; there are no short BS
                        // month names here, so MMM and MMMM give the same BS text.
                        count == 3 -> monthName(date.month, date.type).let {
                            if (date.type == ILocalDate.Type.AD) it.take(3) else it
                        }
                        else -> digits(date.monthValue.toString().padStart(count, '0'), digitType)
                    }
                    'd' -> digits(date.dayOfMonth.toString().padStart(count, '0'), digitType)
                    'E' -> weekDayName(date.dayOfWeek, date.type, isShort = count < 4)
                    else -> pattern.substring(i, i + count)
                }
            )
            i += count
        }
        return out.toString()
    }

    private fun digits(text: String, type: ILocalDate.Type): String = when (type) {
        ILocalDate.Type.AD -> text
        // Characters other than ASCII digits, such as a minus sign, are kept.
        ILocalDate.Type.BS -> text.map { if (it in '0'..'9') NEPALI_ZERO + (it - '0') else it }.joinToString("")
    }
}
