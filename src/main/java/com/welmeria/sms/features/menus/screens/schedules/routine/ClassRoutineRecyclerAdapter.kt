/*
 * Binds each ClassRoutine to one item_class_routine row. It joins class and section into one label
 * and shows the subject, the teacher username, the period title and the start and end times as
 * given.
 */
package com.welmeria.sms.features.menus.screens.schedules.routine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmeria.domain.entities.ClassRoutine
import com.welmeria.sms.R

class ClassRoutineRecyclerAdapter internal constructor() :
    BaseQuickAdapter<ClassRoutine, BaseViewHolder>(R.layout.item_class_routine, arrayListOf()) {

    override fun convert(holder: BaseViewHolder, item: ClassRoutine) {
        // For class Seven and section A, the label reads "Class: Seven (A)".
        holder.setText(R.id.classNameTV, "Class: ${item.className}" + " (${item.sectionName})")
        holder.setText(R.id.subjectNameTV, item.subjectName)
        holder.setText(R.id.teacherNameTV, item.username)

        holder.setText(R.id.classPeriodTV, item.title)
        holder.setText(R.id.classStartTV, item.startTime)
        holder.setText(R.id.classEndTV, item.endTime)
    }
}
