/*
 * Feeds a ViewPager2 with one fragment per Menu. Each fragment is built by the menu's destination
 * function from a bundle holding the menu's SchoolDetails. setNewMenus replaces the list and
 * issues fresh ids, and callers must call notifyDataSetChanged afterwards.
 */
package com.welmeria.sms.features.menus.screens.profile.school

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.io.Serializable

class SchoolDetailViewPager(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val menus = ArrayList<Menu>()
    private val itemIds = ArrayList<Long>()
    /**
     * Never reset, so ids stay unique across calls to setNewMenus: three menus get 0, 1 and 2, and
     * a later list of two gets 3 and 4.
     */
    private var nextItemId = 0L

    fun setNewMenus(menus: List<Menu>) {
        this.menus.clear()
        this.menus.addAll(menus)
        itemIds.clear()
        menus.forEach { _ -> itemIds.add(nextItemId++) }
    }

    fun getMenu(position: Int): Menu? {
        return if (menus.isNotEmpty() && position >= 0 && position < menus.size)
            menus[position] else null
    }

    override fun getItemCount(): Int {
        return menus.size
    }

    override fun getItemId(position: Int): Long {
        return itemIds[position]
    }

    /**
     * Ids from an earlier list are gone after setNewMenus, so the base adapter drops the fragments
     * it created for them instead of reusing them.
     */
    override fun containsItem(itemId: Long): Boolean {
        return itemIds.contains(itemId)
    }

    override fun createFragment(position: Int): Fragment {
        val bundle = Bundle()
        // Details go under the key profile, and the cast throws if SchoolDetails is not
        // Serializable.
        bundle.putSerializable("profile", menus[position].details as Serializable)
        return menus[position].destination(bundle)
    }
}
