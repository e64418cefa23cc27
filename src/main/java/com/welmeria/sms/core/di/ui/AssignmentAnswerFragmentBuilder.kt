/*
 * Lists AssignmentAnswersFragment and AssignmentAnswerDetailFragment as injectable inside
 * AssignmentAnswerActivity's subcomponent. ActivityBuilder attaches this module only to that
 * activity.
 */
package com.welmeria.sms.core.di.ui

import com.welmeria.sms.features.menus.screens.assignment.answers.AssignmentAnswerDetailFragment
import com.welmeria.sms.features.menus.screens.assignment.answers.AssignmentAnswersFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
internal abstract class AssignmentAnswerFragmentBuilder {

    @ContributesAndroidInjector
    internal abstract fun bindAssignmentAnswerFragment(): AssignmentAnswersFragment

    @ContributesAndroidInjector
    internal abstract fun bindAssignmentAnswerDetailFragment(): AssignmentAnswerDetailFragment

}
