/*
 * Receiver-style shorthands that forward a nullable string to the one-argument functions of the
 * same names.
 */
package com.welmeria.sms.features.menus.screens.assignment

/*
 * Extension forms of the file-type checks in AssignmentActivity.kt.
 */

internal fun String?.isSupportedImage(): Boolean = isSupportedImage(this)

internal fun String?.isWordFile(): Boolean = isWordFile(this)

internal fun String?.isPdfFile(): Boolean = isPdfFile(this)
