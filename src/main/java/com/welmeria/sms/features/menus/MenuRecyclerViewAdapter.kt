/*
 * Shows a list of Menu entries in a RecyclerView. Each row gives the menu's title and a
 * FontAwesome icon, and tapping a row calls back with that Menu. Rows are rebound by position from
 * the held list, which updateMenus replaces as a whole before asking for a full redraw.
 */
package com.welmeria.sms.features.menus

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welmeria.domain.entities.Menu
import com.welmeria.sms.R
import com.welmeria.uikit.views.FontAwesome

class MenuRecyclerViewAdapter(private var menus: List<Menu>, private val onMenuClicked: (Menu) -> Unit)
    : RecyclerView.Adapter<MenuRecyclerViewAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.menu_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val menu = menus[position]
        holder.menuTitleTextView.text = menu.menu
        holder.menuImageView.setIcon(menu.icon)
        // The listener is set on every bind, so a recycled row reports the Menu now at its
        // position rather than the one it first showed.
        holder.view.setOnClickListener {
            onMenuClicked(menu)
        }
    }

    override fun getItemCount(): Int = menus.size

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val menuTitleTextView: TextView = view.findViewById(R.id.menuTitle)
        val menuImageView: FontAwesome = view.findViewById(R.id.menuIcon)
    }

    fun updateMenus(menus: List<Menu>) {
        this.menus = menus
        // Redraws every row, since no per-item change is known.
        notifyDataSetChanged()
    }
}
