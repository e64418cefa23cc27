/*
 * Gives DashboardActivity's subcomponent injectors for its four fragments: home, event, notice and
 * menu. NoticeFragment is bound by a method named for notifications, and Dagger matches the
 * binding on the return type.
 */
package com.welmeria.sms.core.di.ui

import com.welmeria.sms.features.event.EventFragment
import com.welmeria.sms.features.home.HomeFragment
import com.welmeria.sms.features.menus.MenuFragment
import com.welmeria.sms.features.notice.NoticeFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
internal abstract class DashboardFragmentBuilder {

    @ContributesAndroidInjector
    internal abstract fun bindHomeFragment(): HomeFragment

    @ContributesAndroidInjector
    internal abstract fun bindEventFragment(): EventFragment

    @ContributesAndroidInjector
    internal abstract fun bindNotificationFragment(): NoticeFragment

    @ContributesAndroidInjector
    internal abstract fun bindMenuFragment(): MenuFragment

}
