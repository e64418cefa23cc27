/*
 * String helpers for display: initials from a name, and HTML text parsed into a Spanned.
 */
package com.welmeria.sms.core.extension

import android.text.Spanned
import androidx.core.text.HtmlCompat

fun String?.toShortName(): String {
    if (this.isNullOrEmpty())
        return ""

    if (this.contains(" ")) {
        val parts = this.split(" ")

        // "Ann Marie Lee" gives "AL"; middle words are skipped.
        return if (parts.size == 1)
            parts.first().firstOrNull()?.toString() ?: ""
        else {
            "${parts.firstOrNull()?.firstOrNull() ?: ""}${parts.lastOrNull()?.firstOrNull() ?: ""}"
        }
    }
    else {
        return this.firstOrNull()?.toString() ?: ""
    }
}

/**
 * Null or empty input gives null, not an empty Spanned.
 */
fun String?.fromHTML(flag: Int = 0): Spanned? {
    if (this.isNullOrEmpty())
        return null

    return HtmlCompat.fromHtml(this, flag)
}
