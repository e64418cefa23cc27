/*
 * Each function here only forwards its argument to the same-named extension, so any behaviour,
 * such as toast with a null message, is defined by that extension and not here.
 */
package com.welmeria.sms.core.extension

import android.content.Context
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/*
 * Plain-call forms of the extensions in ViewExtensions.kt, for callers that pass the receiver as
 * the first argument. A file of their own, since each compiles to the same JVM signature as its
 * extension.
 */

fun gone(view: View) = view.gone()

fun visible(view: View) = view.visible()

fun toast(context: Context, message: String?) = context.toast(message)

fun toast(fragment: Fragment, message: String?) = fragment.toast(message)

fun setSupportActionBar(fragment: Fragment, toolbar: Toolbar) = fragment.setSupportActionBar(toolbar)

/**
 * Reads the supportActionBar property directly instead of calling the getSupportActionBar
 * extension function declared in FragmentExtensions.kt.
 */
fun getSupportActionBar(fragment: Fragment): ActionBar? = fragment.supportActionBar

/**
 * The activity the fragment is attached to, or null when it is not attached.
 */
val Fragment.lifecycleActivity: FragmentActivity? get() = activity
