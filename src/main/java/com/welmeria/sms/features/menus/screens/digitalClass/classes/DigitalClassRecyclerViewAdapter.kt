package com.welmeria.sms.features.menus.screens.digitalClass.classes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welmeria.domain.entities.DigitalClass
import com.welmeria.sms.R

class DigitalClassRecyclerViewAdapter(
    private var digitalClasses: List<DigitalClass>,
    private val listener: (DigitalClass) -> Unit,
    private val imageLoader: (ImageView, String) -> Unit,
) : RecyclerView.Adapter<DigitalClassRecyclerViewAdapter.ViewHolder>() {

    /**
     * Called when RecyclerView needs a new {@link ViewHolder} of the given type to represent
     * an item.
     * <p>
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     * <p>
     * The new ViewHolder will be used to display items of the adapter using
     * {@link #onBindViewHolder(ViewHolder, int, List)}. Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary {@link View#findViewById(int)} calls.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     * @see #getItemViewType(int)
     * @see #onBindViewHolder(ViewHolder, int)
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.dc_grade_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the {@link ViewHolder#itemView} to reflect the item at the given
     * position.
     * <p>
     * Note that unlike {@link android.widget.ListView}, RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the <code>position</code> parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position of an item later
     * on (e.g. in a click listener), use {@link ViewHolder#getAdapterPosition()} which will
     * have the updated adapter position.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     *                 item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The grade is read again at each bind, so a recycled holder never shows the item from its
        // previous position.
        val grade: DigitalClass = digitalClasses[position]
        holder.gradeNameTV.text = grade.name
        // The loader comes from the fragment, which keeps image-loading and lifecycle concerns out
        // of the adapter.
        imageLoader(holder.gradeImageView, grade.icon)

        with(holder.view) {
            // The listener is replaced at every bind, so a click always reports the grade bound
            // most recently.
            setOnClickListener {
                listener.invoke(grade)
            }
        }
    }

    /**
     * The adapter keeps the given list rather than copying it, so the caller passes a fresh list;
     * every item is redrawn.
     */
    fun updateGrades(aClasses: MutableList<DigitalClass>) {
        digitalClasses = aClasses
        notifyDataSetChanged()
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    override fun getItemCount(): Int {
        return digitalClasses.size
    }

    /**
     * A ViewHolder describes an item view and metadata about its place within the RecyclerView.
     * <p>
     * {@link Adapter} implementations should subclass ViewHolder and add fields for caching
     * potentially expensive {@link View#findViewById(int)} results.
     * <p>
     * While {@link LayoutParams} belong to the {@link LayoutManager},
     * {@link ViewHolder ViewHolders} belong to the adapter. Adapters should feel free to use
     * their own custom ViewHolder implementations to store data that makes binding view contents
     * easier. Implementations should assume that individual item views will hold strong references
     * to <code>ViewHolder</code> objects and that <code>RecyclerView</code> instances may hold
     * strong references to extra off-screen item views for caching purposes
     */
    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The views are looked up once per holder and reused across binds.
         */
        val gradeNameTV: TextView = view.findViewById(R.id.gradeTitleTV)
        val gradeImageView: ImageView = view.findViewById(R.id.gradeBackgroundImageView)
    }
}
