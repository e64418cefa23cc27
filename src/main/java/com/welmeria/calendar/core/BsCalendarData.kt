/*
 * Turns the month-length table into one array per year and a running list of year start days, then
 * converts between BS year-month-day and epoch days by walking those sums. Both arrays are built
 * once, on first use of the object, and a malformed table fails that first use. toEpochDay adds
 * the year's start to the lengths of the months before the given one. fromEpochDay finds the last
 * year start not after the day, then subtracts month lengths until the remainder fits in a month.
 * Every public method checks the year range first and throws IllegalArgumentException outside BS
 * 1970-2100.
 */
package com.welmeria.calendar.core

/**
 * Bikram Sambat month lengths, one line per BS year: the year, then the days of Baishakh .. Chaitra.
 *
 * Data, not code: read from the npm packages bikram-sambat 1.8.1 (BS 1970-2090), nepali-date-converter
 * 3.4.0 (2000-2090), nepali-datetime 1.6.0 (2000-2099), nepali-date-library 1.1.16 (1976-2100) and
 * @sbmdkl/nepali-date-converter 2.0.5 (1978-2099). Each year holds the lengths most of those packages give;
 * where two disagree one to one (1977) bikram-sambat's are kept; 1970-1975 are bikram-sambat's alone and
 * 2100 nepali-date-library's alone. All agree for 2000-2083; years from 2084 on are the packages' projections.
 * Anchor: BS 2000-01-01 is AD 1943-04-14 (nepali-date-converter, nepali-datetime); bikram-sambat's own
 * epoch, BS 1970-01-01 = AD 1913-04-13, lies exactly the table's 1970-1999 days before it.
 */
internal object BsCalendarData {
    /**
     * A raw string: the blank lines around it and each line's indentation are dropped when it is
     * parsed, so rows must stay one year per line, in year order, with exactly twelve lengths.
     */
    private const val TABLE = """
        1970 31 31 32 31 31 31 30 29 30 29 30 30
        1971 31 31 32 31 32 30 30 29 30 29 30 30
        1972 31 32 31 32 31 30 30 30 29 29 30 31
        1973 30 32 31 32 31 30 30 30 29 30 29 31
        1974 31 31 32 31 31 31 30 29 30 29 30 30
        1975 31 31 32 32 30 31 30 29 30 29 30 30
        1976 31 32 31 32 31 30 30 30 29 29 30 31
        1977 30 32 31 32 31 30 30 30 29 30 29 31
        1978 31 31 32 31 31 31 30 29 30 29 30 30
        1979 31 31 32 32 31 30 30 29 30 29 30 30
        1980 31 32 31 32 31 30 30 30 29 29 30 31
        1981 31 31 31 32 31 31 29 30 30 29 30 30
        1982 31 31 32 31 31 31 30 29 30 29 30 30
        1983 31 31 32 32 31 30 30 29 30 29 30 30
        1984 31 32 31 32 31 30 30 30 29 29 30 31
        1985 31 31 31 32 31 31 29 30 30 29 30 30
        1986 31 31 32 31 31 31 30 29 30 29 30 30
        1987 31 32 31 32 31 30 30 29 30 29 30 30
        1988 31 32 31 32 31 30 30 30 29 29 30 31
        1989 31 31 31 32 31 31 30 29 30 29 30 30
        1990 31 31 32 31 31 31 30 29 30 29 30 30
        1991 31 32 31 32 31 30 30 29 30 29 30 30
        1992 31 32 31 32 31 30 30 30 29 30 29 31
        1993 31 31 31 32 31 31 30 29 30 29 30 30
        1994 31 31 32 31 31 31 30 29 30 29 30 30
        1995 31 32 31 32 31 30 30 30 29 29 30 30
        1996 31 32 31 32 31 30 30 30 29 30 29 31
        1997 31 31 32 31 31 31 30 29 30 29 30 30
        1998 31 31 32 31 31 31 30 29 30 29 30 30
        1999 31 32 31 32 31 30 30 30 29 29 30 31
        2000 30 32 31 32 31 30 30 30 29 30 29 31
        2001 31 31 32 31 31 31 30 29 30 29 30 30
        2002 31 31 32 32 31 30 30 29 30 29 30 30
        2003 31 32 31 32 31 30 30 30 29 29 30 31
        2004 30 32 31 32 31 30 30 30 29 30 29 31
        2005 31 31 32 31 31 31 30 29 30 29 30 30
        2006 31 31 32 32 31 30 30 29 30 29 30 30
        2007 31 32 31 32 31 30 30 30 29 29 30 31
        2008 31 31 31 32 31 31 29 30 30 29 29 31
        2009 31 31 32 31 31 31 30 29 30 29 30 30
        2010 31 31 32 32 31 30 30 29 30 29 30 30
        2011 31 32 31 32 31 30 30 30 29 29 30 31
        2012 31 31 31 32 31 31 29 30 30 29 30 30
        2013 31 31 32 31 31 31 30 29 30 29 30 30
        2014 31 31 32 32 31 30 30 29 30 29 30 30
        2015 31 32 31 32 31 30 30 30 29 29 30 31
        2016 31 31 31 32 31 31 29 30 30 29 30 30
        2017 31 31 32 31 31 31 30 29 30 29 30 30
        2018 31 32 31 32 31 30 30 29 30 29 30 30
        2019 31 32 31 32 31 30 30 30 29 30 29 31
        2020 31 31 31 32 31 31 30 29 30 29 30 30
        2021 31 31 32 31 31 31 30 29 30 29 30 30
        2022 31 32 31 32 31 30 30 30 29 29 30 30
        2023 31 32 31 32 31 30 30 30 29 30 29 31
        2024 31 31 31 32 31 31 30 29 30 29 30 30
        2025 31 31 32 31 31 31 30 29 30 29 30 30
        2026 31 32 31 32 31 30 30 30 29 29 30 31
        2027 30 32 31 32 31 30 30 30 29 30 29 31
        2028 31 31 32 31 31 31 30 29 30 29 30 30
        2029 31 31 32 31 32 30 30 29 30 29 30 30
        2030 31 32 31 32 31 30 30 30 29 29 30 31
        2031 30 32 31 32 31 30 30 30 29 30 29 31
        2032 31 31 32 31 31 31 30 29 30 29 30 30
        2033 31 31 32 32 31 30 30 29 30 29 30 30
        2034 31 32 31 32 31 30 30 30 29 29 30 31
        2035 30 32 31 32 31 31 29 30 30 29 29 31
        2036 31 31 32 31 31 31 30 29 30 29 30 30
        2037 31 31 32 32 31 30 30 29 30 29 30 30
        2038 31 32 31 32 31 30 30 30 29 29 30 31
        2039 31 31 31 32 31 31 29 30 30 29 30 30
        2040 31 31 32 31 31 31 30 29 30 29 30 30
        2041 31 31 32 32 31 30 30 29 30 29 30 30
        2042 31 32 31 32 31 30 30 30 29 29 30 31
        2043 31 31 31 32 31 31 29 30 30 29 30 30
        2044 31 31 32 31 31 31 30 29 30 29 30 30
        2045 31 32 31 32 31 30 30 29 30 29 30 30
        2046 31 32 31 32 31 30 30 30 29 29 30 31
        2047 31 31 31 32 31 31 30 29 30 29 30 30
        2048 31 31 32 31 31 31 30 29 30 29 30 30
        2049 31 32 31 32 31 30 30 30 29 29 30 30
        2050 31 32 31 32 31 30 30 30 29 30 29 31
        2051 31 31 31 32 31 31 30 29 30 29 30 30
        2052 31 31 32 31 31 31 30 29 30 29 30 30
        2053 31 32 31 32 31 30 30 30 29 29 30 30
        2054 31 32 31 32 31 30 30 30 29 30 29 31
        2055 31 31 32 31 31 31 30 29 30 29 30 30
        2056 31 31 32 31 32 30 30 29 30 29 30 30
        2057 31 32 31 32 31 30 30 30 29 29 30 31
        2058 30 32 31 32 31 30 30 30 29 30 29 31
        2059 31 31 32 31 31 31 30 29 30 29 30 30
        2060 31 31 32 32 31 30 30 29 30 29 30 30
        2061 31 32 31 32 31 30 30 30 29 29 30 31
        2062 30 32 31 32 31 31 29 30 29 30 29 31
        2063 31 31 32 31 31 31 30 29 30 29 30 30
        2064 31 31 32 32 31 30 30 29 30 29 30 30
        2065 31 32 31 32 31 30 30 30 29 29 30 31
        2066 31 31 31 32 31 31 29 30 30 29 29 31
        2067 31 31 32 31 31 31 30 29 30 29 30 30
        2068 31 31 32 32 31 30 30 29 30 29 30 30
        2069 31 32 31 32 31 30 30 30 29 29 30 31
        2070 31 31 31 32 31 31 29 30 30 29 30 30
        2071 31 31 32 31 31 31 30 29 30 29 30 30
        2072 31 32 31 32 31 30 30 29 30 29 30 30
        2073 31 32 31 32 31 30 30 30 29 29 30 31
        2074 31 31 31 32 31 31 30 29 30 29 30 30
        2075 31 31 32 31 31 31 30 29 30 29 30 30
        2076 31 32 31 32 31 30 30 30 29 29 30 30
        2077 31 32 31 32 31 30 30 30 29 30 29 31
        2078 31 31 31 32 31 31 30 29 30 29 30 30
        2079 31 31 32 31 31 31 30 29 30 29 30 30
        2080 31 32 31 32 31 30 30 30 29 29 30 30
        2081 31 32 31 32 31 30 30 30 29 30 29 31
        2082 31 31 32 31 31 31 30 29 30 29 30 30
        2083 31 31 32 31 31 31 30 29 30 29 30 30
        2084 31 31 32 31 31 30 30 30 29 30 30 30
        2085 30 32 31 32 31 30 30 30 29 30 29 31
        2086 31 31 32 31 31 31 30 29 30 29 30 30
        2087 31 31 32 31 31 31 30 30 29 30 30 30
        2088 30 31 32 32 30 31 30 30 29 30 30 30
        2089 30 32 31 32 31 30 30 30 29 30 30 30
        2090 30 32 31 32 31 30 30 30 29 30 30 30
        2091 31 31 32 32 31 30 30 29 30 29 30 30
        2092 31 32 31 32 31 30 30 30 29 29 30 31
        2093 31 31 31 32 31 31 29 30 30 29 29 31
        2094 31 31 32 31 31 31 30 29 30 29 30 30
        2095 31 31 32 32 31 30 30 29 30 29 30 30
        2096 31 32 31 32 31 30 30 30 29 29 30 31
        2097 31 31 31 32 31 31 29 30 30 29 30 30
        2098 31 31 32 31 31 31 30 29 30 29 30 30
        2099 31 31 32 32 31 30 30 29 30 29 30 30
        2100 31 32 31 32 31 30 30 30 29 29 30 31
    """

    /**
     * Both arrays below are indexed by year - FIRST_YEAR, so changing these bounds means changing
     * the table rows to match.
     */
    const val FIRST_YEAR = 1970
    const val LAST_YEAR = 2100

    /**
     * Each row is split on runs of whitespace, and a non-number throws NumberFormatException. A
     * row with other than 13 fields, or a year other than FIRST_YEAR + its position, fails the
     * check, so a gap or a reordered year stops the object from loading. The last check also
     * requires exactly 131 rows.
     */
    private val monthLengths: Array<IntArray> = TABLE.trim().lines().mapIndexed { index, line ->
        val fields = line.trim().split(Regex("\\s+")).map { it.toInt() }
        check(fields.size == 13 && fields[0] == FIRST_YEAR + index) { "Bad BS table line: $line" }
        fields.drop(1).toIntArray()
    }.toTypedArray().also { check(it.size == LAST_YEAR - FIRST_YEAR + 1) }

    /** AD 1943-04-14 (BS 2000-01-01) as days since AD 1970-01-01. */
    private val ANCHOR_EPOCH_DAY = java.time.LocalDate.of(1943, 4, 14).toEpochDay()

    /** yearStarts[i] = epoch day of the first day of BS year FIRST_YEAR + i; the last entry ends LAST_YEAR. */
    private val yearStarts: LongArray = LongArray(monthLengths.size + 1).also { starts ->
        for (i in monthLengths.indices) starts[i + 1] = starts[i] + monthLengths[i].sum()
        // The running sums start at 0 for BS 1970, so starts[1] is 365, the 1970 row's total.
        // Adding the anchor minus starts[30] to every entry puts BS 2000's start on AD 1943-04-14
        // and keeps the gaps between years unchanged.
        val shift = ANCHOR_EPOCH_DAY - starts[2000 - FIRST_YEAR]
        // The shift reaches the last entry too, which stays the exclusive end of BS 2100 that
        // fromEpochDay checks against.
        for (i in starts.indices) starts[i] += shift
    }

    /**
     * Returns the row for [year], Baishakh at index 0 to Chaitra at 11. lengthOfMonth,
     * lengthOfYear and toEpochDay all go through here, so they share its range check.
     */
    fun monthLengths(year: Int): IntArray {
        if (year !in FIRST_YEAR..LAST_YEAR) {
            throw IllegalArgumentException(
                "BS year $year is outside the Bikram Sambat table (BS $FIRST_YEAR to $LAST_YEAR)"
            )
        }
        return monthLengths[year - FIRST_YEAR]
    }

    /**
     * month is 1-based and is not checked here, so a value outside 1..12 throws
     * ArrayIndexOutOfBoundsException. Example: lengthOfMonth(2081, 2) reads index 1 of the 2081
     * row, which is 32.
     */
    fun lengthOfMonth(year: Int, month: Int): Int = monthLengths(year)[month - 1]

    /**
     * Sum of the twelve lengths, e.g. 366 for BS 2081.
     */
    fun lengthOfYear(year: Int): Int = monthLengths(year).sum()

    /**
     * Starts from the year's first epoch day, adds each full month before [month], then adds the
     * day's offset within the month. The day is not checked against the month's length, so callers
     * validate it first, as ILocalDate.of does. Example: BS 2000-02-01 is the anchor day plus 30,
     * because BS 2000's Baishakh has 30 days.
     */
    fun toEpochDay(year: Int, month: Int, day: Int): Long {
        val lengths = monthLengths(year)
        var days = yearStarts[year - FIRST_YEAR]
        for (m in 0 until month - 1) days += lengths[m]
        return days + day - 1
    }

    /** Returns (year, month, day) in BS of the given epoch day. */
    fun fromEpochDay(epochDay: Long): Triple<Int, Int, Int> {
        // Half-open range: from the first day of BS 1970 up to, but not including, the day after
        // BS 2100 ends.
        if (epochDay < yearStarts.first() || epochDay >= yearStarts.last()) {
            throw IllegalArgumentException(
                "AD date ${java.time.LocalDate.ofEpochDay(epochDay)} is outside the Bikram Sambat table " +
                        "(BS $FIRST_YEAR to $LAST_YEAR)"
            )
        }
        // A linear scan finds the first start after the day; the entry one before it is the year
        // that holds the day. The check above ensures a match exists and that the index is at
        // least 0.
        val index = yearStarts.indexOfFirst { it > epochDay } - 1
        var rest = (epochDay - yearStarts[index]).toInt()
        val lengths = monthLengths[index]
        var month = 0
        // Takes off whole months while the remainder is at least the current month's length.
        // Because rest starts below the year's total, month never passes 11.
        while (rest >= lengths[month]) rest -= lengths[month++]
        // Example: the anchor day plus 30 gives index 30 (BS 2000) and rest 30. That equals
        // Baishakh's 30 days, so month becomes 1 and rest 0, returning (2000, 2, 1).
        return Triple(FIRST_YEAR + index, month + 1, rest + 1)
    }
}

