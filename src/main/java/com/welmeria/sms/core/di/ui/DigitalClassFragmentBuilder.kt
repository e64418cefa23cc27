/*
 * Registers three fragments under DigitalClassActivity's subcomponent: DigitalClassFragment,
 * DigitalSubjectFragment and DigitalContentFragment, each from its own package. ActivityBuilder
 * attaches this module only to DigitalClassActivity.
 */
package com.welmeria.sms.core.di.ui

import com.welmeria.sms.features.menus.screens.digitalClass.classes.DigitalClassFragment
import com.welmeria.sms.features.menus.screens.digitalClass.content.DigitalContentFragment
import com.welmeria.sms.features.menus.screens.digitalClass.subject.DigitalSubjectFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
internal abstract class DigitalClassFragmentBuilder {

    @ContributesAndroidInjector
    internal abstract fun bindDigitalClassFragment(): DigitalClassFragment


    @ContributesAndroidInjector
    internal abstract fun bindDigitalSubjectFragment(): DigitalSubjectFragment


    @ContributesAndroidInjector
    internal abstract fun bindDigitalContentFragmentFragment(): DigitalContentFragment
}
