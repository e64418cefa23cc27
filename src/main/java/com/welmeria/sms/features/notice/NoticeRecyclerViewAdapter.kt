/*
 * Binds a flat list of NoticeSection rows to a sectioned RecyclerView. Header rows show a date
 * title. Item rows show a notice's title, its description rendered from HTML, and an optional
 * image. Image loading is left to the caller through the imageLoader function, so the adapter
 * depends on no image library itself.
 */
package com.welmeria.sms.features.notice

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.core.text.HtmlCompat
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmeria.sms.R

class NoticeRecyclerViewAdapter(
    notices: List<NoticeSection>,
    private val imageLoader: (ImageView, String) -> Unit
) : BaseSectionQuickAdapter<NoticeSection, BaseViewHolder>(R.layout.notice_section, R.layout.notice_item, notices.toMutableList()) {

    override fun convertHeader(helper: BaseViewHolder, item: NoticeSection) {
        helper.setText(R.id.header, item.title)
    }

    override fun convert(holder: BaseViewHolder, item: NoticeSection) {
        holder.setText(R.id.noticeTitle, item.notice?.title)
        holder.setText(
            R.id.noticeDescription,
            HtmlCompat.fromHtml(item.notice?.description ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        )
        val noticeImageView: ImageView = holder.getView(R.id.noticeImageView)
        val imageLink: String = item.notice?.file ?: ""
        // Links that are blank, end in a slash or end in .pdf hide the image view. Any other link
        // is handed to imageLoader.
        if (TextUtils.isEmpty(imageLink) || imageLink.endsWith("/") || imageLink.endsWith(".pdf")) {
            // Visibility is set in both branches because recycled view holders can keep the
            // previous row's visibility.
            noticeImageView.visibility = View.GONE
        } else {
            imageLoader(noticeImageView, imageLink)
            noticeImageView.visibility = View.VISIBLE
        }
    }

    fun getNotification(): List<NoticeSection> = data
}
