/*
 * Extension helpers for Android views and screens. They cover visibility toggles, form-field
 * validation that collects its result in a shared AtomicBoolean, and adapter view-holder
 * shortcuts. They also give fragments access to the host activity's action bar and toasts, load
 * images through Glide, and add an inset RecyclerView divider. loadThumbnail wraps its Glide
 * callbacks through setListener so that a failed load can retry once with a fallback URL.
 * loadProfile builds a placeholder from the user's name through buildProfilePlaceholder and uses
 * it when there is no URI, while loading and on error.
 */
package com.welmeria.sms.core.extension

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.os.Build
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputLayout
import com.welmeria.sms.R
import com.welmeria.uikit.helpers.DividerItemDecorator
import com.welmeria.uikit.views.TextColoredDrawable
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.gone() {
    this.visibility = View.GONE
}

fun View.inVisible() {
    this.visibility = View.INVISIBLE
}

/**
 * A false value maps to GONE rather than INVISIBLE, so the hidden view also gives up its layout
 * space.
 */
infix fun View.visible(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * An empty field returns null, so the caller sees empty and missing input the same way; text made
 * only of whitespace is returned unchanged.
 */
fun EditText.value(): String? = text.toString().ifEmpty { null }

fun TextInputLayout.resetError() {
    error = null
}

/**
 * This only ever sets isValid to false and never back to true, so the caller sets it true first
 * and can pass one flag through several fields; a null message just clears the error, and focus
 * ends on the last failing field checked.
 */
fun TextInputLayout.validationError(message: String?, isValid: AtomicBoolean) {
    error = message
    if (message != null) {
        editText?.requestFocus()
        isValid.set(false)
    }
}

/**
 * Tooltips need API 26 (O), so on older devices this does nothing; an id with no matching view is
 * also ignored.
 */
fun BaseViewHolder.setToolTip(view: Int, tooltip: String) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        getViewOrNull<View>(view)?.tooltipText = tooltip
    }
}

fun BaseViewHolder.setChipText(view: Int, text: String) {
    getViewOrNull<Chip>(view)?.text = text
}

/**
 * For example, 7.padStart(3) gives "007", while 1234.padStart(3) stays "1234" because longer
 * strings are never cut.
 */
fun Int.padStart(length: Int, padChar: Char = '0'): String = toString().padStart(length, padChar)

/**
 * The result is null when lifecycleActivity is null; a host that is not an AppCompatActivity makes
 * the cast throw.
 */
val Fragment.supportActionBar: ActionBar? get() = (lifecycleActivity as AppCompatActivity?)?.supportActionBar

fun Fragment.setSupportActionBar(toolbar: Toolbar) {
    (lifecycleActivity as AppCompatActivity?)?.setSupportActionBar(toolbar)
}

fun Context.toast(message: String?) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

/**
 * requireContext throws if the fragment is not attached, so this must not be called after detach.
 */
fun Fragment.toast(message: String?) = requireContext().toast(message)

fun ImageView.loadThumbnail(videoUrl: String, alternativeThumbnail: String?, onLoaded: () -> Unit) {
    val options = RequestOptions()
        .centerCrop()
        .placeholder(R.drawable.placeholder_school)
        .error(R.drawable.placeholder_school)

    // Both callbacks return false so Glide still shows the result or the error drawable itself;
    // the retry passes a null alternative, so a chain of loads makes at most one retry.
    Glide.with(this)
        .load(videoUrl)
        .setListener(onResourceReady = { _, _, _, _, _ ->
            onLoaded.invoke()
            false
        }, onLoadFailed = { _, _, _, _ ->
            // Glide refuses a new load from inside its own callback, so the retry is posted.
            if (!alternativeThumbnail.isNullOrEmpty())
                post { loadThumbnail(alternativeThumbnail, null, onLoaded) }
            false
        })
        .apply(options)
        .into(this)
}

/**
 * Adapts two lambdas to a RequestListener; the defaults return false, which leaves Glide's normal
 * handling in place, while returning true tells Glide the callback handled the result.
 */
fun <TranscodeType> RequestBuilder<TranscodeType>.setListener(
    onResourceReady: (TranscodeType, Any?, Target<TranscodeType>, DataSource, Boolean) -> Boolean = { _, _, _, _, _ -> false },
    onLoadFailed: (GlideException?, Any?, Target<TranscodeType>, Boolean) -> Boolean = { _, _, _, _ -> false }
) = listener(object : RequestListener<TranscodeType> {
    override fun onResourceReady(
        resource: TranscodeType,
        model: Any?,
        target: Target<TranscodeType>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ) = onResourceReady.invoke(resource, model, target, dataSource, isFirstResource)

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<TranscodeType>,
        isFirstResource: Boolean
    ) = onLoadFailed.invoke(e, model, target, isFirstResource)

})

/**
 * if [name] is null displays generic profile image
 * @param name full name of user
 * @param backgroundColor for place holder
 * @param builder to modify the properties of the placeholder drawable
 */
private fun buildProfilePlaceholder(
    context: Context,
    name: String?,
    @ColorInt backgroundColor: Int = Color.GRAY,
    builder: TextColoredDrawable.IConfigBuilder.() -> Unit = {}
): Drawable? {
    // The builder runs after the bold, white, dimension-sized defaults, so it can override any of
    // them; with no name, the generic profile drawable is used.
    return name?.let {
        TextColoredDrawable.builder()
            .beginConfig()
            .bold()
            .useFont(Typeface.DEFAULT)
            .textColor(Color.WHITE)
            .fontSize(context.resources.getDimensionPixelSize(R.dimen.profile_image_avatar))
            .apply(builder)
            .endConfig()
            .buildRound(name.toShortName().uppercase(Locale.getDefault()), backgroundColor)
    }
        ?: ContextCompat.getDrawable(context, R.drawable.placeholder_profile)
}

fun ImageView.loadProfile(
        uri: String? = null,
        name: String? = null,
        placeHolderBuilder: TextColoredDrawable.IConfigBuilder.() -> Unit = {},
        placeholderBackgroundColor: Int = Color.GRAY
) {
    // The placeholder is built before the URI check so that one drawable serves the empty-URI
    // case, the loading state and the error state.
    val placeholder = buildProfilePlaceholder(context, name, placeholderBackgroundColor, placeHolderBuilder)

    if (uri.isNullOrEmpty()) {
        setImageDrawable(placeholder)
        return
    }

    val options = RequestOptions()
            .centerCrop()
            .placeholder(placeholder)
            .error(placeholder)

    Glide.with(this)
            .load(uri)
            .apply(options)
            .into(this)
}

fun RecyclerView.applyDivider(orientation: Int, space: Int? = null) {
    // Reads the theme's listDivider drawable; the TypedArray is recycled at once because only this
    // one value is needed.
    val attrs = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
    val divider = attrs.getDrawable(0)
    attrs.recycle()

    val inset = space ?: context.resources.getDimensionPixelSize(R.dimen.medium_space)
    // Only the left and right edges are inset, by space or by the medium_space dimension when
    // space is null.
    val insetDivider = InsetDrawable(divider, inset, 0, inset, 0)

    val decorator = DividerItemDecorator(context, orientation, 1)
    decorator.setDrawable(insetDivider)

    addItemDecoration(decorator)
}
