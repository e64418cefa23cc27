/*
 * Shared UI steps built on Robolectric. Each acts on real views or dialogs, then runs the main
 * looper so the app's reaction has happened before the caller checks it. Swipes are sent as
 * synthetic touch events through the list, which is then drawn to a bitmap, because the swipe
 * buttons get their places only while drawing. Files are chosen by building the picker activity
 * from the intent the host started, ticking items, and handing its result back to the host.
 */
package com.welmeria.sms.features.menus.screens

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welmeria.sms.AppTestSupport
import com.welmeria.sms.R
import com.welmeria.sms.Screen
import com.welmeria.sms.features.auth.LoginActivity
import com.welmeria.sms.features.dashboard.core.DashboardActivity
import droidninja.filepicker.FilePickerActivity
import java.io.File
import java.time.LocalDate
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Steps the attendance and assignment tests share (besides UserActions and Screen): sign in as
 * another user, read a list's rows, pick from a date/time picker, answer the app's dialogs, swipe
 * a row open and pick files through the file picker.
 */
object ScreenSteps {

    /**
     * Runs the tasks currently due on the main looper, not ones scheduled for later.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Signs in as another user on the login screen (as after a session ends) and opens the menu
     * screen titled [title].
     */
    fun openFromMenuAfterSignIn(username: String, password: String, title: String): Activity {
        // Starts a fresh login screen instead of relying on one being shown, signs in there, then
        // opens the menu screen.
        val login = AppTestSupport.launch(Intent(AppTestSupport.app, LoginActivity::class.java))
        val dashboard = AppTestSupport.signIn(login, username, password) as DashboardActivity
        return AppTestSupport.launch(Screen.openMenu(dashboard, title))
    }

    /** The rows a list shows, top to bottom. */
    fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

    /** Taps [field], sets the date picker it opens to [date] and confirms. */
    fun pickDate(field: View, date: LocalDate) {
        // The picker dialog exists only after the click's work has run on the main looper, hence
        // the idle before handing over.
        field.performClick()
        idle()
        ScreenSupport.pickDate(date)
    }

    /** Taps [field], sets the time picker it opens to [hour]:[minute] and confirms. */
    fun pickTime(field: View, hour: Int, minute: Int) {
        field.performClick()
        idle()
        ScreenSupport.pickTime(hour, minute)
    }

    /** Waits for the app's dialog titled [title] to offer its button, checks its [message] and taps the button. */
    fun confirmDialog(title: String, message: String? = null) {
        // Declared outside the wait, so the dialog found on the last poll is the one checked and
        // tapped.
        var dialog: Dialog? = null
        AppTestSupport.idleUntil(message = "the dialog $title") {
            dialog = ShadowDialog.getLatestDialog()
            // The dialog must be showing, carry this title and have a visible confirm button; a
            // dialog whose button is still hidden keeps the wait going.
            dialog?.isShowing == true &&
                dialog?.findViewById<TextView>(com.welmeria.uikit.R.id.title_text)?.text?.toString() == title &&
                dialog?.findViewById<View>(com.welmeria.uikit.R.id.confirm_button)?.visibility == View.VISIBLE
        }
        if (message != null) {
            val shown = dialog!!.findViewById<TextView>(com.welmeria.uikit.R.id.content_text)!!.text.toString()
            check(shown == message) { "The dialog says \"$shown\", not \"$message\"" }
        }
        dialog!!.findViewById<View>(com.welmeria.uikit.R.id.confirm_button)!!.performClick()
        // Advances the clock by a second, so work the tap scheduled within that time runs.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }

    /**
     * Swipes the row [row] finds in [list] to the left and taps the button [index] (0 = rightmost)
     * it uncovers. A swipe that a list refresh undid is made again on the refreshed row.
     */
    fun swipeAndTap(list: RecyclerView, index: Int, row: () -> View) {
        // Up to three tries. row() is called again on each try, so a row rebound by a refresh is
        // found afresh.
        repeat(3) {
            val swiped = swipe(list, row())
            // A negative translation means the row stayed swiped open to the left.
            if (swiped.translationX < 0) {
                val y = (swiped.top + swiped.bottom) / 2f
                // Each button is taken as half of the uncovered width, counted from the right
                // edge. With right 1000 and translationX -400, index 0 taps x = 1000 - 400*0.5/2 =
                // 900 and index 1 taps x = 1000 - 400*1.5/2 = 700.
                val x = swiped.right + swiped.translationX * (index + 0.5f) / 2
                val now = SystemClock.uptimeMillis()
                // A down and an up at the same point form a tap on the uncovered button.
                list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
                list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0))
                idle()
                return
            }
        }
        throw AssertionError("The row did not open")
    }

    /**
     * Returns the same row view it was given; its translationX tells the caller whether the row
     * opened.
     */
    private fun swipe(list: RecyclerView, row: View): View {
        val y = (row.top + row.bottom) / 2f
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float, at: Long) {
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + at, action, x, y, 0))
        }
        // Presses 5 px inside the right edge, moves left in ten steps of a tenth of the width, 10
        // ms apart, then lifts near the left edge. For a width of 1000, each step moves 100 px.
        touch(MotionEvent.ACTION_DOWN, row.right - 5f, 0)
        for (step in 1..10) touch(MotionEvent.ACTION_MOVE, row.right - 5f - step * row.width / 10f, step * 10L)
        touch(MotionEvent.ACTION_UP, row.left + 5f, 110)
        // Lets the swipe's settling run its course before the list is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // the open row's buttons are placed when the list draws
        list.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(list.width, list.height, android.graphics.Bitmap.Config.ARGB_8888)))
        return row
    }

    /** A file in the shared [folder] (e.g. Environment.DIRECTORY_DOWNLOADS) that the file picker lists. */
    fun sharedFile(folder: String, name: String, bytes: ByteArray = "%PDF-1.4 test".toByteArray()): File =
        File(Environment.getExternalStoragePublicDirectory(folder).apply { mkdirs() }, name).apply { writeBytes(bytes) }

    /** Answers the file picker [host] opened: ticks the files named [names] and taps Done. */
    fun answerFilePicker(host: Activity, vararg names: String) {
        // Consumes the next started activity, which must be the picker the host opened.
        val request = AppTestSupport.nextStartedActivity() ?: throw AssertionError("No file picker was opened")
        check(request.component?.className == FilePickerActivity::class.java.name) { "Started ${request.component}, not the file picker" }
        // Builds and sets up the picker from that very intent, so it sees the host's request
        // extras.
        val picker = Robolectric.buildActivity(FilePickerActivity::class.java, request).setup().get()
        val list = find<ListView>(picker.window.decorView).first()
        for (name in names) {
            // An item matches when the adapter's item equals the name; first() fails if none does.
            list.setItemChecked((0 until list.count).first { list.adapter.getItem(it) == name }, true)
        }
        // Tapping Done makes the picker set its result, which is then read from its shadow.
        find<Button>(picker.window.decorView).first { it.text.toString() == "Done" }.performClick()
        val result = shadowOf(picker)
        // The result goes back under the original request, as the host would receive it in
        // onActivityResult.
        shadowOf(host).receiveResult(request, result.resultCode, result.resultIntent)
        idle()
    }

    /** [view] and its descendants of type [T], in screen order. */
    inline fun <reified T : View> find(view: View): List<T> = find(view, T::class.java)

    /**
     * Depth-first with each parent before its children, so matches come in tree order; the reified
     * overload delegates here.
     */
    fun <T : View> find(view: View, type: Class<T>): List<T> {
        val out = ArrayList<T>()
        // type.cast keeps the result typed as T without an unchecked cast.
        if (type.isInstance(view)) out.add(type.cast(view)!!)
        if (view is ViewGroup) for (i in 0 until view.childCount) out.addAll(find(view.getChildAt(i), type))
        return out
    }
}
