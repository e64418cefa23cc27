/*
 * Tests the BS/AD calendar code. It checks conversion both ways for the same day, building a date
 * from a java Date, and formatting in either calendar's style. It also checks the ends of the
 * conversion table, rejection of dates outside it or with impossible days, and month and day
 * counts across the turn of a BS year.
 */
package com.welmeria.calendar.core

import com.welmeria.calendar.core.ILocalDate.Type.AD
import com.welmeria.calendar.core.ILocalDate.Type.BS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.GregorianCalendar

class ILocalDateTest {

    @Test
    fun newYear2081ConvertsBothWays() {
        // Both values name the same day. compareTo returning 0 across calendar types shows that
        // comparison is by day, not by fields.
        val bs = ILocalDate.of(2081, 1, 1, BS)
        val ad = ILocalDate.of(2024, 4, 13, AD)
        assertEquals(ad, ILocalDate.convert(bs, AD))
        assertEquals(bs, ad.reverse())
        assertEquals(DayOfWeek.SATURDAY, bs.dayOfWeek)
        assertEquals(0, bs.compareTo(ad))
    }

    @Test
    fun dateOfJavaDateConvertsAndFormatWritesTheDatesOwnFields() {
        // As OnlineClassCreateFragment sends it: the picked AD day as BS, in ASCII digits.
        val picked = GregorianCalendar(2024, 4, 1).time
        // GregorianCalendar counts months from 0, so picked falls in the fifth month. of(Date, BS)
        // turns that day into BS fields.
        val bs = ILocalDate.of(picked, BS)
        // Even with AD passed as the third argument, the BS date's own fields are written, in
        // ASCII digits.
        assertEquals("2081-01-19", Formatter.format(bs, "yyyy-MM-dd", AD))
        // Without that argument the BS date is written in its own numerals and month names.
        assertEquals("१९ बैशाख २०८१", Formatter.format(bs, "dd MMMM yyyy"))
        assertEquals("01 May 2024, Wed", Formatter.format(ILocalDate.of(picked, AD), "dd MMM yyyy, EEE"))
    }

    @Test
    fun tableEndsHoldTheirMonthLengths() {
        // The table's first and last years must hold full month data. The first table day must
        // also reverse to its matching AD day.
        assertEquals(31, ILocalDate.of(1970, 1, 1, BS).lengthOfMonth)
        assertEquals(ILocalDate.of(1913, 4, 13, AD), ILocalDate.of(1970, 1, 1, BS).reverse())
        assertEquals(31, ILocalDate.of(2100, 12, 1, BS).lengthOfMonth)
        assertEquals(366, ILocalDate.Utils.lengthOfYear(year = 2100, type = BS))
    }

    @Test
    fun datesOutsideTheTableFailClearly() {
        val before = assertThrows(IllegalArgumentException::class.java) { ILocalDate.of(1969, 12, 1, BS) }
        // The message has to name the supported year range.
        assertTrue(before.message!!.contains("1970 to 2100"))
        assertThrows(IllegalArgumentException::class.java) { ILocalDate.of(2101, 1, 1, BS) }
        // The AD day just before the table's start cannot be reversed.
        assertThrows(IllegalArgumentException::class.java) { ILocalDate.of(1913, 4, 12, AD).reverse() }
        // Day 32 fails even inside the supported years.
        assertThrows(IllegalArgumentException::class.java) { ILocalDate.of(2080, 1, 32, BS) }
    }

    @Test
    fun monthsBetweenCountsChaitraToBaishakhAsOneMonth() {
        val chaitra = ILocalDate.of(2080, 12, 15, BS)
        val baishakh = ILocalDate.of(2081, 1, 10, BS)
        // The two days are only 25 apart but fall in adjacent months, so the count is 1 forward
        // and -1 backward. monthsBetween counts month changes, not elapsed month lengths.
        assertEquals(1, Period.monthsBetween(chaitra, baishakh))
        assertEquals(-1, Period.monthsBetween(baishakh, chaitra))
        assertEquals(25L, Period.daysBetween(chaitra, baishakh))
    }
}
