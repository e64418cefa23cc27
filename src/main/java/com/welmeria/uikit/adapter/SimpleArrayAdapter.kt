/*
 * Backs a list or dropdown with objects of any type, while ArrayAdapter sees each one only as its
 * String title. setData replaces the backing list and refreshes the view. getTitle, which
 * subclasses can override, turns an item into the text that getItem returns and getDropDownView
 * shows. getObject and findItem give access to the underlying objects.
 */
package com.welmeria.uikit.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.welmeria.uikit.R

open class SimpleArrayAdapter<T>(context: Context) : ArrayAdapter<String>(
    context,
    android.R.layout.simple_list_item_1
) {

    /**
     * ArrayAdapter's own list is never filled, so getCount and getItem are overridden to read from
     * this list instead.
     */
    protected val items = mutableListOf<T>()

    fun setData(list: List<T>) {
        this.items.clear()
        this.items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val itemView = super.getDropDownView(position, convertView, parent)
        val textView = if (itemView is TextView) {
            itemView
        } else {
            itemView.findViewById(android.R.id.text1) as TextView
        }
        if (!isEnabled(position)) {
            textView.setTextColor(ContextCompat.getColor(parent.context, R.color.colorGrey))
        }
        textView.post {
            textView.isSingleLine = false
        }
        // CharSequence items are shown as they are, and other items go through getTitle. An
        // out-of-range position yields null, which getTitle turns into "".
        getObject(position).let {
            if (it is CharSequence) {
                textView.text = it
            } else {
                textView.text = getTitle(it)
            }
        }

        return itemView
    }

    /**
     * Unlike setData, this does not call notifyDataSetChanged, so the view does not show the new
     * items until it is next refreshed.
     */
    fun addData(list: List<T>) {
        items.addAll(list)
    }

    override fun getCount(): Int {
        return items.size
    }

    /**
     * Returns the title, not the object. This method has no bounds check, unlike getObject.
     */
    override fun getItem(position: Int): String? {
        return getTitle(items[position])
    }

    protected open fun getTitle(item: T?): String {
        return item?.toString() ?: ""
    }

    fun getObject(position: Int): T? {
        // An out-of-range position returns null instead of throwing.
        if (items.size > position && position >= 0)
            return items[position]
        return null
    }

    fun findItem(predicate: (T) -> Boolean): T? {
        return items.firstOrNull(predicate)
    }

}
