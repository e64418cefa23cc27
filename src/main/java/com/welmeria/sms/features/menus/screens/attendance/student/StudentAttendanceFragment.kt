/*
 * Shows a student's attendance for one month on a calendar, with coloured day markers, per-status
 * day counts and a card for the selected day. onViewCreated sets up the views and listeners,
 * registers an observer on the view model's attendance result, then calls onDateChange for today's
 * month. onDateChange turns a month into a start/end date range and passes it to the view model.
 * Each successful result reaches populateAttendanceInfoToCalendar, which rebuilds the markers, the
 * counts and currentMonthAttendances. Day taps read currentMonthAttendances to fill the day card.
 */
package com.welmeria.sms.features.menus.screens.attendance.student

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmeria.data.common.Logger
import com.welmeria.domain.entities.AttendanceStatus
import com.welmeria.domain.entities.Attendances
import com.welmeria.domain.entities.params.AttendanceSearchRequestParams
import com.welmeria.sms.R
import com.welmeria.sms.core.di.Injectable
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory
import com.welmeria.sms.core.extension.gone
import com.welmeria.sms.core.extension.getSupportActionBar
import com.welmeria.sms.core.extension.padStart
import com.welmeria.sms.core.extension.setSupportActionBar
import com.welmeria.sms.core.extension.toast
import com.welmeria.sms.core.extension.visible
import com.welmeria.sms.core.ui.BaseFragment
import com.welmeria.sms.features.menus.screens.attendance.teacher.attendanceStatusToColor
import com.welmeria.uikit.calendar.MaterialCalendarView
import com.welmeria.uikit.calendar.core.CalendarDay
import com.welmeria.uikit.calendar.decorator.EventDecorator
import com.welmeria.uikit.views.CircleView
import javax.inject.Inject

class StudentAttendanceFragment : BaseFragment(R.layout.fragment_student_attendance), Injectable {

    @Inject lateinit var viewModelFactory: ViewModelFactory

    private val studentAttendanceViewModel: StudentAttendanceViewModel by viewModels { viewModelFactory }

    /**
     * Holds the entries from the latest successful load. It is replaced as a whole on each load
     * and is read by the date-selection listener.
     */
    private val currentMonthAttendances = mutableListOf<AttendanceGroup>()
    /**
     * Lateinit, so it must be assigned in onViewCreated before onDateChange runs, because
     * onDateChange calls setNewInstance on it.
     */
    private lateinit var statusListAdapter: BaseQuickAdapter<Pair<AttendanceStatus, Int>, BaseViewHolder>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar: Toolbar = requireView().findViewById(R.id.attendanceToolbar)
        setSupportActionBar(toolbar)
        getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)

        // Each row is a status paired with its number of days. For example, a pair holding a
        // status and 12 gets that status's colour on the circle, the status text as label, and "12
        // Days".
        statusListAdapter = object : BaseQuickAdapter<Pair<AttendanceStatus, Int>, BaseViewHolder>(R.layout.item_attentance_status) {
            override fun convert(holder: BaseViewHolder, item: Pair<AttendanceStatus, Int>) {
                val statusIndicatorCircle = holder.getView<CircleView>(R.id.statusIndicatorCircle)
                statusIndicatorCircle.color = attendanceStatusToColor(requireContext(), item.first.status)

                holder.setText(R.id.statusLbl, item.first.status)
                holder.setText(R.id.totalAttendanceStatusDaysTV, "${item.second} Days")
            }
        }

        val statusRecyclerView = requireView().findViewById<RecyclerView>(R.id.statusRecyclerView)
        statusRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.statusRecyclerView).adapter = statusListAdapter

        val calendarView = requireView().findViewById<MaterialCalendarView>(R.id.calendarView)
        calendarView.currentDate = CalendarDay.today()
        setCalendarTitle(calendarView.currentDate)

        // Changing the month starts a new query for that month's range.
        calendarView.setOnMonthChangedListener { _, date ->
            onDateChange(date)
        }

        // The day card appears only when a day is selected and has a loaded record. Deselecting,
        // or choosing a day with no record, hides it. If several entries share a date, firstOrNull
        // shows the first.
        calendarView.setOnDateChangedListener { _, date, selected ->
            val selectedDayAttendance = currentMonthAttendances.firstOrNull { it.date == date }
            if (selected && selectedDayAttendance != null) {
                requireView().findViewById<TextView>(R.id.dayAttendanceSummaryTitle).text = (
                        "${date.getDisplayDay(true)} ${date.getDisplayMonth(true, true)}, ${date.getDisplayYear(true)}")

                requireView().findViewById<TextView>(R.id.dayAttendanceStatus).text = selectedDayAttendance.attendance.attendanceRecord.status.status
                // A null remark is shown as "N/A". fromHtml renders the label in bold.
                requireView().findViewById<TextView>(R.id.dayAttendanceRemarks).text = HtmlCompat.fromHtml(
                    "<b>Remarks: </b> ${selectedDayAttendance.attendance.attendanceRecord.remarks ?: "N/A"}", HtmlCompat.FROM_HTML_MODE_COMPACT)

                requireView().findViewById<CardView>(R.id.selectedDayAttendanceSummaryContainer).visible()
            } else {
                requireView().findViewById<CardView>(R.id.selectedDayAttendanceSummaryContainer).gone()
            }
        }

        requireView().findViewById<ImageButton>(R.id.previousBtn).setOnClickListener {
            requireView().findViewById<MaterialCalendarView>(R.id.calendarView).goToPrevious()
        }

        requireView().findViewById<ImageButton>(R.id.nextBtn).setOnClickListener {
            requireView().findViewById<MaterialCalendarView>(R.id.calendarView).goToNext()
        }

        // While loading, and on an error or an empty result, the month summary is hidden. Errors
        // and empty results also show the message as a toast. On success a missing data value
        // becomes an empty list, so populate still runs and clears the old markers.
        studentAttendanceViewModel.attendance.observe(viewLifecycleOwner) { attendanceRes ->
            if (attendanceRes.isLoading) {
                requireView().findViewById<CardView>(R.id.selectedMonthAttendanceSummaryContainer).gone()
            } else if (attendanceRes.hasError() or attendanceRes.isEmpty()) {
                requireView().findViewById<CardView>(R.id.selectedMonthAttendanceSummaryContainer).gone()
                toast(attendanceRes.message)
            } else if (attendanceRes.isSuccessful) {
                Logger.debug("StudentAttendance: populateAttendanceInfoToCalendar() params: ${studentAttendanceViewModel.params.value}")

                populateAttendanceInfoToCalendar(attendanceRes.data.orElse(listOf()))
            }
        }

        // Runs last, after the adapter is assigned and the observer is registered, so the first
        // result for today's month is handled.
        onDateChange(calendarView.currentDate)
    }

    /**
     * Shows the new month's title, builds the range as year/month/day strings with month and day
     * passed through padStart(2), and sends it as the search params.
     */
    private fun onDateChange(date: CalendarDay) {
        setCalendarTitle(date)

        // The argument 1 is passed through as given.
        val startEndDay = date.getStartEndDay(1)

        val startGregDate = startEndDay.first.reverse()
        val startDateFormatted = "${startGregDate.year}/${startGregDate.month.padStart(2)}/${startGregDate.day.padStart(2)}"
        val endGregDate = startEndDay.second.reverse()
        val endDateFormatted = "${endGregDate.year}/${endGregDate.month.padStart(2)}/${endGregDate.day.padStart(2)}"
        Logger.debug("StudentAttendance: onDateChange() start: $startDateFormatted end:$endDateFormatted")

        studentAttendanceViewModel.setParams(AttendanceSearchRequestParams(startDateFormatted, endDateFormatted))

        // Clears the day card and the status counts so the previous month's figures are not shown
        // while the new month loads.
        requireView().findViewById<CardView>(R.id.selectedDayAttendanceSummaryContainer).gone()
        statusListAdapter.setNewInstance(mutableListOf())
    }

    private fun populateAttendanceInfoToCalendar(attendance: List<Attendances>) {
        // Removes old decorators first; without this, markers from earlier months would pile up
        // with each load.
        requireView().findViewById<MaterialCalendarView>(R.id.calendarView).removeDecorators()

        val groupedAttendance = mutableListOf<AttendanceGroup>()
        for (attendanceItem in attendance) {
            val dateGreg = attendanceItem.attendanceDate
            // Dates are built in the calendar's own calendarType so they compare equal to the
            // CalendarDay values the selection listener receives.
            val date = CalendarDay.from(dateGreg, requireView().findViewById<MaterialCalendarView>(R.id.calendarView).calendarType)
            val status = attendanceItem.attendanceRecord.status
            groupedAttendance.add(AttendanceGroup(date, status, attendanceItem))
        }

        currentMonthAttendances.clear()
        currentMonthAttendances.addAll(groupedAttendance)

        // groupBy keeps first-seen order. Records of Present, Absent, Present give the groups
        // Present with 2 entries and Absent with 1, in that order. One decorator per group draws
        // its dates in the status colour; null dates are dropped.
        val groupByType = groupedAttendance.groupBy { it.status }
        val calendarView = requireView().findViewById<MaterialCalendarView>(R.id.calendarView)
        calendarView.addDecorators(groupByType.map {
            EventDecorator(attendanceStatusToColor(requireContext(), it.key.status), it.value.mapNotNull { it1 -> it1.date })
        })

        // The counts become the (status, days) rows that the adapter binds, in the same order as
        // the groups.
        val statusCounts = groupByType.mapValues { it.value.size }
        statusListAdapter.setNewInstance(statusCounts.toList().toMutableList())
        requireView().findViewById<CardView>(R.id.selectedMonthAttendanceSummaryContainer).visible()
    }

    /**
     * The year comes from the date argument, but the month is read from the calendar's
     * currentDate. The primary title passes true to the display calls and the secondary title
     * passes false.
     */
    private fun setCalendarTitle(date: CalendarDay) {
        requireView().findViewById<TextView>(R.id.primaryCalendarTitle).text =
            "${date.getDisplayYear(true)} ${requireView().findViewById<MaterialCalendarView>(R.id.calendarView).currentDate.getDisplayMonth(true, true)}"
        requireView().findViewById<TextView>(R.id.secondaryCalendarTitle).text =
            "${date.getDisplayYear(false)} ${requireView().findViewById<MaterialCalendarView>(R.id.calendarView).currentDate.getDisplayMonth(true, false)}"
    }
}
