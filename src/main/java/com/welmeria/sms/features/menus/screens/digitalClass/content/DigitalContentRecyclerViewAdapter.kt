/*
 * Binds a list of DigitalContent items into rows of the dc_content_item layout, showing a title, a
 * page label and a thumbnail with a progress indicator until the thumbnail loader calls back. The
 * whole list is swapped through updateContent, which redraws every row. A tap on a row hands the
 * item, the position it was bound at and a read-only view of the current list to the listener
 * supplied by the owner.
 */
package com.welmeria.sms.features.menus.screens.digitalClass.content

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welmeria.domain.entities.DigitalContent
import com.welmeria.sms.R
import com.welmeria.sms.core.extension.gone
import com.welmeria.sms.core.extension.loadThumbnail
import com.welmeria.sms.core.extension.visible

import java.util.Collections

class DigitalContentRecyclerViewAdapter(
        private var contents: List<DigitalContent> = mutableListOf(),
        private val listener: (DigitalContent, Int, List<DigitalContent>) -> Unit
) : RecyclerView.Adapter<DigitalContentRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.dc_content_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val content = contents[position]
        holder.apply {

            titleTV.text = content.title
            pageNumber.text = content.page
            // The page label gets visible(false) when page is an empty string, so items without a
            // page show no label.
            pageNumber.visible(content.page.isNotEmpty())

            // Each bind first resets the row to its loading state, since a recycled holder may
            // still show the play button left from an earlier item.
            playButton.gone()
            thumbnailProgress.visible()

            //Load thumbnail
            videoThumbnail.loadThumbnail(content.content, content.thumbnail) {
                playButton.visible()
                thumbnailProgress.gone()
            }
            // unmodifiableList wraps the current list, so the listener can read it but cannot add
            // or remove items through it.
            videoContentContainer.setOnClickListener { listener(content, position, Collections.unmodifiableList(contents)) }
        }
    }

    /**
     * Replaces the list reference rather than copying items; notifyDataSetChanged then rebinds
     * every row, with no per-item diffing or animation.
     */
    fun updateContent(contents: List<DigitalContent>) {
        this.contents = contents
        notifyDataSetChanged()
    }

    override fun getItemCount() = contents.size

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val titleTV: TextView = view.findViewById(R.id.contentTitle)
        val pageNumber: TextView = view.findViewById(R.id.pageNumber)
        val playButton: View = view.findViewById(R.id.playButton)
        val thumbnailProgress: ProgressBar = view.findViewById(R.id.thumbnailProgress)
        val videoThumbnail: ImageView = view.findViewById(R.id.videoThumbnail)
        val videoContentContainer: View = view.findViewById(R.id.videoContentContainer)
    }
}
