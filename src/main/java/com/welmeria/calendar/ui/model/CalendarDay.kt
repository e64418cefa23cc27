/*
 * Pairs one grid day with the part of the grid it belongs to.
 */
package com.welmeria.calendar.ui.model

import com.welmeria.calendar.core.ILocalDate

data class CalendarDay(val date: ILocalDate, val owner: DayOwner)
