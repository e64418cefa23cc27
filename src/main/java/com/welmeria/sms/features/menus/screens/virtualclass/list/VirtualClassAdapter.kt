/*
 * Binds a mutable list of VirtualClass items to RecyclerView rows through view binding. It fills
 * the text fields and formats some of them as HTML. Tapping a row's play button passes that item
 * to virtualClassItemClickListener.
 */
package com.welmeria.sms.features.menus.screens.virtualclass.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welmeria.domain.entities.VirtualClass
import com.welmeria.sms.core.extension.fromHTML
import com.welmeria.sms.core.extension.visible
import com.welmeria.sms.databinding.ItemVirtualClassBinding

class VirtualClassAdapter : RecyclerView.Adapter<VirtualClassAdapter.ViewHolder>() {

    var virtualClassItemClickListener: ((VirtualClass) -> Unit)? = null
    /**
     * This list is replaced or edited from outside; getItemCount and binding read it directly, so
     * the caller must notify the adapter after each change.
     */
    var virtualClasses: MutableList<VirtualClass> = mutableListOf()

    class ViewHolder(val binding: ItemVirtualClassBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemVirtualClassBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = virtualClasses.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val virtualClass = virtualClasses[position]
        holder.binding.apply {
            title.text = virtualClass.title
            subjectName.text = virtualClass.subjectName
            // The play button shows only when youtubeId is non-empty.
            playButton.visible(virtualClass.youtubeId.isNotEmpty())
            description.text = virtualClass.description.fromHTML()
            uploadedBy.text = "<b>Uploaded By: </b>${virtualClass.uploadedBy}".fromHTML()
            // Example: className "Grade 5" with sectionName "A" gives "Class: Grade 5 (A)". An
            // empty section gives "Class: Grade 5" followed by a trailing space.
            classSection.text = "<b>Class: </b>${virtualClass.className} ${if (virtualClass.sectionName.isEmpty()) "" else "(${virtualClass.sectionName})"}".fromHTML()

            // The listener is reset on every bind, so a recycled holder always reports the item it
            // currently shows.
            holder.binding.playButton.setOnClickListener {
                virtualClassItemClickListener?.invoke(virtualClass)
            }

        }
    }
}
