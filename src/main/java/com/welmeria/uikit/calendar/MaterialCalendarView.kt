/*
 * Builds a fixed grid once, a weekday header and six rows of seven DayView cells, and afterwards
 * only rebinds the cells. render lays out the month held in month, starting from the weekday of
 * its first day; it asks the decorators about each day and hides rows past the month's end. The
 * month changes only through the currentDate setter, which goToPrevious, goToNext and the
 * constructor also use, so every change re-renders. The selection is kept across months and
 * compared by day, so a selected day shows bold again when its month returns.
 */
package com.welmeria.uikit.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.welmeria.calendar.core.DayOfWeek
import com.welmeria.calendar.core.Formatter
import com.welmeria.calendar.core.ILocalDate
import com.welmeria.uikit.R
import com.welmeria.uikit.calendar.core.BaseCalendar
import com.welmeria.uikit.calendar.core.CalendarDay
import com.welmeria.uikit.utils.DisplayUtils

/**
 * One month of the AD or the BS calendar (attribute mcv_calendarType: ad or bs, BS by default) as a
 * grid of weeks, Sunday first. [goToPrevious] / [goToNext] change the month; tapping a day selects it,
 * tapping it again deselects it. Decorators restyle the days they choose.
 */
class MaterialCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** 0 = AD, 1 = BS. */
    val calendarType: Int = context.obtainStyledAttributes(attrs, R.styleable.MaterialCalendarView, defStyleAttr, 0).let {
        val calendarType = it.getInt(R.styleable.MaterialCalendarView_mcv_calendarType, BaseCalendar.BS)
        it.recycle()
        calendarType
    }
    /**
     * Any calendarType other than AD, including an unknown number, selects BS dates.
     */
    private val type = if (calendarType == BaseCalendar.AD) ILocalDate.Type.AD else ILocalDate.Type.BS

    /** The first day of the month shown, in [type]. */
    private var month: ILocalDate = ILocalDate.now(type)

    private var selected: CalendarDay? = null
    private val decorators = mutableListOf<DayViewDecorator>()
    private var onMonthChanged: ((MaterialCalendarView?, CalendarDay) -> Unit)? = null
    /**
     * The Boolean is true when the tapped day became selected and false when it was deselected.
     */
    private var onDateChanged: ((MaterialCalendarView?, CalendarDay, Boolean) -> Unit)? = null
    private val weeks: List<LinearLayout>
    private val days: List<DayView>

    /** A day of the month shown, in this calendar; setting it shows its month. */
    var currentDate: CalendarDay = CalendarDay.today()
        set(value) {
            // The day is rebuilt with this view's calendarType, so listeners see it in the
            // calendar shown, whatever type the caller's day had.
            field = CalendarDay(value.date, calendarType)
            val day = ILocalDate.convert(value.date, type)
            // Only the month is kept, e.g. day 17 of month 5 gives day 1 of month 5, and the grid
            // always starts from that first day.
            month = ILocalDate.of(day.year, day.monthValue, 1, type)
            render()
        }

    init {
        orientation = VERTICAL
        val cellHeight = DisplayUtils.dpToPx(context, 40)
        addView(LinearLayout(context).apply {
            DayOfWeek.weekDays(DayOfWeek.SUNDAY).forEach { dayOfWeek ->
                addView(TextView(context).apply {
                    gravity = Gravity.CENTER
                    text = dayOfWeek.name(type, isShort = true)
                    setTextColor(ContextCompat.getColor(context, R.color.colorDarkGrey))
                }, LayoutParams(0, cellHeight, 1f))
            }
        })
        val cells = mutableListOf<DayView>()
        // Six rows hold 42 cells, enough for a lead of up to 6 blank cells plus a month of up to
        // 36 days.
        weeks = (0 until 6).map {
            LinearLayout(context).also { week ->
                repeat(7) {
                    val cell = DayView(context)
                    cell.setOnClickListener { onDayClicked(cell) }
                    week.addView(cell, LayoutParams(0, cellHeight, 1f))
                    cells.add(cell)
                }
                addView(week)
            }
        }
        days = cells
        // Assigned only after the cells exist, because the setter renders into them.
        currentDate = CalendarDay.today()
    }

    fun setOnMonthChangedListener(listener: (MaterialCalendarView?, CalendarDay) -> Unit) {
        onMonthChanged = listener
    }

    fun setOnDateChangedListener(listener: (MaterialCalendarView?, CalendarDay, Boolean) -> Unit) {
        onDateChanged = listener
    }

    fun goToPrevious() = moveMonth(-1)

    fun goToNext() = moveMonth(1)

    fun addDecorators(vararg decorators: DayViewDecorator) = addDecorators(decorators.toList())

    fun addDecorators(decorators: Collection<DayViewDecorator>) {
        this.decorators.addAll(decorators)
        render()
    }

    fun removeDecorators() {
        decorators.clear()
        render()
    }

    private fun moveMonth(months: Long) {
        // The first day of the new month becomes the current date.
        currentDate = CalendarDay(month.plusMonths(months), calendarType)
        // The listener gets the day as normalized by the setter, the first of the new month.
        onMonthChanged?.invoke(this, currentDate)
    }

    private fun onDayClicked(cell: DayView) {
        val day = cell.day ?: return
        // Tapping the selected day again deselects it, and tapping another day moves the
        // selection, so at most one day is selected.
        val select = day != selected
        selected = if (select) day else null
        render()
        onDateChanged?.invoke(this, day, select)
    }

    private fun render() {
        // The number of blank cells before the first day, where % 7 maps Sunday to 0. E.g. a month
        // starting on Wednesday leaves three blank cells.
        val lead = (month.dayOfWeek.value % 7)
        val length = month.lengthOfMonth
        days.forEachIndexed { index, cell ->
            val dayOfMonth = index - lead + 1
            if (dayOfMonth in 1..length) {
                val day = CalendarDay(month.plusDays(dayOfMonth - 1L), calendarType)
                val facade = DayViewFacade()
                decorators.filter { it.shouldDecorate(day) }.forEach { it.decorate(facade) }
                // day == selected compares only the AD date, so the selection matches whatever
                // calendar type each side carries.
                cell.bind(day, Formatter.dayName(dayOfMonth, type), day == selected, facade.background)
            } else {
                cell.bind(null, "", false, null)
            }
        }
        // A row shows only if its first cell falls before the month's end. E.g. lead 3 with 30
        // days uses 33 cells, so rows 0 to 4 show and row 5 (starting at cell 35) is hidden.
        weeks.forEachIndexed { index, week -> week.visibility = if (index * 7 < lead + length) VISIBLE else GONE }
    }
}
