/*
 * Binds each Album to an item_album cell, with its name in the title view and its description in
 * the date view, and hands the thumbnail view and the whole Album to imageLoader.
 */
package com.welmeria.sms.features.menus.screens.gallery

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmeria.domain.entities.Album
import com.welmeria.sms.R

class AlbumAdapter(
    private val imageLoader: (ImageView, Album) -> Unit
) :
    BaseQuickAdapter<Album, BaseViewHolder>(R.layout.item_album) {

    override fun convert(holder: BaseViewHolder, item: Album) {
        holder.setText(R.id.albumTitleTV, item.name)
        holder.setText(R.id.albumDateTV, item.description)
        imageLoader.invoke(holder.getView(R.id.albumThumbnailIV), item)
    }

}
