/*
 * Binds OnlineClassFragment and OnlineClassCreateFragment under OnlineClassActivity's
 * subcomponent. The create fragment sits in the onlineclass package itself, and the list fragment
 * sits in its list subpackage.
 */
package com.welmeria.sms.core.di.ui

import com.welmeria.sms.features.menus.screens.onlineclass.OnlineClassCreateFragment
import com.welmeria.sms.features.menus.screens.onlineclass.list.OnlineClassFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
internal abstract class OnlineClassFragmentBuilder {

    @ContributesAndroidInjector
    internal abstract fun bindOnlineClassFragment(): OnlineClassFragment

    @ContributesAndroidInjector
    internal abstract fun bindOnlineClassCreareFragment(): OnlineClassCreateFragment

}
