/*
 * Binds each Event to a row showing its start day number, its short weekday name, its
 * HTML-rendered description and a count of days from today. calendarType selects the calendar
 * system passed to BaseCalendar and whether numbers and suffixes are written in Nepali or English.
 * updateEvents swaps both the list and the type and redraws every row, and row clicks go to the
 * listener with that row's event.
 */
package com.welmeria.sms.features.event

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.welmeria.domain.entities.Event
import com.welmeria.sms.R
import com.welmeria.uikit.calendar.core.BSCalendar
import com.welmeria.uikit.calendar.core.BaseCalendar
import kotlin.math.abs

/**
 * Suffixes for the days-from-today label; getTimeToShow uses the English ones for calendarType 0
 * and the Nepali ones for any other type.
 */
const val NEPALI_TODAY = " आज"
const val NEPALI_DAYS_AGO = " दिन पहिले"
const val NEPALI_DAYS_REMAINING = " दिन बाँकी"
const val ENGLISH_TODAY = " today"
const val ENGLISH_DAYS_AGO = " days ago"
const val ENGLISH_DAYS_REMAINING = " days left"


class EventRecyclerViewAdapter(
    private var eventList: List<Event>,
    private var calendarType: Int,
    private val listener: (Event) -> Unit,
) :
    RecyclerView.Adapter<EventRecyclerViewAdapter.ViewHolder>() {

    // Inflates the layout for each item in RecyclerView and creates a new viewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.event_item, parent, false)
        return ViewHolder(view)
    }

    // Binds each event to the TextViews in the viewHolder
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val event: Event = eventList[position]
        viewHolder.bindView(event)
        // The listener is set again on every bind, so a recycled view reports the event now bound
        // to it.
        viewHolder.view.setOnClickListener { listener.invoke(event) }
    }

    // Return the number of rows in the RecyclerView
    override fun getItemCount(): Int {
        return eventList.size
    }

    fun updateEvents(events: List<Event>, type: Int) {
        calendarType = type
        eventList = events
        // All rows are rebound because a type change alters every row even when the list itself is
        // the same.
        notifyDataSetChanged()
    }

    inner class ViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        private val dayView: TextView = view.findViewById(R.id.dayTV)
        private val weekDay: TextView = view.findViewById(R.id.dayOfWeekNameTV)
        private val details: TextView = view.findViewById(R.id.eventDetailsTV)
        private val daysLeft: TextView = view.findViewById(R.id.dayLeftTV)

        fun bindView(event: Event) {
            val eventDetails: String = event.description ?: ""
            val baseCalendar = BaseCalendar.from(event.eventStartDate, calendarType)
            // Only type 1 converts the day number with BSCalendar.toNepali; every other type shows
            // the plain decimal number.
            val day = if (calendarType == 1) {
                BSCalendar.toNepali(baseCalendar.day)
            } else {
                "" + baseCalendar.day
            }
            // dayOfWeek is used directly as an index, so it must fall within the daysOfWeeksShort
            // array.
            val dayOfWeekName = baseCalendar.daysOfWeeksShort()[baseCalendar.dayOfWeek]
            val today = BaseCalendar.getInstance(calendarType)
            // The sign of this day count from today to the event's start picks the label in
            // getTimeToShow.
            val timeRemaining = BaseCalendar.getDaysDifference(today, baseCalendar)
            dayView.text = day
            weekDay.text = dayOfWeekName
            details.text = HtmlCompat.fromHtml(eventDetails, HtmlCompat.FROM_HTML_MODE_LEGACY)
            daysLeft.text = getTimeToShow(timeRemaining)
        }

        /**
         * Zero gives the today label. A negative count is shown as its absolute value with the ago
         * suffix, so -3 shows 3 with it, and a positive count gets the remaining suffix.
         */
        private fun getTimeToShow(timeRemaining: Int): String {
            if (timeRemaining == 0) {
                return if (calendarType == 0) {
                    ENGLISH_TODAY
                } else {
                    NEPALI_TODAY
                }
            } else if (timeRemaining < 0) {
                return if (calendarType == 0) {
                    abs(timeRemaining).toString() + " " + ENGLISH_DAYS_AGO
                } else {
                    BSCalendar.toNepali(abs(timeRemaining)) + NEPALI_DAYS_AGO
                }
            } else {
                return if (calendarType == 0) {
                    timeRemaining.toString() + " " + ENGLISH_DAYS_REMAINING
                } else {
                    BSCalendar.toNepali(timeRemaining) + NEPALI_DAYS_REMAINING
                }
            }
        }
    }
}
