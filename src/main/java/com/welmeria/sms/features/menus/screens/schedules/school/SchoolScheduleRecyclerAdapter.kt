/*
 * Binds each SchoolSchedule to one item_school_schedule row. BaseQuickAdapter inflates the layout
 * and calls convert for each item shown. It starts with an empty list, which the activity replaces
 * through setNewInstance.
 */
package com.welmeria.sms.features.menus.screens.schedules.school

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmeria.domain.entities.SchoolSchedule
import com.welmeria.sms.R

class SchoolScheduleRecyclerAdapter :
    BaseQuickAdapter<SchoolSchedule, BaseViewHolder>(
        R.layout.item_school_schedule,
        ArrayList()
    ) {

    override fun convert(holder: BaseViewHolder, item: SchoolSchedule) {
        // Each row view receives one string field of the item, so every id here must exist in
        // item_school_schedule.
        holder.setText(R.id.dayNameTV, item.day)
        holder.setText(R.id.arrivalTimeTV, item.arrivalTime)
        holder.setText(R.id.earlyAssemblyTimeTV, item.morningAssemblyTime)
        holder.setText(R.id.classStartTimeTV, item.classStartFrom)
        holder.setText(R.id.lunchBreakStartTimeTV, item.lunchBreakTime)
        holder.setText(R.id.lunchBreakEndTimeTV, item.lunchBreakEnd)
        holder.setText(R.id.schoolBreakTimeTV, item.schoolEndTime)
        holder.setText(R.id.lateAssemblyTimeTV, item.eveningAssemblyTime)
    }
}
