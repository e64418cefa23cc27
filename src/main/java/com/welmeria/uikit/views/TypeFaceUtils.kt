/*
 * Caches one Typeface per icon type and loads a type's font asset only the first time that type is
 * requested. getTypeFace locks on the object, so concurrent callers share one map and each asset
 * is loaded once.
 */
package com.welmeria.uikit.views

import android.content.Context
import android.graphics.Typeface
import java.util.HashMap

object TypeFaceUtils {
    private val typeFaces = HashMap<FontAwesome.IconType, Typeface>()

    fun getTypeFace(context: Context, type: FontAwesome.IconType): Typeface {
        synchronized(this) {
            var typeface = typeFaces[type]
            if (typeface == null) {
                typeface = create(context, type)
                typeFaces[type] = typeface
            }

            return typeface
        }
    }

    /**
     * The when is exhaustive over IconType, mapping each of the three types to its own font file
     * under the fontawesome asset folder.
     */
    private fun create(context: Context, type: FontAwesome.IconType): Typeface = when (type) {
        FontAwesome.IconType.REGULAR -> Typeface.createFromAsset(
            context.assets,
            "fontawesome/fa-regular-400.otf"
        )
        FontAwesome.IconType.SOLID -> Typeface.createFromAsset(
            context.assets,
            "fontawesome/fa-solid-900.otf"
        )
        FontAwesome.IconType.BRAND -> Typeface.createFromAsset(
            context.assets,
            "fontawesome/fa-brands-400.otf"
        )
    }
}
