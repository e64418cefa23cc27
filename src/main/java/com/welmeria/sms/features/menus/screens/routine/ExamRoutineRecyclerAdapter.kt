/*
 * Binds each Routine to one exam_routine_item row. The adapter starts with an empty list, which
 * callers fill through the BaseQuickAdapter API.
 */
package com.welmeria.sms.features.menus.screens.routine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmeria.domain.entities.Routine
import com.welmeria.sms.R

class ExamRoutineRecyclerAdapter internal constructor() :
    BaseQuickAdapter<Routine, BaseViewHolder>(R.layout.exam_routine_item, arrayListOf()) {

    /**
     * Copies day, subject, date, start, end and shift straight into their text views, with no
     * formatting applied here.
     */
    override fun convert(holder: BaseViewHolder, item: Routine) {
        holder.setText(R.id.dayNameTV, item.dayName)

        holder.setText(R.id.subjectNameTV, item.subjectName)
        holder.setText(R.id.examDateTV, item.date)

        holder.setText(R.id.examStartTV, item.examStartDate)
        holder.setText(R.id.examEndTV, item.examEndDate)

        holder.setText(R.id.shiftNameTV, item.shift)
    }
}
