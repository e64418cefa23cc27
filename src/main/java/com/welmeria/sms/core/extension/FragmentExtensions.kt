package com.welmeria.sms.core.extension

import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment

/**
 * Function form of [supportActionBar]; its own file, since both compile to the same JVM signature.
 */
fun Fragment.getSupportActionBar(): ActionBar? = supportActionBar
