package com.welmeria.calendar.ui.view

import android.view.View

/**
 * Holds the views of one day cell or month header; a binder makes one per inflated view.
 */
open class ViewContainer(view: View)
