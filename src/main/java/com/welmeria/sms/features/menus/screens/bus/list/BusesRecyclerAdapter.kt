/*
 * Binds each Bus to an item_bus row, showing its name and number. The list starts empty, and the
 * fragment replaces it wholesale after every successful load.
 */
package com.welmeria.sms.features.menus.screens.bus.list

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmeria.domain.entities.Bus
import com.welmeria.sms.R

class BusesRecyclerAdapter:
        BaseQuickAdapter<Bus, BaseViewHolder>(R.layout.item_bus, ArrayList())  {
    override fun convert(holder: BaseViewHolder, item: Bus) {
        holder.setText(R.id.busNameTV, item.name)
        holder.setText(R.id.busNumberTV, item.busNumber)
    }
}
