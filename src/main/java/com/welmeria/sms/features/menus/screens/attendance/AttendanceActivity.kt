/*
 * Shows the attendance screen by putting one fragment into main_content, chosen by
 * tokenStore.isStudent: StudentAttendanceFragment for students and AttendanceFragment otherwise.
 */
package com.welmeria.sms.features.menus.screens.attendance

import android.os.Bundle

import com.welmeria.data.common.TokenStore
import com.welmeria.sms.R
import com.welmeria.sms.core.ui.BaseActivity
import com.welmeria.sms.features.menus.screens.attendance.student.StudentAttendanceFragment
import com.welmeria.sms.features.menus.screens.attendance.teacher.AttendanceFragment

import javax.inject.Inject

class AttendanceActivity : BaseActivity(R.layout.activity_attendance) {
    /**
     * Must be injected before onCreate reads isStudent, or the lateinit access throws.
     */
    @Inject
    lateinit var tokenStore: TokenStore

    /**
     * The toolbar Up arrow acts as a back press.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Students see their own attendance; everyone else gets the teacher view
        if (tokenStore.isStudent) {
            // Replace swaps any restored fragment after recreation rather than stacking another
            // one, and the commit tolerates already-saved state.
            supportFragmentManager.beginTransaction()
                .replace(R.id.main_content, StudentAttendanceFragment())
                .commitAllowingStateLoss()
        } else {
            supportFragmentManager.beginTransaction()
                .replace(R.id.main_content, AttendanceFragment())
                .commitAllowingStateLoss()
        }
    }

}
