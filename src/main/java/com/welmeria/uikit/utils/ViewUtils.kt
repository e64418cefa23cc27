/*
 * Resolves a drawable resource id into a Drawable, returning null for -1 and choosing the compat
 * loader by API level. If the first lookup throws, it retries by building the resource as a vector
 * drawable.
 */
package com.welmeria.uikit.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

object ViewUtils {

    fun extractDrawable(context: Context, resId: Int): Drawable? {
        return if (-1 == resId) {
            null
        } else {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ResourcesCompat
                        .getDrawable(context.resources, resId, context.theme)
                } else {
                    ContextCompat.getDrawable(context, resId)
                }
            } catch (e: Exception) {
                // Any exception from the lookups above lands here; this fallback may still return
                // null if the resource cannot be built as a vector.
                VectorDrawableCompat.create(context.resources, resId, context.theme)
            }
        }
    }

}
