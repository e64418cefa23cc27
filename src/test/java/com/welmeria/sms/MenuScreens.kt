package com.welmeria.sms

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView

/** Opens feature screens as a user does (sign in, menu tab, menu row) and reads their lists. */
object MenuScreens {

    /** Signs in, taps the menu tab, waits for the menu titled [title], taps it and launches the screen it opens. */
    fun open(username: String, password: String, title: String): Activity {
        val dashboard = AppTestSupport.signIn(username, password)
        dashboard.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.navigation_menu
        var position = -1
        AppTestSupport.idleUntil(message = "the menu \"$title\"") {
            val list = dashboard.findViewById<RecyclerView>(R.id.menuRecyclerView)
            position = list?.let { texts(it, R.id.menuTitle) }?.indexOf(title) ?: -1
            position >= 0
        }
        row(dashboard.findViewById(R.id.menuRecyclerView)!!, position).performClick()
        return AppTestSupport.launchNextStarted()
    }

    /** The row view of adapter [position] in [list], scrolled into view (read it before scrolling elsewhere). */
    fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        var view: View? = null
        AppTestSupport.idleUntil(message = "row $position") {
            view = list.findViewHolderForAdapterPosition(position)?.itemView
            view != null
        }
        return view!!
    }

    /** The texts of the views with id [textId] in every row of [list], in order. */
    fun texts(list: RecyclerView, textId: Int): List<String> =
        (0 until (list.adapter?.itemCount ?: 0)).map { row(list, it).findViewById<TextView>(textId)!!.text.toString() }

    /** The texts of the visible text views under [view], in screen order (e.g. an error view's title). */
    fun shownTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
