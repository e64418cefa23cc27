/*
 * Reads what a screen shows and moves around the dashboard under Robolectric. Views are searched
 * depth-first, and only visible ones count. RecyclerViews are given a forced size so their rows
 * exist. Tab and menu navigation poll with AppTestSupport.idleUntil until the expected fragment or
 * start request appears. Start requests are read through AppTestSupport.nextStartedActivity, which
 * consumes them, so the last one seen is kept.
 */
package com.welmeria.sms

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.welmeria.sms.features.dashboard.core.DashboardActivity

/** Reading what a screen shows, and moving around the dashboard, as a user would. */
object Screen {

    /** The texts of the visible text views under [view], in screen order. */
    fun texts(view: View): List<String> = when {
        // An invisible or gone view hides its whole subtree, even if its children are marked
        // visible.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        // Depth-first over the children gives the layout order, which is the order the screen
        // shows them in.
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The rows a visible list shows (laid out tall enough to hold them all), in order. */
    fun rows(list: RecyclerView): List<View> {
        if (list.visibility != View.VISIBLE) return emptyList()
        // The list is measured and laid out at a fixed 1080 by 20000 pixels, so that it binds rows
        // under Robolectric. Only the rows that fit into 20000 pixels exist as children.
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 1080, 20000)
        // The list's children are the rows it currently has laid out, in order.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The row of [list] whose view [id] shows [text]. */
    fun row(list: RecyclerView, id: Int, text: String): View =
        rows(list).firstOrNull { it.findViewById<TextView>(id)?.text?.toString() == text }
            ?: throw AssertionError("No row shows \"$text\"")

    /** Taps the dashboard tab [itemId] and returns the fragment it shows. */
    fun tab(dashboard: DashboardActivity, itemId: Int): Fragment {
        // Throws if the dashboard has no view with that id.
        dashboard.requireViewById<View>(itemId).performClick()
        var fragment: Fragment? = null
        AppTestSupport.idleUntil(message = "the tab") {
            fragment = dashboard.supportFragmentManager.findFragmentById(R.id.main_container)
            // The tag check keeps the previous tab's fragment, which is still in the container
            // right after the click, from being returned.
            fragment?.view != null && fragment?.tag == tabs[itemId]
        }
        return fragment!!
    }

    /**
     * Gives each bottom-navigation item the tag its fragment is expected to carry.
     */
    private val tabs = mapOf(
        R.id.navigation_home to "HomeFragment",
        R.id.navigation_calendar to "EventFragment",
        R.id.navigation_notifications to "NoticeFragment",
        R.id.navigation_menu to "MenuFragment"
    )

    /** Opens the menu tab and taps the menu [title]; returns the screen that asks to start. */
    fun openMenu(dashboard: DashboardActivity, title: String): Intent {
        val list = tab(dashboard, R.id.navigation_menu).requireView().requireViewById<RecyclerView>(R.id.menuRecyclerView)
        // The menu rows arrive after the tab opens, so the test waits for at least one before
        // looking for the title.
        AppTestSupport.idleUntil(message = "the menus") { rows(list).isNotEmpty() }
        row(list, R.id.menuTitle, title).performClick()
        var started: Intent? = null
        AppTestSupport.idleUntil(message = "the screen of $title") {
            // nextStartedActivity returns null once the queue is drained, so the last request seen
            // is kept across polls.
            started = AppTestSupport.nextStartedActivity() ?: started
            started != null
        }
        return started!!
    }

    /** Waits until the app asks to start [type]; returns that request. */
    fun awaitStarted(type: Class<*>): Intent {
        var started: Intent? = null
        AppTestSupport.idleUntil(message = type.simpleName) {
            // Later requests replace earlier ones, so the wait ends only when the latest request
            // names [type].
            started = AppTestSupport.nextStartedActivity() ?: started
            started?.component?.className == type.name
        }
        return started!!
    }
}
