/*
 * Lets both calendars share one month type; value and of convert between a constant and its
 * 1-based number through ordinal.
 */
package com.welmeria.calendar.core

/**
 * Month of the year for both calendars: each constant names the AD month and the BS month of the same
 * position, so JANUARY_BAISHAKH is 1 and DECEMBER_CHAITRA is 12.
 */
enum class Month {
    JANUARY_BAISHAKH,
    FEBRUARY_JESTHA,
    MARCH_ASAR,
    APRIL_SHRAWAN,
    MAY_BHADRA,
    JUNE_ASHWIN,
    JULY_KARTIK,
    AUGUST_MANGSIR,
    SEPTEMBER_POUSH,
    OCTOBER_MAGH,
    NOVEMBER_FALGUN,
    DECEMBER_CHAITRA,
    ;

    val value: Int
        get() = ordinal + 1

    companion object {
        /**
         * values() returns a new array on every call, so it is made once here.
         */
        private val ENUMS = values()

        fun of(month: Int): Month {
            if (month !in 1..12) {
                throw RuntimeException("Invalid value for Month: $month")
            }
            return ENUMS[month - 1]
        }
    }
}
