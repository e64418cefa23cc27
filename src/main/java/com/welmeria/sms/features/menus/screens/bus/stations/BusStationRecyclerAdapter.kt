/*
 * Binds each BusStation to an item_station row, putting its source and destination into the two
 * address text views. The list starts empty.
 */
package com.welmeria.sms.features.menus.screens.bus.stations

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmeria.domain.entities.BusStation
import com.welmeria.sms.R

class BusStationRecyclerAdapter
    : BaseQuickAdapter<BusStation, BaseViewHolder>(
    R.layout.item_station, arrayListOf()
) {

    override fun convert(holder: BaseViewHolder, item: BusStation) {
        holder.setText(R.id.sourceAddressTV, item.source)
        holder.setText(R.id.destinationAddressTV, item.destination)
    }

}
