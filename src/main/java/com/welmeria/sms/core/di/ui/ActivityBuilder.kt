/*
 * Registers the activities Dagger can inject. Each @ContributesAndroidInjector method makes Dagger
 * create a subcomponent for the returned activity type, as a child of ApplicationComponent. That
 * subcomponent can draw on bindings from the parent graph, such as the use case provider. Where a
 * method names fragment builder modules, the listed fragments get injectors nested inside that
 * activity's subcomponent. A fragment therefore resolves through the subcomponent of the activity
 * that lists its module, and Dagger matches each binding on the return type rather than the method
 * name.
 */
package com.welmeria.sms.core.di.ui

import com.welmeria.sms.features.auth.LoginActivity
import com.welmeria.sms.features.dashboard.core.DashboardActivity
import com.welmeria.sms.features.dashboard.driver.DriverDashboardActivity
import com.welmeria.sms.features.menus.screens.assignment.AssignmentActivity
import com.welmeria.sms.features.menus.screens.assignment.answers.AssignmentAnswerActivity
import com.welmeria.sms.features.menus.screens.attendance.AttendanceActivity
import com.welmeria.sms.features.menus.screens.books.BookActivity
import com.welmeria.sms.features.menus.screens.bus.BusActivity
import com.welmeria.sms.features.menus.screens.changePassword.ChangePasswordActivity
import com.welmeria.sms.features.menus.screens.contact.ContactsActivity
import com.welmeria.sms.features.menus.screens.digitalClass.DigitalClassActivity
import com.welmeria.sms.features.menus.screens.dressCode.DressCodeActivity
import com.welmeria.sms.features.menus.screens.gallery.GalleryActivity
import com.welmeria.sms.features.menus.screens.leave.LeaveRequestActivity
import com.welmeria.sms.features.menus.screens.material.ReadingMaterialActivity
import com.welmeria.sms.features.menus.screens.material.create.ReadingMaterialCreateActivity
import com.welmeria.sms.features.menus.screens.message.conversation.MessageConversationActivity
import com.welmeria.sms.features.menus.screens.message.opponents.MessageOpponentsActivity
import com.welmeria.sms.features.menus.screens.message.thread.MessageThreadActivity
import com.welmeria.sms.features.menus.screens.onlineclass.OnlineClassActivity
import com.welmeria.sms.features.menus.screens.profile.school.SchoolDetailsActivity
import com.welmeria.sms.features.menus.screens.profile.student.ProfileActivity
import com.welmeria.sms.features.menus.screens.routine.ExamRoutineActivity
import com.welmeria.sms.features.menus.screens.schedules.routine.ClassRoutineActivity
import com.welmeria.sms.features.menus.screens.schedules.school.SchoolScheduleActivity
import com.welmeria.sms.features.menus.screens.virtualclass.VirtualClassActivity
import com.welmeria.sms.features.onlineAdmission.OnlineAdmissionActivity
import com.welmeria.sms.features.splash.SplashActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
internal abstract class ActivityBuilder {

    /**
     * Splash, login and driver dashboard list no modules, so their subcomponents carry no fragment
     * injectors.
     */
    @ContributesAndroidInjector
    internal abstract fun bindSplashActivity(): SplashActivity

    @ContributesAndroidInjector
    internal abstract fun bindLoginActivity(): LoginActivity

    /**
     * The dashboard subcomponent includes DashboardFragmentBuilder, so the home, event, notice and
     * menu fragments it hosts are injected from here.
     */
    @ContributesAndroidInjector(modules = [DashboardFragmentBuilder::class])
    internal abstract fun bindDashboardActivity(): DashboardActivity

    @ContributesAndroidInjector
    internal abstract fun bindDriverDashboardActivity(): DriverDashboardActivity

    /**
     * Attendance pulls in the three fragments listed by AttendanceFragmentBuilder.
     */
    @ContributesAndroidInjector(modules = [AttendanceFragmentBuilder::class])
    internal abstract fun bindAttendanceActivity(): AttendanceActivity


    /**
     * Schedule, routine, profile and school details screens get plain subcomponents without
     * fragment modules.
     */
    @ContributesAndroidInjector
    internal abstract fun bindSchoolScheduleActivity(): SchoolScheduleActivity

    @ContributesAndroidInjector
    internal abstract fun bindClassRoutineActivity(): ClassRoutineActivity

    @ContributesAndroidInjector
    internal abstract fun bindExamRoutineActivity(): ExamRoutineActivity


    @ContributesAndroidInjector
    internal abstract fun bindSchoolDetailsActivity(): SchoolDetailsActivity

    @ContributesAndroidInjector
    internal abstract fun bindProfileActivity(): ProfileActivity

    /**
     * Bus list and station fragments are injected through this activity's subcomponent.
     */
    @ContributesAndroidInjector(modules = [BusesFragmentBuilder::class])
    internal abstract fun bindBusActivity(): BusActivity

    /**
     * The screens from change password through message opponents all use plain subcomponents with
     * no fragment modules.
     */
    @ContributesAndroidInjector
    internal abstract fun bindChangePasswordActivity(): ChangePasswordActivity

    @ContributesAndroidInjector
    internal abstract fun bindDressCodeActivity(): DressCodeActivity

    @ContributesAndroidInjector
    internal abstract fun bindContactsActivity(): ContactsActivity

    @ContributesAndroidInjector
    internal abstract fun bindMessageActivity(): MessageThreadActivity

    @ContributesAndroidInjector
    internal abstract fun bindMessageConversationActivity(): MessageConversationActivity

    @ContributesAndroidInjector
    internal abstract fun bindMessageOpponentsActivity(): MessageOpponentsActivity

    /**
     * ReadingMaterialActivity nests the list and details fragment injectors.
     */
    @ContributesAndroidInjector(modules = [ReadingMaterialFragmentBuilder::class])
    internal abstract fun bindReadingMaterialActivity(): ReadingMaterialActivity

    /**
     * No fragment module is attached, so fragments hosted here get no injector from
     * ReadingMaterialFragmentBuilder.
     */
    @ContributesAndroidInjector
    internal abstract fun bindReadingMaterialCreateActivity(): ReadingMaterialCreateActivity

    /**
     * Six fragment injectors nest here, including AssignmentAnswersFragment.
     * AssignmentAnswerFragmentBuilder also lists that fragment, so each of the two host activities
     * has its own injector for it.
     */
    @ContributesAndroidInjector(modules = [AssignmentFragmentBuilder::class])
    internal abstract fun bindAssignmentActivity(): AssignmentActivity

    @ContributesAndroidInjector
    internal abstract fun bindBookActivity(): BookActivity

    @ContributesAndroidInjector
    internal abstract fun bindOnlineAdmissionActivity(): OnlineAdmissionActivity

    @ContributesAndroidInjector(modules = [OnlineClassFragmentBuilder::class])
    internal abstract fun bindOnlineClassActivity(): OnlineClassActivity

    @ContributesAndroidInjector(modules = [GalleryFragmentBuilder::class])
    internal abstract fun bindGalleryActivity(): GalleryActivity

    /**
     * Dagger keys this binding on the return type DigitalClassActivity; the method name plays no
     * part.
     */
    @ContributesAndroidInjector(modules = [DigitalClassFragmentBuilder::class])
    internal abstract fun bindDriverDigitalClassActivity(): DigitalClassActivity

    @ContributesAndroidInjector(modules = [VirtualClassFragmentBuilder::class])
    internal abstract fun bindVirtualClassActivity(): VirtualClassActivity

    @ContributesAndroidInjector(modules = [LeaveRequestFragmentBuilder::class])
    internal abstract fun bindLeaveRequestActivity(): LeaveRequestActivity

    /**
     * AssignmentAnswerActivity gets the answers list and answer detail fragments through its own
     * module.
     */
    @ContributesAndroidInjector(modules = [AssignmentAnswerFragmentBuilder::class])
    internal abstract fun bindAssignmentAnswerActivity(): AssignmentAnswerActivity
}
