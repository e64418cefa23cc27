/*
 * Binds AssignmentSection rows to two layouts. Header rows show their title, and item rows are
 * filled from the assignment's fields. Missing fields fall back to "N/A" or empty text, and the
 * status view is hidden when there is no status. HTML-bearing strings are rendered through
 * HtmlCompat.
 */
package com.welmeria.sms.features.menus.screens.assignment.listing

import android.text.TextUtils

import androidx.core.text.HtmlCompat

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmeria.data.common.FormatterUtil
import com.welmeria.domain.common.Constant
import com.welmeria.sms.R

/**
 * The list passed in is copied with toMutableList.
 */
class StudentAssignmentRecyclerAdapter(assignment: List<AssignmentSection>) : BaseSectionQuickAdapter<AssignmentSection, BaseViewHolder>(R.layout.assignment_section, R.layout.assignment_item, assignment.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: AssignmentSection) {

        holder.setText(R.id.assignmentDate, FormatterUtil.formatDate(item.assignment?.deadlineDate, Constant.Date.DATE_MMM_DD_YYYY.pattern))
        holder.setText(R.id.assignmentTime, item.assignment?.deadlineTime)
        holder.setText(R.id.studentName, item.assignment?.title ?: "N/A")
        holder.setText(R.id.assignmentType, item.assignment?.subject ?: "N/A")
        holder.setText(R.id.assignmentAssignedBy, HtmlCompat.fromHtml("<b>Assigned By:</b> " + item.assignment?.assignedBy, HtmlCompat.FROM_HTML_MODE_COMPACT))
        // Builds the class line, for example "Class: 7 (B)". When the section name is null or
        // empty, the parentheses are left out, giving "Class: 7 ".
        holder.setText(R.id.classSection, HtmlCompat.fromHtml("<b>Class: </b>" + item.assignment?.className + " " + if((item.assignment?.sectionName ?: "").isEmpty()) "" else "(" + (item.assignment?.sectionName ?: "") + ")", HtmlCompat.FROM_HTML_MODE_LEGACY))
        // The status view is hidden when the status, or the assignment itself, is null or empty.
        holder.setVisible(R.id.assignmentStatus, !TextUtils.isEmpty(item.assignment?.status?.status))
        holder.setText(R.id.assignmentStatus, item.assignment?.status?.status ?: "")
        // The description is rendered as HTML in legacy mode, and a null description shows as
        // empty text.
        holder.setText(R.id.studentRoll, HtmlCompat.fromHtml(item.assignment?.description ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY))

    }

    override fun convertHeader(helper: BaseViewHolder, item: AssignmentSection) {
        helper.setText(R.id.header, item.title)
    }
}
