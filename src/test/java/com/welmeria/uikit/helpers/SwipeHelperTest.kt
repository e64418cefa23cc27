/*
 * Checks SwipeHelper on a RecyclerView laid out by hand. After a row is swiped and drawn, its
 * underlay buttons take taps. The test calls onSwiped and onChildDraw directly, in that order, the
 * way ItemTouchHelper would, then sends taps to the list. Its checks are that the tapped button's
 * action gets the row's position and that the row closes after one action.
 */
package com.welmeria.uikit.helpers

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SwipeHelperTest {

    /**
     * Three rows, each 100 px tall, so row 1 spans y 100 to 200.
     */
    private class Rows : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = 3
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            TextView(parent.context).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100) }
        ) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = "row $position"
        }
    }

    /**
     * Both events share one down time, forming a single gesture; idling runs whatever the touch
     * handling posted to the main looper.
     */
    private fun tap(view: View, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun swipedRowShowsItsButtonsAndATapRunsTheActionForThatRow() {
        val context = RuntimeEnvironment.getApplication()
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); adapter = Rows() }
        // The list gets a parent and an explicit 1000×600 measure and layout, because there is no
        // window to lay it out.
        FrameLayout(context).addView(list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 600)

        val actions = mutableListOf<String>()
        val helper = object : SwipeHelper(context, list, true) {
            override fun instantiateUnderlayButton(viewHolder: RecyclerView.ViewHolder, underlayButtons: MutableList<UnderlayButton>) {
                // The buttons are added in this order; the test's comment places "Edit" at the
                // right end.
                underlayButtons.add(UnderlayButton("Edit", null, Color.BLUE, Color.WHITE) { actions.add("edit $it") })
                underlayButtons.add(UnderlayButton("Delete", null, Color.RED, Color.WHITE) { actions.add("delete $it") })
            }
        }

        // Row 1 swiped fully to the left: the buttons are drawn at the right end of the row,
        // "Edit" rightmost and "Delete" to its left.
        val row = list.findViewHolderForAdapterPosition(1)!!
        helper.onSwiped(row, ItemTouchHelper.LEFT)
        // A dX of -1000 is a swipe across the full width; the test reads the buttons' width from
        // the translation the row is left with.
        helper.onChildDraw(Canvas(Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888)), list, row, -1000f, 0f, ItemTouchHelper.ACTION_STATE_SWIPE, false)

        val y = (row.itemView.top + row.itemView.bottom) / 2f
        // The row is moved left by exactly the two buttons' width, so half of it is one button.
        val buttonWidth = -row.itemView.translationX / 2
        // 1.5 button widths in from the right edge is the middle of the second button, "Delete".
        tap(list, 1000 - buttonWidth * 1.5f, y)
        // The action receives the row's adapter position, 1.
        assertEquals(listOf("delete 1"), actions)

        // The row closed after the action: another tap there runs nothing.
        tap(list, 1000 - buttonWidth * 0.5f, y)
        // Half a width from the edge is where "Edit" was drawn; the row closed after the first
        // action, so this tap runs nothing.
        assertEquals(listOf("delete 1"), actions)
    }
}
