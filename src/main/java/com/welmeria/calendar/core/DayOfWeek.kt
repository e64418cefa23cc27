/*
 * Models the seven weekdays from Monday to Sunday with 1-based values. Day arithmetic wraps modulo
 * 7, display names come from Formatter, and week orderings can start on any given day.
 */
package com.welmeria.calendar.core

enum class DayOfWeek {
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY,
    ;

    val value: Int
        get() = ordinal + 1

    operator fun plus(days: Long): DayOfWeek {
        val amountToAdd = (days % 7).toInt()
        // Adding 7 keeps the index non-negative, because days % 7 lies in -6..6. For example,
        // SUNDAY + 3 gives (6 + 10) % 7 = 2, which is WEDNESDAY.
        return ENUMS[(ordinal + (amountToAdd + 7)) % 7]
    }

    operator fun plus(days: DayOfWeek): DayOfWeek {
        // Shifts by the argument's value mod 7, so adding SUNDAY leaves the day unchanged and
        // adding MONDAY moves it one day.
        val amountToAdd = days.value % 7
        return ENUMS[(ordinal + (amountToAdd + 7)) % 7]
    }

    operator fun minus(days: Long): DayOfWeek {
        return plus(-(days % 7))
    }

    operator fun minus(days: DayOfWeek): DayOfWeek {
        return plus(-(days.value % 7).toLong())
    }

    fun name(
        type: ILocalDate.Type = ILocalDate.Type.BS,
        isShort: Boolean = true,
    ): String {
        return Formatter.weekDayName(dayOfWeek = this, type = type, isShort = isShort)
    }

    companion object {
        private val ENUMS = values()

        fun of(dayOfWeek: Int): DayOfWeek {
            if (dayOfWeek !in 1..7) {
                throw RuntimeException("Invalid value for DayOfWeek: $dayOfWeek")
            }
            return ENUMS[dayOfWeek - 1]
        }

        fun weekDays(
            firstDayOfWeek: DayOfWeek = SUNDAY
        ): Array<DayOfWeek> {
            val values = ENUMS.copyOf()
            return when (firstDayOfWeek) {
                MONDAY -> values
                else -> {
                    // Rotates the array so firstDayOfWeek leads; SUNDAY yields SUNDAY, MONDAY, …,
                    // SATURDAY.
                    values.sliceArray(firstDayOfWeek.ordinal..values.indices.last) +
                            values.sliceArray(0 until firstDayOfWeek.ordinal)
                }
            }
        }
    }
}
