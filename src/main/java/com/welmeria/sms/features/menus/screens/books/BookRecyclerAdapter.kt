/*
 * Binds each Book to the book_item layout, filling its text fields and handing the cover image to
 * a loader lambda supplied by the owner, so no image library is referenced here.
 */
package com.welmeria.sms.features.menus.screens.books

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmeria.domain.entities.Book
import com.welmeria.sms.R

/**
 * dressCode is the initial backing list handed to BaseQuickAdapter.
 */
class BookRecyclerAdapter(dressCode: MutableList<Book>, private val imageLoader: (ImageView, String) -> Unit) :
    BaseQuickAdapter<Book, BaseViewHolder>(R.layout.book_item, dressCode) {
    override fun convert(holder: BaseViewHolder, item: Book) {
        holder.setText(R.id.bookTitleTV, item.title)
        holder.setText(R.id.bookPublisherTV, item.publication)
        holder.setText(R.id.bookWriterTV, item.writer)
        holder.setText(R.id.bookPriceTV, item.price)
        holder.setText(R.id.classNameTV, item.className)
        holder.setText(R.id.subjectNameTV, item.subjectName)
        // The loader is only called for a non-null, non-empty image URL; otherwise the view is
        // cleared.
        if (!TextUtils.isEmpty(item.image)) {
            imageLoader.invoke(holder.getView(R.id.bookImageIV), item.image)
        } else {
            // Clearing matters because holders are recycled; without it a row with no image would
            // keep the previous book's picture.
            holder.getView<ImageView>(R.id.bookImageIV).setImageDrawable(null)
        }
    }
}
