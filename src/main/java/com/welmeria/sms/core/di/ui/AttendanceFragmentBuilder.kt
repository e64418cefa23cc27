/*
 * Provides injectors for the attendance fragments hosted by AttendanceActivity. These are
 * StudentAttendanceFragment from the student package, plus AttendanceFragment and
 * AttendanceCreateFragment from the teacher package, all within that activity's subcomponent.
 */
package com.welmeria.sms.core.di.ui

import com.welmeria.sms.features.menus.screens.attendance.student.StudentAttendanceFragment
import com.welmeria.sms.features.menus.screens.attendance.teacher.AttendanceFragment
import com.welmeria.sms.features.menus.screens.attendance.teacher.create.AttendanceCreateFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
internal abstract class AttendanceFragmentBuilder {

    @ContributesAndroidInjector
    internal abstract fun bindStudentAttendanceFragment(): StudentAttendanceFragment

    @ContributesAndroidInjector
    internal abstract fun bindAttendanceFragment(): AttendanceFragment

    @ContributesAndroidInjector
    internal abstract fun bindAttendanceCreateFragment(): AttendanceCreateFragment

}
