/*
 * Supplies the six fragment injectors nested in AssignmentActivity's subcomponent. They cover the
 * listing, creation, submission, detail and answer screens.
 */
package com.welmeria.sms.core.di.ui

import com.welmeria.sms.features.menus.screens.assignment.answers.AssignmentAnswersFragment
import com.welmeria.sms.features.menus.screens.assignment.create.AssignmentCreateFragment
import com.welmeria.sms.features.menus.screens.assignment.details.AnswerAnswerDetailFragment
import com.welmeria.sms.features.menus.screens.assignment.details.AssignmentDetailFragment
import com.welmeria.sms.features.menus.screens.assignment.listing.AssignmentsFragment
import com.welmeria.sms.features.menus.screens.assignment.submit.AssignmentSubmitFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
internal abstract class AssignmentFragmentBuilder {

    /**
     * The binding is keyed on AssignmentAnswersFragment whatever the method is called. The same
     * type is also bound in AssignmentAnswerFragmentBuilder for the other host activity.
     */
    @ContributesAndroidInjector
    internal abstract fun bindTeacherAssignmentFragment(): AssignmentAnswersFragment

    @ContributesAndroidInjector
    internal abstract fun bindStudentAssignmentFragment(): AssignmentsFragment

    @ContributesAndroidInjector
    internal abstract fun bindAssignmentCreateFragment(): AssignmentCreateFragment

    @ContributesAndroidInjector
    internal abstract fun bindAssignmentSubmitFragment(): AssignmentSubmitFragment

    @ContributesAndroidInjector
    internal abstract fun bindAssignmentDetailFragment(): AssignmentDetailFragment

    /**
     * AnswerAnswerDetailFragment comes from the details package and is a different type from the
     * AssignmentAnswerDetailFragment bound for AssignmentAnswerActivity.
     */
    @ContributesAndroidInjector
    internal abstract fun bindAnswerDetailFragment(): AnswerAnswerDetailFragment
}
