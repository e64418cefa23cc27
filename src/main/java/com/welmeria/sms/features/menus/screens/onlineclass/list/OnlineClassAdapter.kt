/*
 * Binds each OnlineClass to an item_online_class row. A row shows the title, the subject, the
 * description rendered from HTML, the uploader and class/section labels, the BS date as text with
 * the formatted AD date as a tooltip, and the time. The play button shows only for classes with a
 * meeting link, and tapping it reports the class through onOnlineClassItemClicked.
 */
package com.welmeria.sms.features.menus.screens.onlineclass.list

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welmeria.data.common.FormatterUtil
import com.welmeria.domain.common.Constant
import com.welmeria.domain.entities.OnlineClass
import com.welmeria.sms.R
import com.welmeria.sms.core.extension.fromHTML
import com.welmeria.sms.core.extension.visible
import com.welmeria.sms.databinding.ItemOnlineClassBinding

class OnlineClassAdapter : RecyclerView.Adapter<OnlineClassAdapter.ViewHolder>() {

    var onOnlineClassItemClicked: ((OnlineClass) -> Unit)? = null

    /**
     * Rows read this list by position, so the adapter must be notified after the owner replaces or
     * edits it.
     */
    var onlineClasses: MutableList<OnlineClass> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_online_class, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val onlineClass = onlineClasses[position]
        holder.binding.title.text = onlineClass.title
        holder.binding.subjectName.text = onlineClass.subjectName
        holder.binding.description.text = onlineClass.description.fromHTML()
        holder.binding.uploadedBy.text = "<b>Uploaded By: </b>${onlineClass.uploadedBy}".fromHTML()
        // tooltipText exists from API 26, so older devices show only the BS date.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            holder.binding.onlineClassDate.tooltipText =
                "${FormatterUtil.formatDate(onlineClass.classDateEnglish, Constant.Date.DATE_MMM_DD_YYYY.pattern)} AD"
        }
        // The section is added in parentheses only when it is non-empty; for example, class 5 with
        // section A gives Class: 5 (A).
        holder.binding.classSection.text =
            "<b>Class: </b>${onlineClass.className} ${if (onlineClass.sectionName.isEmpty()) "" else "(${onlineClass.sectionName})"}".fromHTML()
        holder.binding.onlineClassDate.text = onlineClass.classDateNepali
        holder.binding.onlineClassTime.text = onlineClass.classTime
        holder.binding.playButton.visible(onlineClass.meetingLink.isNotEmpty())
        // The listener is set on every bind, so a recycled row reports the class it now shows.
        holder.binding.playButton.setOnClickListener {
            onOnlineClassItemClicked?.invoke(onlineClass)
        }
    }

    override fun getItemCount(): Int {
        return onlineClasses.size
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val binding = ItemOnlineClassBinding.bind(view)
    }
}
