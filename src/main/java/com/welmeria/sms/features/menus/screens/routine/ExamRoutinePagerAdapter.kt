/*
 * Holds exam routines as a list of lists and gives each ViewPager2 page one inner list, from which
 * it builds an ExamRoutineFragment. Callers replace the whole set through setNewRoutines, and the
 * page count follows the stored list's size.
 */
package com.welmeria.sms.features.menus.screens.routine

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.welmeria.domain.entities.ExamRoutine

class ExamRoutinePagerAdapter internal constructor(fm: FragmentActivity) :
    FragmentStateAdapter(fm) {
    private val examRoutines = ArrayList<List<ExamRoutine>>()

    fun setNewRoutines(menus: kotlin.collections.ArrayList<List<ExamRoutine>>) {
        this.examRoutines.clear()
        this.examRoutines.addAll(menus)
    }

    /**
     * Bounds-checked read: with three pages, positions -1 and 3 both return an empty list instead
     * of throwing.
     */
    fun getExamRoutine(position: Int): List<ExamRoutine> {
        return if (examRoutines.isNullOrEmpty() || position < 0 || position >= examRoutines.size) {
            listOf()
        } else examRoutines[position]
    }

    override fun getItemCount(): Int {
        return examRoutines.size
    }

    override fun createFragment(position: Int): Fragment {
        return ExamRoutineFragment.instance(examRoutines[position])
    }
}
