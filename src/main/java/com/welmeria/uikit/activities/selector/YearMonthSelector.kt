/*
 * Shows a bottom sheet where the user picks a BS year from minYear to maxYear and a month from 1
 * to 12 in two auto-complete fields, then reports the pick through onYearMonthSelected. Values set
 * before the view exists are kept in the properties and written into the fields in onViewCreated.
 * Values set after that are written by the property setters. Clicking an item in either list
 * stores its number back into selectedYear or selectedMonth, and the select button passes them to
 * the callback and closes the sheet.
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
import com.welmeria.uikit.databinding.BottomSheetYearMonthSelectorBinding

/**
 * The year list runs over both bounds inclusive, so 2070 and 2072 give 2070, 2071 and 2072.
 */
class YearMonthSelector(private val minYear: Int, private val maxYear: Int) :
    BottomSheetDialogFragment() {
    private lateinit var binding: BottomSheetYearMonthSelectorBinding

    var selectedYear: Int? = null
        set(value) {
            field = value
            // The binding only exists once onCreateView has run, so this check lets callers set a
            // value before the sheet is shown without a lateinit failure.
            if (::binding.isInitialized)
                binding.yearAutoComplete.setText(
                    Formatter.yearName(
                        value ?: minYear,
                        ILocalDate.Type.BS
                    )
                )
        }

    var selectedMonth: Int? = null
        set(value) {
            field = value
            if (::binding.isInitialized)
                binding.monthAutoComplete.setText(
                    Formatter.monthName(
                        Month.of(value ?: 1),
                        ILocalDate.Type.BS
                    )
                )
        }

    /**
     * Both adapters hold plain numbers, and getTitle turns each one into its BS year or month name
     * for display.
     */
    private lateinit var monthAdapter: SimpleArrayAdapter<Int?>
    private lateinit var yearAdapter: SimpleArrayAdapter<Int?>

    var onYearMonthSelected: (Int, Int?) -> Unit = { _, _ -> }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View {
        binding = BottomSheetYearMonthSelectorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        yearAdapter = object : SimpleArrayAdapter<Int?>(requireContext()) {
            override fun getTitle(item: Int?): String {
                return Formatter.yearName(
                    item ?: 0,
                    ILocalDate.Type.BS
                )
            }

        }

        monthAdapter = object : SimpleArrayAdapter<Int?>(requireContext()) {
            override fun getTitle(item: Int?): String {
                return Formatter.monthName(
                    Month.of(item ?: 1),
                    ILocalDate.Type.BS
                )
            }

        }

        binding.yearAutoComplete.setAdapter(yearAdapter)
        binding.monthAutoComplete.setAdapter(monthAdapter)

        val years = (minYear..maxYear).map { it }
        val months = (1..12).map { it }
        yearAdapter.setData(years)
        monthAdapter.setData(months)

        // With nothing chosen, the fields show minYear and month 1, but selectedYear and
        // selectedMonth stay null, so these defaults are only text.
        binding.yearAutoComplete.setText(
            Formatter.yearName(
                selectedYear ?: minYear,
                ILocalDate.Type.BS
            )
        )
        binding.monthAutoComplete.setText(
            Formatter.monthName(
                Month.of(selectedMonth ?: 1),
                ILocalDate.Type.BS
            )
        )

        // The position indexes the same list given to setData, so position 1 of [2070, 2071, 2072]
        // stores 2071, and the setter then rewrites the field text.
        binding.yearAutoComplete.setOnItemClickListener { _, _, position, _ ->
            selectedYear = years[position]
        }

        binding.monthAutoComplete.setOnItemClickListener { _, _, position, _ ->
            selectedMonth = months[position]
        }

        // The sheet is dismissed even when no year was chosen and the callback was skipped.
        binding.selectBtn.setOnClickListener {
            onSelectClicked()
            dismiss()
        }
    }

    // Only reports a selection once a year has been chosen
    private fun onSelectClicked() {
        val year = selectedYear ?: return
        // selectedMonth is passed unchanged, so it is null when the user never picked a month.
        onYearMonthSelected(year, selectedMonth)
    }
}
