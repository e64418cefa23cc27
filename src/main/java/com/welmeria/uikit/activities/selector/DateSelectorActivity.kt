/*
 * Lets the user pick one date from a calendar covering the hundred years up to yesterday, in the
 * calendar type given by the caller, with BS as the default. selectorIntent and putDates store the
 * type, year, month and day as separate extras, and selectedDate rebuilds a date from them. The
 * same keys carry the chosen date back as the activity result. Day cells change the activity's
 * selectedDate directly and ask the calendar to redraw the affected days. A year-month dialog
 * moves the selection and the scroll, and the done item shows only while a date is selected.
 */
package com.welmeria.uikit.activities.selector

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.welmeria.calendar.core.DayOfWeek
import com.welmeria.calendar.core.Formatter
import com.welmeria.calendar.core.ILocalDate
import com.welmeria.calendar.ui.model.CalendarDay
import com.welmeria.calendar.ui.model.CalendarMonth
import com.welmeria.calendar.ui.model.DayOwner
import com.welmeria.calendar.ui.view.DayBinder
import com.welmeria.calendar.ui.view.MonthHeaderFooterBinder
import com.welmeria.calendar.ui.view.ViewContainer
import com.welmeria.uikit.databinding.ActivityDateSelectorBinding
import com.welmeria.uikit.databinding.DateSelectorCalendarDayBinding
import com.welmeria.uikit.databinding.DateSelectorCalendarHeaderBinding

class DateSelectorActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDateSelectorBinding
    /**
     * The value is lazy, so the intent is read on first use in onCreate. It is null unless all
     * four date extras are present.
     */
    private val defaultSelected by lazy { selectedDate(intent) }
    /**
     * A missing or null type extra falls back to BS.
     */
    private val defaultType by lazy { intent.getSerializableExtra(DATE_TYPE).let { it as ILocalDate.Type? } ?: ILocalDate.Type.BS }
    /**
     * This is the single selection state, read by bind and written by the day cells, the
     * year-month callback and onCreate.
     */
    private var selectedDate: ILocalDate? = null
    /**
     * It is null until the menu is created, so refreshMenu's visibility update does nothing before
     * then.
     */
    private var completeCheckMenu: MenuItem? = null
    private lateinit var yearMonthSelector: YearMonthSelector

    companion object {
        private const val SELECTED_TYPE = "SELECTED_TYPE"
        private const val SELECTED_YEAR = "SELECTED_YEAR"
        private const val SELECTED_MONTH = "SELECTED_MONTH"
        private const val SELECTED_DATE = "SELECTED_DATE"
        private const val DATE_TYPE = "DATE_TYPE"

        fun selectorIntent(
            context: Context,
            type : ILocalDate.Type,
            preselectedDate: ILocalDate? = null,
        ): Intent {
            return Intent(context, DateSelectorActivity::class.java).apply {
                // A preselected date's own type takes priority over the type argument.
                putExtra(DATE_TYPE, preselectedDate?.type ?: type)
                putDates(this, preselectedDate)
            }
        }

        /**
         * With a null date every extra is null, and selectedDate then reads the numbers as 0 and
         * returns null.
         */
        fun putDates(intent: Intent, preselectedDate: ILocalDate?) {
            intent.putExtra(SELECTED_TYPE, preselectedDate?.type)
            intent.putExtra(SELECTED_YEAR, preselectedDate?.year)
            intent.putExtra(SELECTED_MONTH, preselectedDate?.monthValue)
            intent.putExtra(SELECTED_DATE, preselectedDate?.dayOfMonth)
        }

        fun selectedDate(intent: Intent?): ILocalDate? {
            if (intent != null) {
                // 0 stands for absent, so if any field is 0 or the type is missing no date is
                // built. For example, year 2080 with month 0 gives null.
                val year = intent.getIntExtra(SELECTED_YEAR, 0)
                val monthValue = intent.getIntExtra(SELECTED_MONTH, 0)
                val dayOfMonth = intent.getIntExtra(SELECTED_DATE, 0)
                val type = intent.getSerializableExtra(SELECTED_TYPE) as ILocalDate.Type?
                if (year != 0 && monthValue != 0 && dayOfMonth != 0 && type != null) {
                    return ILocalDate.of(year, monthValue, dayOfMonth, type = type)
                }
            }

            return null
        }
    }


    /**
     * The class is nested rather than inner, so it holds the activity explicitly to reach its
     * private selection, binding and refresh methods.
     */
    class DayViewContainer(private val activity: DateSelectorActivity, view: View) : ViewContainer(view) {
        /**
         * bind assigns this before the cell can be clicked.
         */
        lateinit var day: CalendarDay
        val textView: TextView = DateSelectorCalendarDayBinding.bind(view).exTwoDayText
        init {
            // Tapping the selected day clears the selection, any other day of this month selects it
            textView.setOnClickListener {
                // Clicks on days belonging to neighbouring months are ignored, and bind hides
                // those cells anyway.
                if (day.owner == DayOwner.THIS_MONTH) {
                    if (activity.selectedDate == day.date) {
                        activity.selectedDate = null
                        activity.binding.dateSelectorCalendar.notifyDayChanged(day)
                    } else {
                        val oldDate = activity.selectedDate
                        activity.selectedDate = day.date
                        activity.binding.dateSelectorCalendar.notifyDateChanged(day.date)
                        // Both the new and the old day are redrawn so that the old one loses its
                        // highlight.
                        if (oldDate != null) activity.binding.dateSelectorCalendar.notifyDateChanged(oldDate)
                    }

                    activity.refreshMenu()
                    // With a date selected, onSelectedDateChanges also scrolls the calendar to
                    // that date's month.
                    activity.onSelectedDateChanges()
                }
            }
        }
    }
    class MonthViewContainer(view: View) : ViewContainer(view) {
        val textView = DateSelectorCalendarHeaderBinding.bind(view).exTwoHeaderText
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDateSelectorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.dateSelectorToolbar)
        val daysOfWeek = daysOfWeekFromLocale()
        val today = ILocalDate.now(defaultType)
        // The range runs from a hundred years back to yesterday. On the first of a month, the end
        // therefore falls in the previous month.
        val startMonth = today.minusYear(100)
        val endMonth = today.minusDays(1)
        // With no valid preselected date, yesterday starts selected.
        selectedDate = defaultSelected ?: endMonth
        yearMonthSelector = YearMonthSelector(startMonth.year, endMonth.year)
        // The legend must have no more children than daysOfWeek has entries, or indexing throws.
        binding.legendLayout.root.children.forEachIndexed { index, view ->
            (view as TextView).apply {
                text = daysOfWeek[index].name(defaultType)
                setTextColorRes(com.welmeria.uikit.R.color.colorWhite)
            }
        }
        binding.dateSelectorCalendar.setup(
            startMonth = startMonth,
            endMonth = endMonth,
            firstDayOfWeek = daysOfWeek.first(),
        )
        binding.dateSelectorCalendar.setDayBinder(object : DayBinder<DayViewContainer> {
            override fun create(view: View): DayViewContainer {
                return DayViewContainer(this@DateSelectorActivity, view)
            }

            // The selected style wins over today's style, so a selected today shows as selected.
            override fun bind(container: DayViewContainer, day: CalendarDay) {
                container.day = day
                val textView = container.textView
                textView.text = Formatter.format(day.date, "dd")

                if (day.owner == DayOwner.THIS_MONTH) {
                    textView.makeVisible()
                    val currentDate = day.date
                    if (currentDate == selectedDate) {
                        textView.setTextColorRes(com.welmeria.uikit.R.color.colorWhite)
                        textView.setBackgroundResource(com.welmeria.uikit.R.drawable.selected_date_bg)
                    } else {
                        if (currentDate == today) {
                            textView.setTextColorRes(com.welmeria.uikit.R.color.colorHoliday)
                            textView.background = null
                        } else {
                            textView.setTextColorRes(com.welmeria.uikit.R.color.colorBlack)
                            textView.background = null
                        }
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the cell's space, so the grid columns stay
                    // aligned.
                    textView.makeInVisible()
                }
            }
        })
        binding.dateSelectorCalendar.setMonthHeaderBinder(object : MonthHeaderFooterBinder<MonthViewContainer> {
            override fun create(view: View) = MonthViewContainer(view)
            override fun bind(
                container: MonthViewContainer,
                month: CalendarMonth
            ) {
                container.textView.text = Formatter.format(month.yearMonth, "MMM yyyy")
            }
        })
        binding.selectedYear.setOnClickListener {
            // The dialog opens on the current selection, or with nulls when nothing is selected.
            yearMonthSelector.selectedYear = selectedDate?.year
            yearMonthSelector.selectedMonth = selectedDate?.monthValue
            yearMonthSelector.show(supportFragmentManager, "yearMonthSelector")
        }

        // The old date is redrawn before being replaced. For example, if the range ends in month 3
        // of year Y and the user picks Y with month 7, the month is clamped to 3.
        yearMonthSelector.onYearMonthSelected = { year, month ->
            selectedDate?.let { binding.dateSelectorCalendar.notifyDateChanged(it) }
            // Without a chosen month, keep the current one, else fall back to the first month;
            // in the range's last year the month is kept within the range.
            val monthValue = month ?: selectedDate?.monthValue ?: 1
            selectedDate = ILocalDate.of(year, if (year == endMonth.year && monthValue > endMonth.monthValue) endMonth.monthValue else monthValue, type = defaultType)
            selectedDate?.let { binding.dateSelectorCalendar.scrollToMonth(ILocalDate.of(it.year, it.monthValue)) }
            refreshMenu()
        }

        // The menu may not exist yet, so this mainly fills the header texts, and
        // onCreateOptionsMenu sets the visibility later.
        refreshMenu()
        // Opens on the selected month rather than on the first month of the range.
        onSelectedDateChanges()
    }

    private fun onSelectedDateChanges(){
        selectedDate?.let {
            // The scroll target is a month-level date built from just the year and month.
            binding.dateSelectorCalendar.scrollToMonth(ILocalDate.of(it.year, it.monthValue))
        }

        if (selectedDate == null) {
            binding.selectedYear.text = ""
            binding.selectedDate.text = ""
        } else {
            binding.selectedYear.text = Formatter.yearName(selectedDate!!.year, defaultType)
            binding.selectedDate.text = Formatter.format(selectedDate!!, "dd MMMM")
        }
    }
    private fun refreshMenu() {
        // The done item shows only while a date is selected.
        completeCheckMenu?.isVisible = selectedDate != null
        if (selectedDate == null) {
            binding.selectedYear.text = ""
            binding.selectedDate.text = ""
        } else {
            binding.selectedYear.text = Formatter.yearName(selectedDate!!.year, defaultType)
            binding.selectedDate.text = Formatter.format(selectedDate!!, "dd MMMM")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(com.welmeria.uikit.R.menu.date_selector_menu, menu)
        // The done item must be the first item of the inflated menu.
        completeCheckMenu = menu.getItem(0)
        completeCheckMenu?.isVisible = selectedDate != null

        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        completeCheckMenu = menu?.getItem(0)
        completeCheckMenu?.isVisible = selectedDate != null
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            com.welmeria.uikit.R.id.menuItemDone -> {
                // With no selection, the tap is reported as not handled and the screen stays open.
                val selected = selectedDate ?: return false
                val intent = Intent()
                // The result uses the same keys as the launch intent, so callers read it back with
                // selectedDate.
                putDates(intent, selected)
                setResult(Activity.RESULT_OK, intent)
                finish()
                return true
            }
        }

        return false
    }
}

/**
 * The locale is not read: the week always starts from DayOfWeek.of(7). The first entry of the
 * result is the calendar's first day and the first legend label.
 */
internal fun daysOfWeekFromLocale(): Array<DayOfWeek> {
    val firstDayOfWeek = DayOfWeek.of(7)
    return DayOfWeek.weekDays(firstDayOfWeek)
}

/**
 * The color resource is resolved through the view's own context.
 */
internal fun TextView.setTextColorRes(@ColorRes color: Int) = setTextColor(ContextCompat.getColor(context, color))

internal fun View.makeVisible() {
    visibility = View.VISIBLE
}

internal fun View.makeInVisible() {
    // INVISIBLE hides the view but keeps its layout space, while makeGone below removes it from
    // the layout.
    visibility = View.INVISIBLE
}

internal fun View.makeGone() {
    visibility = View.GONE
}
