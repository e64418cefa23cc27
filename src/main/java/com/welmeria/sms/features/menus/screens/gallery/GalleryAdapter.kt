/*
 * Binds each AlbumContent into an item_gallery row. It sets the title and then, depending on the
 * content type, either shows a play button or loads an image through the caller-supplied
 * imageLoader.
 */
package com.welmeria.sms.features.menus.screens.gallery

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmeria.domain.entities.AlbumContent
import com.welmeria.sms.R

class GalleryAdapter(private val imageLoader: (ImageView, AlbumContent) -> Unit) :
    BaseQuickAdapter<AlbumContent, BaseViewHolder>(R.layout.item_gallery) {

    override fun convert(holder: BaseViewHolder, item: AlbumContent) {
        holder.setText(R.id.galleryTitleTV, item.name)
        // Both branches set both views because holders are reused. A "ytd" item skips imageLoader
        // and hides the image view instead.
        if (item.contentType == "ytd") {
            holder.setVisible(R.id.galleryImageView, false)
            holder.setVisible(R.id.playButton, true)
        } else {
            holder.setVisible(R.id.galleryImageView, true)
            holder.setGone(R.id.playButton, true)
            val imageView = holder.getView<ImageView>(R.id.galleryImageView)
            imageLoader.invoke(imageView, item)
        }
    }
}
