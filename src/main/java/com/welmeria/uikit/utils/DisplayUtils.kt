/*
 * Converts dp sizes to pixels and reads the display width, both taken from the context's display
 * metrics.
 */
package com.welmeria.uikit.utils

import android.content.Context
import kotlin.math.roundToInt

object DisplayUtils {

    /**
     * The result is rounded to the nearest pixel: 14 dp at density 2.625 is 36.75, which gives 37
     * px.
     */
    fun dpToPx(context: Context, dp: Int): Int =
        (dp * context.resources.displayMetrics.density).roundToInt()

    /**
     * Width of the current display in pixels.
     */
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
