/*
 * Gives ReadingMaterialActivity's subcomponent injectors for the list and details fragments.
 * ReadingMaterialCreateActivity lists no fragment module, so neither fragment gets an injector
 * when hosted there.
 */
package com.welmeria.sms.core.di.ui

import com.welmeria.sms.features.menus.screens.material.deails.ReadingMaterialDetailsFragment
import com.welmeria.sms.features.menus.screens.material.list.ReadingMaterialsFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
internal abstract class ReadingMaterialFragmentBuilder {

    @ContributesAndroidInjector
    internal abstract fun bindReadingMaterialsFragment(): ReadingMaterialsFragment

    @ContributesAndroidInjector
    internal abstract fun bindReadingMaterialDetailsFragment(): ReadingMaterialDetailsFragment

}
