/*
 * Fills the class-to-provider map that ViewModelFactory is built from and binds that factory as
 * ViewModelProvider.Factory. Each @Binds @IntoMap method adds one entry keyed by the class in its
 * ViewModelKey, and Dagger makes the value through the parameter type's own binding. A view model
 * missing here is only noticed at run time, when ViewModelFactory throws for it.
 */
package com.welmeria.sms.core.di.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welmeria.sms.core.ui.viewmodel.SubjectViewModel
import com.welmeria.sms.core.ui.views.ClassSectionViewModel
import com.welmeria.sms.features.auth.LoginViewModel
import com.welmeria.sms.features.dashboard.core.UserViewModel
import com.welmeria.sms.features.event.EventViewModel
import com.welmeria.sms.features.home.HomeViewModel
import com.welmeria.sms.features.menus.MenuViewModel
import com.welmeria.sms.features.menus.screens.assignment.answers.AssignmentAnswerViewModel
import com.welmeria.sms.features.menus.screens.assignment.create.AssignmentCreateViewModel
import com.welmeria.sms.features.menus.screens.assignment.details.AnswerDetailsViewModel
import com.welmeria.sms.features.menus.screens.assignment.listing.AssignmentsViewModel
import com.welmeria.sms.features.menus.screens.assignment.submit.StudentAssignmentSubmitViewModel
import com.welmeria.sms.features.menus.screens.attendance.student.StudentAttendanceViewModel
import com.welmeria.sms.features.menus.screens.attendance.teacher.AttendanceViewModel
import com.welmeria.sms.features.menus.screens.attendance.teacher.create.AttendanceCreateViewModel
import com.welmeria.sms.features.menus.screens.books.BookViewModel
import com.welmeria.sms.features.menus.screens.bus.list.BusesViewModel
import com.welmeria.sms.features.menus.screens.bus.stations.BusStationViewModel
import com.welmeria.sms.features.menus.screens.changePassword.ChangePasswordViewModel
import com.welmeria.sms.features.menus.screens.contact.ContactsViewModel
import com.welmeria.sms.features.menus.screens.digitalClass.classes.DigitalClassViewModel
import com.welmeria.sms.features.menus.screens.digitalClass.content.DigitalContentViewModel
import com.welmeria.sms.features.menus.screens.digitalClass.subject.DigitalSubjectViewModel
import com.welmeria.sms.features.menus.screens.dressCode.DressCodeViewModel
import com.welmeria.sms.features.menus.screens.gallery.AlbumViewModel
import com.welmeria.sms.features.menus.screens.leave.create.CreateLeaveRequestViewModel
import com.welmeria.sms.features.menus.screens.leave.history.LeaveRequestViewModel
import com.welmeria.sms.features.menus.screens.leave.status.LeaveApplicationChangeStatusViewModel
import com.welmeria.sms.features.menus.screens.material.create.ReadingMaterialCreateViewModel
import com.welmeria.sms.features.menus.screens.material.list.ReadingMaterialViewModel
import com.welmeria.sms.features.menus.screens.message.conversation.MessageConversationViewModel
import com.welmeria.sms.features.menus.screens.message.opponents.MessageOpponentsViewModel
import com.welmeria.sms.features.menus.screens.message.thread.MessageThreadViewModel
import com.welmeria.sms.features.menus.screens.onlineclass.OnlineClassViewModel
import com.welmeria.sms.features.menus.screens.onlineclass.list.OnlineClassListViewModel
import com.welmeria.sms.features.menus.screens.profile.school.SchoolDetailsViewModel
import com.welmeria.sms.features.menus.screens.profile.student.ProfileViewModel
import com.welmeria.sms.features.menus.screens.routine.ExamRoutineViewModel
import com.welmeria.sms.features.menus.screens.schedules.routine.ClassRoutineViewModel
import com.welmeria.sms.features.menus.screens.schedules.school.SchoolScheduleViewModel
import com.welmeria.sms.features.menus.screens.virtualclass.VirtualClassViewModel
import com.welmeria.sms.features.menus.screens.virtualclass.list.VirtualClassListViewModel
import com.welmeria.sms.features.notice.NoticeViewModel
import com.welmeria.sms.features.onlineAdmission.OnlineAdmissionViewModel
import com.welmeria.sms.features.splash.SessionViewModel
import dagger.Binds
import dagger.MapKey
import dagger.Module
import dagger.multibindings.IntoMap
import kotlin.reflect.KClass

@MustBeDocumented
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
@MapKey
annotation class ViewModelKey(val value: KClass<out ViewModel>)

/**
 * Binds every view model into the map that [ViewModelFactory] makes them from.
 */
@Module
abstract class ViewModelModule {

    /**
     * Callers injecting ViewModelProvider.Factory get the singleton ViewModelFactory.
     */
    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * Key and parameter must be the same class: ViewModelFactory looks up the requested class
     * exactly and casts the provider's result to it.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SubjectViewModel::class)
    abstract fun bindSubjectViewModel(viewModel: SubjectViewModel): ViewModel

    /**
     * Entries need not come from feature packages; any ViewModel subclass with a binding can be
     * listed.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ClassSectionViewModel::class)
    abstract fun bindClassSectionViewModel(viewModel: ClassSectionViewModel): ViewModel

    /**
     * Deleting an entry still compiles; requesting that class then throws IllegalArgumentException
     * in ViewModelFactory unless a bound subtype exists.
     */
    @Binds
    @IntoMap
    @ViewModelKey(LoginViewModel::class)
    abstract fun bindLoginViewModel(viewModel: LoginViewModel): ViewModel

    /**
     * Dagger rejects a second entry with the same key when it builds the map.
     */
    @Binds
    @IntoMap
    @ViewModelKey(UserViewModel::class)
    abstract fun bindUserViewModel(viewModel: UserViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EventViewModel::class)
    abstract fun bindEventViewModel(viewModel: EventViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(HomeViewModel::class)
    abstract fun bindHomeViewModel(viewModel: HomeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MenuViewModel::class)
    abstract fun bindMenuViewModel(viewModel: MenuViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AssignmentAnswerViewModel::class)
    abstract fun bindAssignmentAnswerViewModel(viewModel: AssignmentAnswerViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AssignmentCreateViewModel::class)
    abstract fun bindAssignmentCreateViewModel(viewModel: AssignmentCreateViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AnswerDetailsViewModel::class)
    abstract fun bindAnswerDetailsViewModel(viewModel: AnswerDetailsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AssignmentsViewModel::class)
    abstract fun bindAssignmentsViewModel(viewModel: AssignmentsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(StudentAssignmentSubmitViewModel::class)
    abstract fun bindStudentAssignmentSubmitViewModel(viewModel: StudentAssignmentSubmitViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(StudentAttendanceViewModel::class)
    abstract fun bindStudentAttendanceViewModel(viewModel: StudentAttendanceViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AttendanceViewModel::class)
    abstract fun bindAttendanceViewModel(viewModel: AttendanceViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AttendanceCreateViewModel::class)
    abstract fun bindAttendanceCreateViewModel(viewModel: AttendanceCreateViewModel): ViewModel

    /**
     * Keys are Class objects, so two view models with the same simple name in different packages
     * still get distinct entries.
     */
    @Binds
    @IntoMap
    @ViewModelKey(BookViewModel::class)
    abstract fun bindBookViewModel(viewModel: BookViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(BusesViewModel::class)
    abstract fun bindBusesViewModel(viewModel: BusesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(BusStationViewModel::class)
    abstract fun bindBusStationViewModel(viewModel: BusStationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ChangePasswordViewModel::class)
    abstract fun bindChangePasswordViewModel(viewModel: ChangePasswordViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ContactsViewModel::class)
    abstract fun bindContactsViewModel(viewModel: ContactsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DigitalClassViewModel::class)
    abstract fun bindDigitalClassViewModel(viewModel: DigitalClassViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DigitalContentViewModel::class)
    abstract fun bindDigitalContentViewModel(viewModel: DigitalContentViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DigitalSubjectViewModel::class)
    abstract fun bindDigitalSubjectViewModel(viewModel: DigitalSubjectViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DressCodeViewModel::class)
    abstract fun bindDressCodeViewModel(viewModel: DressCodeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AlbumViewModel::class)
    abstract fun bindAlbumViewModel(viewModel: AlbumViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CreateLeaveRequestViewModel::class)
    abstract fun bindCreateLeaveRequestViewModel(viewModel: CreateLeaveRequestViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LeaveRequestViewModel::class)
    abstract fun bindLeaveRequestViewModel(viewModel: LeaveRequestViewModel): ViewModel

    /**
     * Method names carry no meaning to Dagger; only the annotations and the parameter type decide
     * the entry.
     */
    @Binds
    @IntoMap
    @ViewModelKey(LeaveApplicationChangeStatusViewModel::class)
    abstract fun bindLeaveApplicationChangeStatusViewModel(viewModel: LeaveApplicationChangeStatusViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ReadingMaterialCreateViewModel::class)
    abstract fun bindReadingMaterialCreateViewModel(viewModel: ReadingMaterialCreateViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ReadingMaterialViewModel::class)
    abstract fun bindReadingMaterialViewModel(viewModel: ReadingMaterialViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MessageConversationViewModel::class)
    abstract fun bindMessageConversationViewModel(viewModel: MessageConversationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MessageOpponentsViewModel::class)
    abstract fun bindMessageOpponentsViewModel(viewModel: MessageOpponentsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MessageThreadViewModel::class)
    abstract fun bindMessageThreadViewModel(viewModel: MessageThreadViewModel): ViewModel

    /**
     * OnlineClassViewModel and OnlineClassListViewModel are separate keys; exact lookup keeps one
     * from being returned for the other.
     */
    @Binds
    @IntoMap
    @ViewModelKey(OnlineClassViewModel::class)
    abstract fun bindOnlineClassViewModel(viewModel: OnlineClassViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(OnlineClassListViewModel::class)
    abstract fun bindOnlineClassListViewModel(viewModel: OnlineClassListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SchoolDetailsViewModel::class)
    abstract fun bindSchoolDetailsViewModel(viewModel: SchoolDetailsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ProfileViewModel::class)
    abstract fun bindProfileViewModel(viewModel: ProfileViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ExamRoutineViewModel::class)
    abstract fun bindExamRoutineViewModel(viewModel: ExamRoutineViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ClassRoutineViewModel::class)
    abstract fun bindClassRoutineViewModel(viewModel: ClassRoutineViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SchoolScheduleViewModel::class)
    abstract fun bindSchoolScheduleViewModel(viewModel: SchoolScheduleViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(VirtualClassViewModel::class)
    abstract fun bindVirtualClassViewModel(viewModel: VirtualClassViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(VirtualClassListViewModel::class)
    abstract fun bindVirtualClassListViewModel(viewModel: VirtualClassListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NoticeViewModel::class)
    abstract fun bindNoticeViewModel(viewModel: NoticeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(OnlineAdmissionViewModel::class)
    abstract fun bindOnlineAdmissionViewModel(viewModel: OnlineAdmissionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SessionViewModel::class)
    abstract fun bindSessionViewModel(viewModel: SessionViewModel): ViewModel
}
