/*
 * Checks DateSelectorActivity's round trip: it opens on a preselected BS date, a tapped day cell
 * changes the shown date, and the Done menu item returns that day through selectedDate with
 * RESULT_OK.
 */
package com.welmeria.uikit.activities.selector

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.welmeria.calendar.core.ILocalDate
import com.welmeria.calendar.ui.CalendarView
import com.welmeria.uikit.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DateSelectorActivityTest {

    /**
     * Walks the view tree depth-first and collects every view with the id exTwoDayText, in layout
     * order.
     */
    private fun dayCells(view: View): List<TextView> = when {
        view.id == R.id.exTwoDayText -> listOf(view as TextView)
        view is ViewGroup -> (0 until view.childCount).flatMap { dayCells(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun returnsTheDayPickedInTheCalendar() {
        val context = RuntimeEnvironment.getApplication()
        // Month 1 of BS 2081 is Baisakh, which is why the label below reads "१९ बैशाख".
        val preselected = ILocalDate.of(2081, 1, 19, ILocalDate.Type.BS)
        val intent = DateSelectorActivity.selectorIntent(context, ILocalDate.Type.BS, preselected)
        val activity = Robolectric.buildActivity(DateSelectorActivity::class.java, intent).setup().get()
        // Lets the calendar finish laying out its month so that the day cells exist before they
        // are searched.
        shadowOf(Looper.getMainLooper()).idle()

        // The calendar opens on Baisakh 2081 with the 19th chosen; the 20th is tapped instead.
        assertEquals("१९ बैशाख", activity.findViewById<TextView>(R.id.selectedDate)!!.text.toString())
        val calendar = activity.findViewById<CalendarView>(R.id.dateSelectorCalendar)!!
        // Hidden cells are skipped so that only a day of the shown month is tapped; the Devanagari
        // "२०" is the 20th.
        dayCells(calendar).first { it.visibility == View.VISIBLE && it.text.toString() == "२०" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("२० बैशाख", activity.findViewById<TextView>(R.id.selectedDate)!!.text.toString())

        // Done is what sets the result, so the result code and intent are only read after this
        // click.
        shadowOf(activity).clickMenuItem(R.id.menuItemDone)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(ILocalDate.of(2081, 1, 20, ILocalDate.Type.BS), DateSelectorActivity.selectedDate(shadowOf(activity).resultIntent))
    }
}
