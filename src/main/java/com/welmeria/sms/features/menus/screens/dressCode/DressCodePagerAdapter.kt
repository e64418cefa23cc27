/*
 * Holds a list of dress-code groups and gives each group its own DressCodeFragment page in a
 * ViewPager2. setNewDressCodes replaces the whole list, and getItemCount follows its size.
 */
package com.welmeria.sms.features.menus.screens.dressCode

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.welmeria.domain.entities.DressCode

class DressCodePagerAdapter(fm: FragmentActivity) : FragmentStateAdapter(fm) {

    private val dressCodes = mutableListOf<List<DressCode>>()

    fun setNewDressCodes(menus: ArrayList<List<DressCode>>) {
        this.dressCodes.clear()
        this.dressCodes.addAll(menus)
    }

    fun getDressCode(position: Int): List<DressCode> {
        // A position outside 0 until size, or any position on an empty list, yields an empty list
        // instead of throwing.
        return if (dressCodes.isNotEmpty() && position in 0 until dressCodes.size) {
            dressCodes[position]
        } else {
            listOf()
        }
    }

    override fun getItemCount(): Int {
        return dressCodes.size
    }

    override fun createFragment(position: Int): Fragment {
        return DressCodeFragment.instance(dressCodes[position])
    }
}
