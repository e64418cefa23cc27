/*
 * Limits the text to three lines with an end ellipsis and switches to unlimited lines and back on
 * each click. isExpanded records which of the two states is showing.
 */
package com.welmeria.uikit.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that shows at most [COLLAPSED_LINES] lines with an ellipsis; a tap shows the whole
 * text and another tap collapses it again.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var isExpanded = false
        private set

    init {
        ellipsize = android.text.TextUtils.TruncateAt.END
        maxLines = COLLAPSED_LINES
        // Setting a click listener makes the view clickable. A later setOnClickListener call
        // replaces this toggle.
        setOnClickListener { toggle() }
    }

    fun toggle() {
        isExpanded = !isExpanded
        // Int.MAX_VALUE lifts the line limit entirely, so text of any length shows in full.
        maxLines = if (isExpanded) Int.MAX_VALUE else COLLAPSED_LINES
    }

    companion object {
        const val COLLAPSED_LINES = 3
    }
}
