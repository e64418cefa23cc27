/*
 * Binds VirtualClassFragment and VirtualClassCreateFragment under VirtualClassActivity's
 * subcomponent. As with online classes, the create fragment sits in the parent package and the
 * list fragment in a subpackage.
 */
package com.welmeria.sms.core.di.ui

import com.welmeria.sms.features.menus.screens.virtualclass.VirtualClassCreateFragment
import com.welmeria.sms.features.menus.screens.virtualclass.list.VirtualClassFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
internal abstract class VirtualClassFragmentBuilder {

    @ContributesAndroidInjector
    internal abstract fun bindVirtualClassFragment(): VirtualClassFragment

    @ContributesAndroidInjector
    internal abstract fun bindVirtualClassCreateFragment(): VirtualClassCreateFragment

}
