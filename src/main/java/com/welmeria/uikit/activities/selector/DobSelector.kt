/*
 * Shows a bottom sheet with three dropdowns for year, month and day, in the calendar type of
 * minYear. Years run from minYear's year to maxYear's year, months are 1 to 12, and the day list
 * is rebuilt from the chosen month's length. Selections can be assigned before the sheet is shown:
 * the setters only store them until the binding exists, and loadPreSelected writes them into the
 * fields when the view is created. The select button passes the date to onDateSelected and closes
 * the sheet, but only once all three values are set.
 */
package com.welmeria.uikit.activities.selector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welmeria.calendar.core.Formatter
import com.welmeria.calendar.core.ILocalDate
import com.welmeria.calendar.core.Month
import com.welmeria.uikit.adapter.SimpleArrayAdapter
import com.welmeria.uikit.databinding.BottomSheetYearMonthDaySelectorBinding

/**
 * Only the year and calendar type of minYear and the year of maxYear are read. minYear.type drives
 * all formatting and date building.
 */
class DobSelector(
    private val minYear: ILocalDate,
    private val maxYear: ILocalDate
) : BottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetYearMonthDaySelectorBinding

    private lateinit var yearAdapter: SimpleArrayAdapter<Int>
    private lateinit var monthAdapter: SimpleArrayAdapter<Int>
    private lateinit var dayAdapter: SimpleArrayAdapter<Int>

    /**
     * When null, the field shows minYear's year as placeholder text, but the value stays null.
     * onSelectClicked then still reports that the year is missing.
     */
    var selectedYear: Int? = null
        set(value) {
            field = value
            if (::binding.isInitialized) {
                binding.yearAutoComplete.setText(
                    Formatter.yearName(value ?: minYear.year, minYear.type)
                )
            }
        }

    var selectedMonth: Int? = null
        set(value) {
            field = value
            if (::binding.isInitialized) {
                binding.monthAutoComplete.setText(
                    Formatter.monthName(
                        Month.of(value ?: 1),
                        minYear.type
                    )
                )
            }
        }

    var selectedDay: Int? = null
        set(value) {
            field = value
            if (::binding.isInitialized) {
                binding.dayAutoComplete.setText(Formatter.dayName(value ?: 1, minYear.type))
            }
        }

    /**
     * Receives year, month (1 to 12) and day. It is invoked only after all three are non-null.
     */
    var onDateSelected: (Int, Int, Int) -> Unit = { _, _, _ -> }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetYearMonthDaySelectorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        yearAdapter = object : SimpleArrayAdapter<Int>(requireContext()) {
            override fun getTitle(item: Int?): String {
                return Formatter.yearName(item ?: 0, minYear.type)
            }
        }
        monthAdapter = object : SimpleArrayAdapter<Int>(requireContext()) {
            override fun getTitle(item: Int?): String {
                return Formatter.monthName(Month.of(item ?: 1), minYear.type)
            }
        }
        dayAdapter = object : SimpleArrayAdapter<Int>(requireContext()) {
            override fun getTitle(item: Int?): String {
                return Formatter.dayName(item ?: 1, minYear.type)
            }
        }

        binding.yearAutoComplete.setAdapter(yearAdapter)
        binding.monthAutoComplete.setAdapter(monthAdapter)
        binding.dayAutoComplete.setAdapter(dayAdapter)

        // The range is inclusive, so 1990 to 2000 yields 11 entries. If maxYear's year is below
        // minYear's, the list is empty.
        val years = (minYear.year..maxYear.year).map { it }
        val months = (1..12).map { it }
        yearAdapter.setData(years)
        monthAdapter.setData(months)

        // Each field is filled from its current selection or a default, then the day list is
        // built. The day list stays empty unless both year and month were preselected.
        loadPreSelected()
        onYearMonthChange()

        binding.yearAutoComplete.setOnItemClickListener { _, _, position, _ ->
            selectedYear = yearAdapter.getObject(position)
            // Changing year or month rebuilds the day list and clamps selectedDay to the new
            // month's length.
            onYearMonthChange()
        }
        binding.monthAutoComplete.setOnItemClickListener { _, _, position, _ ->
            selectedMonth = monthAdapter.getObject(position)
            onYearMonthChange()
        }
        // No re-validation is needed here, because the day list was already sized to the current
        // month.
        binding.dayAutoComplete.setOnItemClickListener { _, _, position, _ ->
            selectedDay = dayAdapter.getObject(position)
        }

        binding.selectBtn.setOnClickListener {
            onSelectClicked()
        }


    }

    /**
     * Preselected values were stored before the binding existed, so their setters skipped the UI.
     * This pushes them, or the defaults, into the text fields.
     */
    private fun loadPreSelected() {

        binding.yearAutoComplete.setText(
            Formatter.yearName(
                selectedYear ?: minYear.year,
                minYear.type
            )
        )
        binding.monthAutoComplete.setText(
            Formatter.monthName(
                Month.of(selectedMonth ?: 1),
                minYear.type
            )
        )
        binding.dayAutoComplete.setText(
            Formatter.dayName(
                selectedDay ?: 1,
                minYear.type
            )
        )

    }

    /**
     * Clears any earlier validation message, since the selection has just changed.
     */
    private fun onYearMonthChange() {
        binding.dateError.text = null

        val year = selectedYear
        val month = selectedMonth
        // Day choices depend on the length of the selected month
        if (year != null && month != null) {
            // The day is fixed at 1 only to ask the calendar for the month's length. For example,
            // if the month has 28 days, the list becomes 1..28.
            val date = ILocalDate.of(year, month, 1, minYear.type)
            val daysInMonth = date.lengthOfMonth
            val dayRange = (1..daysInMonth).toList()
            dayAdapter.setData(dayRange)
            val day = selectedDay
            // A selected 31 in a 28-day month becomes 28 through the setter, which also updates
            // the visible text. If year or month is still null, selectedDay is left unchanged.
            if (day != null && day > daysInMonth) {
                selectedDay = daysInMonth
            }

        } else {
            dayAdapter.setData(emptyList())
        }
    }

    /**
     * Checks year, then month, then day. The first missing value shows its message and returns,
     * leaving the sheet open.
     */
    private fun onSelectClicked() {
        val year = selectedYear
        val month = selectedMonth
        val day = selectedDay

        if (year == null) {
            binding.dateError.text = "Please select year first"
            return
        }
        if (month == null) {
            binding.dateError.text = "Please select month first"
            return
        }
        if (day == null) {
            binding.dateError.text = "Please select day first"
            return
        }

        // The callback runs before dismiss, while the fragment is still attached.
        onDateSelected(year, month, day)
        dismiss()
    }
}
