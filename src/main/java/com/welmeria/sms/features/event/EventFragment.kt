/*
 * Shows a month calendar above a list of events fetched through EventViewModel for the month on
 * screen. The observer on the view model's events drives the screen. On success it hands the
 * events and the calendar type to EventRecyclerViewAdapter and marks every day those events span.
 * On error or loading it hides the list and uses one ErrorView for a message or a progress state.
 * Month changes, from swiping or from the previous and next buttons, refresh both title lines and
 * request that month's events again.
 */
package com.welmeria.sms.features.event

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welmeria.domain.entities.Event
import com.welmeria.sms.R
import com.welmeria.sms.core.di.Injectable
import com.welmeria.sms.core.di.viewmodel.Resource
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory
import com.welmeria.sms.core.extension.gone
import com.welmeria.sms.core.extension.visible
import com.welmeria.sms.core.ui.BaseFragment
import com.welmeria.uikit.calendar.MaterialCalendarView
import com.welmeria.uikit.calendar.core.CalendarDay
import com.welmeria.uikit.calendar.decorator.EventDecorator
import com.welmeria.uikit.decorators.DividerItemDecoration
import com.welmeria.uikit.utils.DisplayUtils
import com.welmeria.uikit.views.ErrorView
import java.util.ArrayList
import java.util.Date
import javax.inject.Inject

class EventFragment : BaseFragment(R.layout.fragment_event),
    Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var eventViewModel: EventViewModel

    private lateinit var eventRecyclerViewAdapter: EventRecyclerViewAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (lifecycleActivity as AppCompatActivity).setSupportActionBar(requireView().findViewById(R.id.eventToolbar))

        // Scoped to this fragment, so the same EventViewModel instance is returned across
        // configuration changes while the fragment lives.
        eventViewModel =
            ViewModelProvider(this, viewModelFactory).get(EventViewModel::class.java)

        // Observed with viewLifecycleOwner, so updates stop once the fragment's view is destroyed;
        // every branch below reaches views through requireView.
        eventViewModel.events().observe(viewLifecycleOwner, { resource: Resource<List<Event>?> ->
            if (resource.isNone) return@observe
            if (resource.isSuccessful) {
                // The adapter gets a new ArrayList holding the events rather than the view model's
                // list itself.
                resource.data.ifPresent { events: List<Event> ->
                    eventRecyclerViewAdapter.updateEvents(ArrayList(events),
                        requireView().findViewById<MaterialCalendarView>(R.id.calendarView).calendarType)

                    // Mark every day covered by an event on the calendar
                    val dates: List<CalendarDay> =
                        events.map { events(it.eventStartDate, it.eventEndDate) }.flatten()
                    requireView().findViewById<MaterialCalendarView>(R.id.calendarView).addDecorators(
                        EventDecorator(Color.BLACK, dates)
                    )
                }
                // Success hides the ErrorView and shows the list even when the resource carries no
                // data.
                requireView().findViewById<ErrorView>(R.id.errorView).gone()
                requireView().findViewById<RecyclerView>(R.id.eventsRecyclerView).visible()
            } else if (resource.hasError()) {
                requireView().findViewById<RecyclerView>(R.id.eventsRecyclerView).gone()
                requireView().findViewById<ErrorView>(R.id.errorView).visible()
                // The same ErrorView serves both the error and loading branches; changeType picks
                // which, and here the title shows the resource's message.
                requireView().findViewById<ErrorView>(R.id.errorView)
                    .setErrorTitle(resource.message)
                requireView().findViewById<ErrorView>(R.id.errorView)
                    .changeType(ErrorView.ERROR)
            } else if (resource.isLoading) {
                requireView().findViewById<RecyclerView>(R.id.eventsRecyclerView).gone()
                requireView().findViewById<ErrorView>(R.id.errorView).visible()
                requireView().findViewById<ErrorView>(R.id.errorView)
                    .changeType(ErrorView.PROGRESS)
            }
        })

        // request Event
        eventViewModel.requestEvent(requireView().findViewById<MaterialCalendarView>(R.id.calendarView).currentDate)

        requireView().findViewById<MaterialCalendarView>(R.id.calendarView).currentDate =
            CalendarDay.today()


        // show calendar title
        setCalendarTitle(requireView().findViewById<MaterialCalendarView>(R.id.calendarView).currentDate)
        requireView().findViewById<MaterialCalendarView>(R.id.calendarView)
            .setOnMonthChangedListener { widget: MaterialCalendarView?, date: CalendarDay ->
                setCalendarTitle(
                    date)
                // Each month change requests that month's events, and the observer above then
                // refreshes the list and the day markers.
                eventViewModel.requestEvent(date)
            }

        // show previous
        requireView().findViewById<ImageButton>(R.id.previousBtn).setOnClickListener(
            View.OnClickListener {
                requireView().findViewById<MaterialCalendarView>(R.id.calendarView)
                    .goToPrevious()
            })

        // show next
        requireView().findViewById<ImageButton>(R.id.nextBtn)
            .setOnClickListener(View.OnClickListener {
                requireView().findViewById<MaterialCalendarView>(R.id.calendarView)
                    .goToNext()
            })

        // Starts empty, and rows arrive only through updateEvents in the observer; the click
        // lambda is empty, so tapping a row does nothing.
        eventRecyclerViewAdapter =
            EventRecyclerViewAdapter(ArrayList<Event>(),
                requireView().findViewById<MaterialCalendarView>(R.id.calendarView).calendarType) {}

        val layoutManager: LinearLayoutManager? = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.eventsRecyclerView)
            .setLayoutManager(layoutManager)

        var dividerItemDecoration: DividerItemDecoration? =
            DividerItemDecoration(
                context)
        dividerItemDecoration!!.setDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    requireContext(), R.color.colorGrey)))
        // The divider is inset horizontally by 12 dp, converted to pixels for this device.
        dividerItemDecoration!!.setMarginHorizontal(DisplayUtils.dpToPx(requireContext(), 12))
        requireView().findViewById<RecyclerView>(R.id.eventsRecyclerView)
            .addItemDecoration(dividerItemDecoration)
        requireView().findViewById<RecyclerView>(R.id.eventsRecyclerView)
            .setItemAnimator(DefaultItemAnimator())
        requireView().findViewById<RecyclerView>(R.id.eventsRecyclerView)
            .setAdapter(eventRecyclerViewAdapter)
    }

    /**
     * The year comes from the date argument but the month from the calendar's currentDate, so the
     * two parts match only when currentDate lies in the same month as date. The primary line
     * passes true to both display calls, while the secondary passes false for the year and for the
     * second month flag.
     */
    private fun setCalendarTitle(date: CalendarDay) {
        requireView().findViewById<TextView>(R.id.primaryCalendarTitle).text =
            (date.getDisplayYear(true) + " " + requireView().findViewById<MaterialCalendarView>(
                R.id.calendarView)
                .currentDate.getDisplayMonth(true, true))
        requireView().findViewById<TextView>(R.id.secondaryCalendarTitle).text =
            (date.getDisplayYear(false) + " " + requireView().findViewById<MaterialCalendarView>(
                R.id.calendarView)
                .currentDate.getDisplayMonth(true, false))
    }

    /**
     * Expands an event into one CalendarDay per day, from start through end inclusive. A null
     * start gives an empty list and a null end gives only the start day. For example, a start on
     * the 1st and an end on the 3rd adds the 1st. The loop then adds the 2nd and the 3rd and stops
     * because the 3rd is not before the 3rd, giving three days. An end before the start also
     * yields just the start day.
     */
    fun events(startDate: Date?, endDate: Date?): List<CalendarDay> {
        val dates: MutableList<CalendarDay> = ArrayList()
        if (startDate == null) {
            return dates
        }
        val start = CalendarDay.from(startDate)
        val end = CalendarDay.from(endDate)
        dates.add(start)
        if (endDate == null) {
            return dates
        }
        // A separate cursor is built so that addDay does not move the start day already stored in
        // dates.
        val startDay = CalendarDay.from(startDate)
        while (startDay.adCalendar.time < end.adCalendar.time) {
            startDay.addDay(1)
            // a copy: startDay moves on to the next day
            dates.add(CalendarDay.from(startDay.adCalendar.time))
        }
        return dates
    }
}
