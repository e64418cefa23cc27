/*
 * Shows one list item per month, from the start month through the end month given to setup, and
 * builds each month's grid of days when its item is bound. setup stores the range in the start's
 * calendar and sets the item count, which stays 0until setup runs. Each view holder inflates a
 * header and six rows of seven cells once, and the binders' containers are made once per holder
 * and then rebound. Setting a binder replaces the adapter. notifyDateChanged and scrollToMonth
 * turn a date into a position through monthIndex.
 */
package com.welmeria.calendar.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welmeria.calendar.R
import com.welmeria.calendar.core.DayOfWeek
import com.welmeria.calendar.core.ILocalDate
import com.welmeria.calendar.ui.model.CalendarDay
import com.welmeria.calendar.ui.model.CalendarMonth
import com.welmeria.calendar.ui.model.DayOwner
import com.welmeria.calendar.ui.view.DayBinder
import com.welmeria.calendar.ui.view.MonthHeaderFooterBinder
import com.welmeria.calendar.ui.view.ViewContainer

/**
 * A vertical list of months, each a header (from the `monthHeaderResource` layout) above rows of seven day
 * cells (from the `dayViewResource` layout). setup() gives the range and the calendar (the start's type);
 * the binders fill the inflated views.
 */
class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Layout ids from the view's XML attributes, 0 when absent; a header id of 0 means months get
     * no header.
     */
    private val dayViewResource: Int
    private val monthHeaderResource: Int

    private var dayBinder: DayBinder<ViewContainer>? = null
    private var monthHeaderBinder: MonthHeaderFooterBinder<ViewContainer>? = null

    private var startDate: ILocalDate? = null
    private var endDate: ILocalDate? = null
    private var firstDayOfWeek = DayOfWeek.SUNDAY
    private var monthCount = 0

    init {
        // The TypedArray is recycled right after the two ids are read, as the framework requires.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.CalendarView, defStyleAttr, 0)
        dayViewResource = attributes.getResourceId(R.styleable.CalendarView_dayViewResource, 0)
        monthHeaderResource = attributes.getResourceId(R.styleable.CalendarView_monthHeaderResource, 0)
        attributes.recycle()
        layoutManager = LinearLayoutManager(context, VERTICAL, false)
        // The adapter exists before setup, but with monthCount at 0 it shows nothing.
        adapter = MonthAdapter()
    }

    fun setup(startMonth: ILocalDate, endMonth: ILocalDate, firstDayOfWeek: DayOfWeek) {
        startDate = startMonth
        // Converting the end into the start's calendar lets monthIndex subtract plain year and
        // month numbers.
        endDate = ILocalDate.convert(endMonth, startMonth.type)
        this.firstDayOfWeek = firstDayOfWeek
        // Example: start BS 2081-01 and end BS 2082-03 give (1 * 12 + 2) + 1 = 15 months.
        monthCount = monthIndex(endDate!!) + 1
        adapter?.notifyDataSetChanged()
    }

    @Suppress("UNCHECKED_CAST")
    fun setDayBinder(binder: DayBinder<*>) {
        // The cast only changes the generic type: the binder's own create() still makes the
        // container that its bind() later receives.
        dayBinder = binder as DayBinder<ViewContainer>
        // A new adapter makes new view holders, so no container of an earlier binder reaches this one.
        adapter = MonthAdapter()
    }

    @Suppress("UNCHECKED_CAST")
    fun setMonthHeaderBinder(binder: MonthHeaderFooterBinder<*>) {
        monthHeaderBinder = binder as MonthHeaderFooterBinder<ViewContainer>
        // The adapter is replaced for the same reason as in setDayBinder.
        adapter = MonthAdapter()
    }

    /** Redraws the month that shows [day] as one of its own days. */
    fun notifyDayChanged(day: CalendarDay) = notifyDateChanged(day.date)

    fun notifyDateChanged(date: ILocalDate) {
        val start = startDate ?: return
        // Dates outside the range, and calls made before setup, are ignored.
        val index = monthIndex(ILocalDate.convert(date, start.type))
        if (index in 0 until monthCount) adapter?.notifyItemChanged(index)
    }

    /** Scrolls to the month with [month]'s year and month number in this calendar. */
    fun scrollToMonth(month: ILocalDate) {
        if (startDate == null) return
        val index = monthIndex(month)
        if (index in 0 until monthCount) scrollToPosition(index)
    }

    /**
     * Counts months from the start month using year and month numbers alone, with no conversion.
     * The result can be negative or past the last month, so callers check it against 0 until
     * monthCount.
     */
    private fun monthIndex(date: ILocalDate): Int {
        val start = startDate!!
        return (date.year - start.year) * 12 + (date.monthValue - start.monthValue)
    }

    private fun month(index: Int): CalendarMonth {
        val start = startDate!!
        // Always starts from day 1 of the start month, even when the range begins later in that
        // month.
        val first = ILocalDate.of(start.year, start.monthValue, 1, start.type).plusMonths(index.toLong())
        val last = first.plusDays(first.lengthOfMonth - 1L)
        // The number of cells before the first day in its row; the + 7 keeps the difference
        // non-negative. Example: a first day of value 3 and a firstDayOfWeek of value 7 give (3 -
        // 7 + 7) % 7 = 3.
        val lead = (first.dayOfWeek.value - firstDayOfWeek.value + 7) % 7
        val gridStart = first.minusDays(lead.toLong())
        // Rows needed, rounded up: lead 3 and 31 days give (3 + 31 + 6) / 7 = 5. The largest case,
        // lead 6 and 32 days, gives 6, which matches the six rows every holder builds.
        val weeks = (lead + first.lengthOfMonth + 6) / 7
        val days = (0 until weeks * 7).map { offset ->
            val date = gridStart.plusDays(offset.toLong())
            val owner = when {
                // start and endDate also cut the first and last months, so the month's own days
                // outside the range take the neighbouring owner.
                date < first || date < start -> DayOwner.PREVIOUS_MONTH
                date > last || date > endDate!! -> DayOwner.NEXT_MONTH
                else -> DayOwner.THIS_MONTH
            }
            CalendarDay(date, owner)
        }
        // chunked(7) splits the weeks * 7 days into rows in grid order.
        return CalendarMonth(first, days.chunked(7))
    }

    private inner class MonthAdapter : Adapter<MonthViewHolder>() {
        override fun getItemCount(): Int = monthCount

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val root = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            }
            // root is passed only to supply layout params; the header is attached by addView.
            val header = if (monthHeaderResource != 0) inflater.inflate(monthHeaderResource, root, false) else null
            header?.let { root.addView(it) }
            // Six rows hold any month; rows a month doesn't need are hidden.
            val cells = (0 until 6).map {
                val row = LinearLayout(parent.context).apply { orientation = LinearLayout.HORIZONTAL }
                root.addView(row, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
                (0 until 7).map {
                    val cell = inflater.inflate(dayViewResource, row, false)
                    // Zero width with weight 1 splits the row into seven equal columns and keeps
                    // the height of the cell layout.
                    val params = LinearLayout.LayoutParams(0, cell.layoutParams.height, 1f)
                    row.addView(cell, params)
                    cell
                }
            }
            return MonthViewHolder(root, header, cells)
        }

        override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
            // The grid is rebuilt on every bind, not cached.
            val month = month(position)
            val headerBinder = monthHeaderBinder
            if (holder.header != null && headerBinder != null) {
                // Containers are made on first bind and kept in the holder, so create() runs once
                // per view and bind() on every rebind.
                val container = holder.headerContainer ?: headerBinder.create(holder.header)
                holder.headerContainer = container
                headerBinder.bind(container, month)
            }
            // Rows past the month's weeks are hidden through the row layout that is the cells'
            // parent. With no day binder, rows are still shown or hidden but the cells stay
            // unbound.
            holder.cells.forEachIndexed { row, cells ->
                val week = month.weekDays.getOrNull(row)
                (cells.first().parent as View).visibility = if (week == null) View.GONE else View.VISIBLE
                val binder = dayBinder
                if (week == null || binder == null) return@forEachIndexed
                cells.forEachIndexed { column, cell ->
                    val index = row * 7 + column
                    // row * 7 + column indexes the flat array of 6 * 7 = 42 containers.
                    val container = holder.dayContainers[index] ?: binder.create(cell)
                    holder.dayContainers[index] = container
                    binder.bind(container, week[column])
                }
            }
        }
    }

    private class MonthViewHolder(
        root: View,
        val header: View?,
        val cells: List<List<View>>,
    ) : ViewHolder(root) {
        var headerContainer: ViewContainer? = null
        val dayContainers = arrayOfNulls<ViewContainer>(cells.size * 7)
    }
}
