/*
 * Higher-level steps for the menu screen tests. Most steps end by running the main looper. List
 * steps first measure and lay out the whole window at the display size, so the RecyclerView has a
 * size and binds rows. Rows are reached by scrolling to each adapter position and laying out
 * again, so off-screen items are read too. Swipe buttons are opened by calling the list's
 * SwipeHelper callback directly, and pickers, drop-downs and app dialogs are answered through
 * their own methods instead of gestures.
 */
package com.welmeria.sms.features.menus.screens

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.welmeria.sms.AppTestSupport
import com.welmeria.sms.R
import com.welmeria.sms.Screen
import com.welmeria.sms.features.auth.LoginActivity
import com.welmeria.sms.features.dashboard.core.DashboardActivity
import com.welmeria.uikit.helpers.SwipeHelper
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * What the tests of the menu's screens do as a user: open a screen from the dashboard's menu, find
 * a list row by its text, swipe a row open and tap one of its buttons, pick dates, times and
 * drop-down items, answer dialogs, sign out.
 */
object ScreenSupport {

    /**
     * Runs only the tasks already due on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Shows the dashboard's menu tab, taps the row titled [title] and launches the screen it starts. */
    fun openFromMenu(dashboard: DashboardActivity, title: String): Activity =
        AppTestSupport.launch(Screen.openMenu(dashboard, title))

    /** Waits until the list [id] of [screen] holds [rows] [what]; returns it. */
    fun awaitRows(screen: Activity, rows: Int, what: String, id: Int = R.id.recyclerView): RecyclerView {
        // Fails at once if the screen has no list with this id.
        val list = screen.findViewById<RecyclerView>(id)!!
        // Compares the adapter's item count, not the drawn rows, so off-screen items count too.
        AppTestSupport.idleUntil(message = "$rows $what") { list.adapter?.itemCount == rows }
        return list
    }

    /** Waits until a create/edit form shows, its subjects loaded. */
    fun awaitForm(screen: Activity) = AppTestSupport.idleUntil(message = "the form") {
        // Two conditions must both hold: the form container is visible and the subject drop-down
        // holds exactly four items.
        screen.findViewById<View>(R.id.formContainer)?.visibility == View.VISIBLE &&
            screen.findViewById<AutoCompleteTextView>(R.id.subjectAutoComplete)!!.adapter.count == 4
    }

    /** Waits until a create screen shows, and checks that it refuses: its no-permission view shows and its form stays hidden. */
    fun awaitRefusal(screen: Activity) {
        // Waits only until the title field exists, so the screen's layout has been inflated before
        // the refusal state is checked.
        AppTestSupport.idleUntil(message = "the create screen") { screen.findViewById<View>(R.id.edtTitle) != null }
        val refusal = screen.findViewById<View>(R.id.errorView)!!
        assertEquals(View.VISIBLE, refusal.visibility)
        // The view's texts are the failure message, so a mismatch shows what the view said.
        assertTrue(Screen.texts(refusal).toString(), "You have no permission to view this content" in Screen.texts(refusal))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.formContainer)!!.visibility)
    }

    /** Logs out through the menu; the app then opens the login screen, so the next sign-in starts there. */
    fun signOut(dashboard: DashboardActivity) {
        // Only checks that the login screen was started; it is not launched here, so a later
        // sign-in launches its own.
        val next = Screen.openMenu(dashboard, "Logout")
        check(next.component?.className == LoginActivity::class.java.name) { "Logout opened ${next.component}, not the login screen" }
    }

    /** Measures and lays out the window of [view] at the screen's size, as a frame would. */
    fun layOut(view: View) {
        // Idling first lets pending view changes apply before measuring.
        idle()
        val root = view.rootView
        val metrics = view.resources.displayMetrics
        // EXACTLY specs force the root to the display's width and height, whatever the views ask
        // for.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        idle()
    }

    /** The row of [list] that shows [text], scrolled into view. */
    fun row(list: RecyclerView, text: String): View {
        layOut(list)
        // Goes through every adapter position, not just visible children, laying out after each
        // scroll so the holder for that position is bound.
        for (position in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(position)
            layOut(list)
            // Skips a position whose holder is still not bound after the scroll.
            val row = list.findViewHolderForAdapterPosition(position)?.itemView ?: continue
            // Matches when any text in the row contains the given text.
            if (Screen.texts(row).any { it.contains(text) }) return row
        }
        // The message lists every row's texts, to show what the list held.
        throw AssertionError("No row shows \"$text\"; the list shows ${rows(list)}")
    }

    /** The texts of each row of [list], in order. */
    fun rows(list: RecyclerView): List<String> {
        layOut(list)
        return (0 until (list.adapter?.itemCount ?: 0)).map { position ->
            list.scrollToPosition(position)
            layOut(list)
            // A row's texts are joined with " | ". An unbound position gives an empty string, so
            // the list keeps one entry per position.
            list.findViewHolderForAdapterPosition(position)?.itemView?.let { Screen.texts(it).joinToString(" | ") } ?: ""
        }
    }

    /**
     * Swipes the row of [list] at [position] open and taps its button [index] (0 is the rightmost,
     * the first one the screen adds) of [count] buttons.
     */
    fun swipeButton(list: RecyclerView, position: Int, index: Int, count: Int = 2) {
        layOut(list)
        // The list's single ItemTouchHelper, attached as an item decoration, holds the SwipeHelper
        // in its private mCallback field, read here by reflection.
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }
            .filterIsInstance<ItemTouchHelper>().single()
            .let { touch -> ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(touch) as SwipeHelper }
        list.scrollToPosition(position)
        layOut(list)
        val row = list.findViewHolderForAdapterPosition(position)!!
        val width = row.itemView.width
        // Reports a finished left swipe, then draws with dX of minus the row width so the helper
        // places its buttons for the open row.
        helper.onSwiped(row, ItemTouchHelper.LEFT)
        helper.onChildDraw(
            Canvas(Bitmap.createBitmap(width, list.height, Bitmap.Config.ARGB_8888)), list, row,
            -width.toFloat(), 0f, ItemTouchHelper.ACTION_STATE_SWIPE, false
        )
        // Splits the uncovered width evenly among count buttons. With translationX -300 and count
        // 2, each button is 150 wide, and index 1 is tapped at x = right - 150*1.5 = right - 225.
        val buttonWidth = -row.itemView.translationX / count
        val x = row.itemView.right - buttonWidth * (index + 0.5f)
        val y = (row.itemView.top + row.itemView.bottom) / 2f
        val time = SystemClock.uptimeMillis()
        // A down and an up 10 ms apart at one point make a tap, which the list passes on to the
        // open row's button.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    /** Sets the date of the date picker dialog last shown and taps OK. */
    fun pickDate(date: LocalDate) {
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog months start at zero and LocalDate months at one, hence the minus one.
        dialog.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)!!.performClick()
        idle()
    }

    /** Sets the time of the time picker dialog last shown and taps OK. */
    fun pickTime(hour: Int, minute: Int) {
        val dialog = ShadowDialog.getLatestDialog() as TimePickerDialog
        dialog.updateTime(hour, minute)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)!!.performClick()
        idle()
    }

    /** Picks the drop-down item titled [title] of [field], as a tap on that item of its list does. */
    fun choose(field: AutoCompleteTextView, title: String) {
        val adapter = field.adapter!!
        // Items are compared by toString(), so an item shows up here under its toString() text.
        val position = (0 until adapter.count).firstOrNull { adapter.getItem(it).toString() == title }
            ?: throw AssertionError("No item \"$title\" in ${(0 until adapter.count).map { adapter.getItem(it) }}")
        // Passing false sets the text without filtering, so the text change does not reopen the
        // drop-down.
        field.setText(title, false)
        // Calls the field's item click listener with the item's position and id, as a tap on that
        // item would; the parent and view are passed as null.
        field.onItemClickListener!!.onItemClick(null, null, position, adapter.getItemId(position))
        idle()
    }

    /** Waits for the app's dialog (AnimatedDialog) to show [title]; returns it. */
    fun dialogTitled(title: String): Dialog {
        // Declared outside the wait, so the dialog seen on the last poll is the one returned.
        var dialog: Dialog? = null
        AppTestSupport.idleUntil(message = "a dialog titled \"$title\"") {
            dialog = ShadowDialog.getLatestDialog()
            dialog?.isShowing == true &&
                dialog?.findViewById<TextView>(com.welmeria.uikit.R.id.title_text)?.text?.toString() == title
        }
        // The wait ends only once the dialog is non-null and showing, so the !! holds.
        return dialog!!
    }

    /** The message of an app dialog. */
    fun message(dialog: Dialog): String =
        dialog.findViewById<TextView>(com.welmeria.uikit.R.id.content_text)!!.text.toString()

    /** Taps the confirm button of an app dialog. */
    fun confirm(dialog: Dialog) {
        // Fails if the dialog has no confirm button.
        dialog.findViewById<View>(com.welmeria.uikit.R.id.confirm_button)!!.performClick()
        idle()
    }

    /** Hands the result that [started] finished with to [caller], which started it for a result. */
    fun returnResult(caller: Activity, started: Activity) {
        // A result is final only once the started activity is finishing; otherwise the check
        // fails, naming its class.
        check(started.isFinishing) { "${started.javaClass.simpleName} did not finish" }
        val shadow = shadowOf(started)
        // The started activity's own intent is passed as the request that caller started, together
        // with the code and data it set.
        shadowOf(caller).receiveResult(started.intent, shadow.resultCode, shadow.resultIntent)
        idle()
    }
}
