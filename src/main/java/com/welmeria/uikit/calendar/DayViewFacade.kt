/*
 * Collects the decorators' changes for one day during a render. A fresh facade is made per day,
 * and when several decorators match, the last one to set a background wins.
 */
package com.welmeria.uikit.calendar

import android.graphics.drawable.Drawable

/** What a [DayViewDecorator] may change on a day: its background. */
class DayViewFacade internal constructor() {
    internal var background: Drawable? = null
        private set

    fun setBackgroundDrawable(drawable: Drawable) {
        background = drawable
    }
}
