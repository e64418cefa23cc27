/*
 * Formats and parses numbers and dates with java.text formatters that are cached by pattern string
 * in one map shared by the currency and date methods. Every method touching the cache is
 * synchronized on this object. Since SimpleDateFormat and DecimalFormat are not thread-safe, a
 * cached formatter is used only while that lock is held.
 */
package com.welmeria.data.common

import com.welmeria.domain.common.Constant

import java.text.DecimalFormat
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

object FormatterUtil {
    private val formatterCache: MutableMap<String, Format> = HashMap()

    @Synchronized
    fun formatCurrency(currency: Double, @CurrencyFormatter flag: String): String {
        var format = formatterCache[flag]
        if (format == null) {
            format = DecimalFormat(flag)
            formatterCache[flag] = format
        }
        return format.format(currency)
    }

    fun formatDate(date: Long?, @DateFormatter flag: String): String {
        if (date == null) return ""
        // This overload is not synchronized itself: the Date overload it calls takes the lock, and
        // a null timestamp yields an empty string.
        return formatDate(Date(date), flag)
    }

    @Synchronized
    fun formatDate(date: Date?, @DateFormatter flag: String): String {
        if (date == null) return ""
        // The READABLE pattern is never handed to a formatter. It maps to Today, Yesterday or
        // Tomorrow, and otherwise to the DATE_SPACE_YEAR_MONTH_DAY pattern.
        return if (flag == Constant.Date.READABLE.pattern) {
            when {
                DateUtils.isToday(date.time) -> "Today"
                DateUtils.isYesterday(date.time) -> "Yesterday"
                DateUtils.isTomorrow(date.time) -> "Tomorrow"
                else -> getDateFormatter(Constant.Date.DATE_SPACE_YEAR_MONTH_DAY.pattern).format(
                    date
                )
            }
        } else {
            // The Format is used while this method holds the lock, so concurrent calls never
            // share one SimpleDateFormat at the same time.
            getDateFormatter(flag).format(date)
        }
    }

    /**
     * The lock is reentrant when formatDate calls this, since both synchronize on the same object.
     */
    @Synchronized
    private fun getDateFormatter(@DateFormatter flag: String): Format {
        var format = formatterCache[flag]
        if (format == null) {
            format = SimpleDateFormat(flag, Locale.getDefault())
            formatterCache[flag] = format
        }
        return format
    }

    @Synchronized
    fun parseDate(date: String?, @DateFormatter flag: String): Date? {
        if (date == null) return null
        return try {
            var format: Format? = formatterCache[flag]
            // The cache is shared with currency formats, so a non-SimpleDateFormat stored under
            // the same key is replaced before parsing.
            if (format == null || format !is SimpleDateFormat) {
                format = SimpleDateFormat(flag, Locale.getDefault())
                formatterCache[flag] = format
            }
            format.parse(date)
        } catch (ex: Exception) {
            null
        }
    }

    @MustBeDocumented
    @Target(AnnotationTarget.VALUE_PARAMETER)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class CurrencyFormatter

    @MustBeDocumented
    @Target(AnnotationTarget.VALUE_PARAMETER)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class DateFormatter
}
