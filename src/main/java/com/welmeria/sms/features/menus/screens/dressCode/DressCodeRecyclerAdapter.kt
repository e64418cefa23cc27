/*
 * Binds each DressCode to a dress_code_item row: a gender icon, the gender, dress code and
 * description texts, and an image whose loading is left to the caller's imageLoader.
 */
package com.welmeria.sms.features.menus.screens.dressCode

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmeria.domain.entities.DressCode
import com.welmeria.sms.R
import com.welmeria.uikit.views.FontAwesome

import java.util.Locale

class DressCodeRecyclerAdapter(
    dressCode: List<DressCode>,
    private val imageLoader: (ImageView, String) -> Unit
) : BaseQuickAdapter<DressCode, BaseViewHolder>(R.layout.dress_code_item, dressCode.toMutableList()) {


    override fun convert(holder: BaseViewHolder, item: DressCode) {
        // genderType is compared in lowercase, so "Male" or "MALE" both pick the male icon. Any
        // other value gets the transgender icon, and a null genderType throws at the !!.
        holder.getView<FontAwesome>(R.id.genderIcon).setIcon(
            when (item.genderType!!.lowercase(Locale.getDefault())) {
                "male" -> R.string.fas_male
                "female" -> R.string.fas_female
                else -> R.string.fas_transgender
            }
        )
        holder.setText(R.id.gender, item.genderType)
        holder.setText(R.id.dressCode, item.dressCode)
        holder.setText(R.id.description, item.description)
        imageLoader.invoke(holder.getView(R.id.dressCodeImageView), item.image ?: "")

    }

}
