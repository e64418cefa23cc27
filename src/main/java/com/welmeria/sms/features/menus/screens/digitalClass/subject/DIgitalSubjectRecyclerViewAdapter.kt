/*
 * Shows digital subjects as rows of the dc_subject_item layout, each with a name and an icon.
 * Loading the icon is left to the imageLoader function passed in by the owner, and a tap reports
 * the subject to listener. updateSubjects swaps the list and redraws all rows, while subjects()
 * returns whichever list is current.
 */
package com.welmeria.sms.features.menus.screens.digitalClass.subject

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welmeria.domain.entities.DigitalSubject
import com.welmeria.sms.R

class DIgitalSubjectRecyclerViewAdapter(
        private var subjects: List<DigitalSubject>,
        private val listener: (DigitalSubject) -> Unit,
        private val imageLoader: (ImageView, String) -> Unit
) : RecyclerView.Adapter<DIgitalSubjectRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.dc_subject_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dcSubject = subjects[position]
        holder.apply {
            subjectNameTV.text = dcSubject.name
            // Runs on every bind with the view and the subject's icon string, so the loader
            // replaces any image a recycled holder still shows.
            imageLoader(subjectImgView, dcSubject.icon)
            view.setOnClickListener { listener(dcSubject) }
        }
    }

    /**
     * Replaces the list reference and rebinds all rows; later calls to subjects() return this new
     * list.
     */
    fun updateSubjects(subjects: List<DigitalSubject>) {
        this.subjects = subjects
        notifyDataSetChanged()
    }

    override fun getItemCount() = subjects.size

    fun subjects(): List<DigitalSubject> = subjects

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val subjectNameTV: TextView = view.findViewById(R.id.subjectNameTV)
        val subjectImgView: ImageView = view.findViewById(R.id.subjectImageView)
    }
}
