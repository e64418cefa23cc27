/*
 * Nests injectors for three fragments inside LeaveRequestActivity's subcomponent. They are
 * LeaveRequestFragment from the history package, LeaveApplicationChangeStatusFragment from the
 * status package and LeaveRequestCreateFragment from the create package.
 */
package com.welmeria.sms.core.di.ui

import com.welmeria.sms.features.menus.screens.leave.create.LeaveRequestCreateFragment
import com.welmeria.sms.features.menus.screens.leave.history.LeaveRequestFragment
import com.welmeria.sms.features.menus.screens.leave.status.LeaveApplicationChangeStatusFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
internal abstract class LeaveRequestFragmentBuilder {

    @ContributesAndroidInjector
    internal abstract fun bindLeaveRequestFragment(): LeaveRequestFragment

    @ContributesAndroidInjector
    internal abstract fun bindLeaveApplicationChangeStatusFragment(): LeaveApplicationChangeStatusFragment

    @ContributesAndroidInjector
    internal abstract fun bindLeaveRequestCreateFragment(): LeaveRequestCreateFragment

}
