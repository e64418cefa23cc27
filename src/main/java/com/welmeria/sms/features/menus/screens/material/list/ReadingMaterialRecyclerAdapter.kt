/*
 * Binds each ReadingMaterial to a list row: plain title and subject, plus uploader and class lines
 * built as HTML with bold labels.
 */
package com.welmeria.sms.features.menus.screens.material.list

import androidx.core.text.HtmlCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmeria.domain.entities.ReadingMaterial
import com.welmeria.sms.R

class ReadingMaterialRecyclerAdapter :
  BaseQuickAdapter<ReadingMaterial, BaseViewHolder>(
    R.layout.item_reading_materials,
    mutableListOf()
  ) {

  override fun convert(holder: BaseViewHolder, item: ReadingMaterial) {
    holder.setText(R.id.title, item.title)
    holder.setText(R.id.subjectName, item.subjectName)
    holder.setText(R.id.uploadedBy, HtmlCompat.fromHtml("<b>Uploaded By:</b> ${item.uploadedBy}", HtmlCompat.FROM_HTML_MODE_COMPACT))
    // An empty section name shows as "N/A", e.g. class "Grade 5" with section "" gives "Class:
    // Grade 5 (N/A)".
    holder.setText(R.id.descriptionTV, HtmlCompat.fromHtml("<b>Class: </b> ${item.className} (" + item.sectionName.ifEmpty { "N/A" } + ")", HtmlCompat.FROM_HTML_MODE_COMPACT))
  }
}
