/*
 * Binds the home feed rows. The section adapter picks the header layout or the item layout from
 * each HomeSection's header flag, then calls convertHeader for day headers and convert for
 * notification rows.
 */
package com.welmeria.sms.features.home

import androidx.core.text.HtmlCompat
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmeria.data.common.FormatterUtil
import com.welmeria.domain.common.Constant
import com.welmeria.sms.R

/**
 * The home feed: day headers followed by that day's notifications.
 */
class HomeRecyclerViewAdapter(data: MutableList<HomeSection>) :
    BaseSectionQuickAdapter<HomeSection, BaseViewHolder>(R.layout.home_section, R.layout.home_item, data) {

    /**
     * Read-only view of the adapter's current rows, header rows included.
     */
    val events: List<HomeSection> get() = data

    override fun convertHeader(helper: BaseViewHolder, item: HomeSection) {
        helper.setText(R.id.headerTitle, item.title)
    }

    override fun convert(holder: BaseViewHolder, item: HomeSection) {
        val notification = item.notification
        holder.setText(R.id.notificationTitleTV, notification?.title)
        // The description is parsed as HTML in legacy mode, so markup shows as formatting; a null
        // notification or description gives empty text.
        holder.setText(
            R.id.notificationDescTV,
            HtmlCompat.fromHtml(notification?.description ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        )
        holder.setText(
            R.id.notificationTimeTV,
            FormatterUtil.formatDate(notification?.date, Constant.Date.HH_MM_A.pattern)
        )
        // Underscores in the category become spaces, e.g. SCHOOL_EVENT shows as SCHOOL EVENT.
        // Every row gets the same bell icon, whatever its category.
        holder.setText(R.id.notificationTypeTV, notification?.category?.replace('_', ' '))
        holder.setImageResource(R.id.notificationTypeIcon, R.drawable.ic_notifications)
    }
}
