package com.welmeria.sms.features.menus.screens.contact

import android.text.TextUtils
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmeria.domain.entities.Teacher
import com.welmeria.sms.R

class ContactsRecyclerAdapter(
    dressCode: List<Teacher>,
    private val imageLoader: (imageView: ImageView, imageURL: String) -> Unit
) : BaseQuickAdapter<Teacher, BaseViewHolder>(R.layout.contact_item, dressCode.toMutableList()) {

    /**
     * The binding sets the three text fields on every call. The image is requested only for a
     * non-empty URL; a row without one has its image cleared.
     */
    override fun convert(holder: BaseViewHolder, item: Teacher) {
        holder.setText(R.id.nameTV, item.name)
        holder.setText(R.id.phoneTV, item.phone)
        holder.setText(R.id.emailTV, item.email)

        if (!TextUtils.isEmpty(item.profileImage)) {
            imageLoader(holder.getView(R.id.profileIV), item.profileImage ?: "")
        } else {
            holder.getView<ImageView>(R.id.profileIV).setImageDrawable(null)
        }
    }
}
