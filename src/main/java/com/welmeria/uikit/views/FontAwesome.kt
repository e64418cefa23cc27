/*
 * Text view that displays an icon-font glyph. It sets its text to a string resource and its
 * typeface to the matching icon font from TypeFaceUtils. An icon can come from the faIcon XML
 * attribute, a string resource id, or a class string such as "fas fa-name". The font style is
 * chosen from the prefix before the first separator. Input that cannot be resolved falls back to
 * the default icon drawn with the SOLID type.
 */
package com.welmeria.uikit.views

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.welmeria.uikit.R

class FontAwesome  : AppCompatTextView {
    private var defaultIcon: Int = R.string.far_question_circle
    private var defaultIconType: IconType = IconType.SOLID

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet? = null) {
        gravity = Gravity.CENTER
        textAlignment = View.TEXT_ALIGNMENT_CENTER

        attrs?.run {
            context!!.obtainStyledAttributes(this, R.styleable.FontAwesome).apply {
                setIcon(getResourceId(R.styleable.FontAwesome_faIcon, -1))
                recycle()
            }
        }
    }

    /**
     * The style comes from the resource's entry name: far_question_circle gives prefix "far",
     * which maps to REGULAR. A name without an underscore, or a failed name lookup that yields "",
     * shows the default icon instead.
     */
    fun setIcon(icon: Int) {
        val iconName = try {
            resources.getResourceEntryName(icon)
        } catch (e: Exception) {
            ""
        }

        if (iconName.contains("_")) {
            val type = iconName.split("_").firstOrNull() ?: IconType.REGULAR.type
            setText(resources.getString(icon))
            typeface = TypeFaceUtils.getTypeFace(context!!, getType(type))
        } else {
            setText(resources.getString(defaultIcon))
            typeface = TypeFaceUtils.getTypeFace(context!!, defaultIconType)
        }
    }

    fun setIcon(icon: String?) {
        if (icon.isNullOrEmpty()) {
            setText(resources.getString(defaultIcon))
            typeface = TypeFaceUtils.getTypeFace(context!!, defaultIconType)
            return
        }

        icon.getIconAndType().run {
            setText(resources.getString(first))
            typeface = TypeFaceUtils.getTypeFace(context!!, second)
            Log.d("FontAwesome", "icon: $text type:$second")
        }
    }

    // Maps a class string such as "fas fa-some-icon" to the string resource "fas_some_icon"
    private fun String.getIconAndType(): Pair<Int, IconType> {
        // Input without a space is treated as unparsable and gets the default pair.
        return if (contains(" ")) {
            val type = split(" ").firstOrNull() ?: IconType.REGULAR.type

            // Trace for "fas fa-arrow-up": spaces give "fas_fa-arrow-up", removing "fa-" gives
            // "fas_arrow-up", and hyphens give "fas_arrow_up", which is looked up as a string
            // resource.
            var iconName = replace(" ", "_")
            iconName = iconName.replace("fa-", "")
            iconName = iconName.replace("-", "_")
            val iconId = resources.getIdentifier(iconName, "string", context!!.packageName)
            // getIdentifier returns 0 when no such resource exists in the package.
            if (iconId == 0) {
                Pair(defaultIcon, defaultIconType)
            } else {
                Pair(iconId, getType(type))
            }
        } else {
            Pair(defaultIcon, defaultIconType)
        }
    }

    /**
     * Only the three short prefixes are recognized; anything else yields the caller's fallback, or
     * REGULAR when none is given.
     */
    private fun getType(type: String, or: IconType? = null): IconType {
        return when (type) {
            "fas" -> IconType.SOLID
            "far" -> IconType.REGULAR
            "fab" -> IconType.BRAND
            else -> or ?: IconType.REGULAR
        }
    }

    enum class IconType(val type: String) {
        REGULAR("regular"), SOLID("solid"), BRAND("brands")
    }
}
