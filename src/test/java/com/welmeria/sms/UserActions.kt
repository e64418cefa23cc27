/*
 * Performs the user actions that tests share: opening a dashboard menu after signing in, reading
 * texts from a RecyclerView row by row, and picking drop-down entries. The functions build on
 * AppTestSupport and Screen. Between steps they idle the main looper with idleUntil, so the app's
 * posted work runs before the next step.
 */
package com.welmeria.sms

import android.app.Activity
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welmeria.sms.features.dashboard.core.DashboardActivity

/** What a user does on the screens (open a menu, pick from a drop-down) and reads from lists. */
object UserActions {

    /** Signs in, opens the dashboard's menu tab and taps the menu titled [title]; returns the screen it opens. */
    fun open(username: String, password: String, title: String): Activity =
        AppTestSupport.launch(Screen.openMenu(AppTestSupport.signIn(username, password) as DashboardActivity, title))

    /** The texts of the views with id [textId] in the rows of [list], scrolled into view one by one. */
    fun texts(list: RecyclerView, textId: Int): List<String> =
        (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { position ->
            list.scrollToPosition(position)
            // A condition that is always true idles the main looper just once, so the scroll takes
            // effect.
            AppTestSupport.idleUntil { true }
            // A position with no laid-out view holder gives null, and mapNotNull drops it from the
            // result.
            list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(textId)?.text?.toString()
        }

    /** Picks the first entry of a drop-down whose title fits [fits], as a tap on it does. */
    fun pick(field: AutoCompleteTextView, fits: (String) -> Boolean) {
        // The adapter may fill after the field appears, so the test waits until it has a matching
        // entry.
        AppTestSupport.idleUntil(message = "the entry in the drop-down") {
            (0 until field.adapter.count).any { fits(field.adapter.getItem(it).toString()) }
        }
        field.showDropDown()
        AppTestSupport.idleUntil(message = "the drop-down") { field.isPopupShowing }
        // Selects the index of the first matching entry, which is the same one the wait above
        // found.
        field.listSelection = (0 until field.adapter.count).first { fits(field.adapter.getItem(it).toString()) }
        // performCompletion fills the field from the selected entry, as a tap on it would.
        field.performCompletion()
        AppTestSupport.idleUntil { true }
    }

    /** Picks the entry titled [title] from a drop-down. */
    fun pick(field: AutoCompleteTextView, title: String) {
        pick(field) { it == title }
        // Fails if the completion did not leave exactly [title] in the field.
        check(field.text.toString() == title) { "The drop-down shows \"${field.text}\", not \"$title\"" }
    }
}
