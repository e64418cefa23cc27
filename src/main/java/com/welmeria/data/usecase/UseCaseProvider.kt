/*
 * Wires the data layer's use case implementations into a Dagger object graph and exposes each one
 * only through its domain-layer interface. The store, cache and network modules are included, so
 * the bindings they declare can satisfy the parameters of the methods here. Each provider method
 * takes one repository or storage object, passes it to a constructor from this package and returns
 * the result. Because every method is marked @Singleton, Dagger builds each instance on the first
 * request for its return type and then reuses it for the life of the singleton-scoped component.
 * The methods share no state and can be called in any order, because Dagger works out the order
 * from the parameter types.
 */
package com.welmeria.data.usecase

import com.welmeria.data.api.NetworkProvider
import com.welmeria.data.cache.CacheProvider
import com.welmeria.data.cache.core.PreferenceCacheManager
import com.welmeria.data.common.TokenStore
import com.welmeria.data.repository.AlbumRepository
import com.welmeria.data.repository.AssetsRepository
import com.welmeria.data.repository.AssignmentAnswerRepository
import com.welmeria.data.repository.AssignmentRepository
import com.welmeria.data.repository.AttendanceRepository
import com.welmeria.data.repository.BookRepository
import com.welmeria.data.repository.BusRepository
import com.welmeria.data.repository.ClassRoutineRepository
import com.welmeria.data.repository.ClassSectionRepository
import com.welmeria.data.repository.DigitalClassRepository
import com.welmeria.data.repository.DressCodeRepository
import com.welmeria.data.repository.EventRepository
import com.welmeria.data.repository.ExamRoutineRepository
import com.welmeria.data.repository.FileUploadRepository
import com.welmeria.data.repository.LeaveApplicationRepository
import com.welmeria.data.repository.MenuRepository
import com.welmeria.data.repository.MessageRepository
import com.welmeria.data.repository.NoticeRepository
import com.welmeria.data.repository.NotificationRepository
import com.welmeria.data.repository.OnlineAdmissionRepository
import com.welmeria.data.repository.OnlineClassRepository
import com.welmeria.data.repository.ReadingMaterialRepository
import com.welmeria.data.repository.SchoolRepository
import com.welmeria.data.repository.StudentRepository
import com.welmeria.data.repository.SubjectRepository
import com.welmeria.data.repository.TeacherRepository
import com.welmeria.data.repository.UserRepository
import com.welmeria.data.repository.VirtualClassRepository
import com.welmeria.data.store.DataStoreProvider
import com.welmeria.data.store.ReactiveStore
import com.welmeria.data.store.SessionStore
import com.welmeria.domain.entities.SessionEntity
import com.welmeria.domain.usecase.IAlbumUseCase
import com.welmeria.domain.usecase.IAssignmentAnswerByAssignmentUseCase
import com.welmeria.domain.usecase.IAssignmentAnswerUploadUseCase
import com.welmeria.domain.usecase.IAssignmentAnswerUseCase
import com.welmeria.domain.usecase.IAssignmentCreateUseCase
import com.welmeria.domain.usecase.IAssignmentDeleteUseCase
import com.welmeria.domain.usecase.IAssignmentReviewUseCase
import com.welmeria.domain.usecase.IAssignmentUpdateUseCase
import com.welmeria.domain.usecase.IAssignmentUseCase
import com.welmeria.domain.usecase.IAttendanceCreateUseCase
import com.welmeria.domain.usecase.IAttendanceUseCase
import com.welmeria.domain.usecase.IBooksUseCase
import com.welmeria.domain.usecase.IBusStationsUseCase
import com.welmeria.domain.usecase.IBusesUseCase
import com.welmeria.domain.usecase.IChangePasswordUseCase
import com.welmeria.domain.usecase.IClassRoutineUseCase
import com.welmeria.domain.usecase.IClassesUseCase
import com.welmeria.domain.usecase.IDigitalClassUseCase
import com.welmeria.domain.usecase.IDigitalContentUseCase
import com.welmeria.domain.usecase.IDigitalSubjectUseCase
import com.welmeria.domain.usecase.IDressCodeUseCase
import com.welmeria.domain.usecase.IEventUseCase
import com.welmeria.domain.usecase.IExamRoutineUseCase
import com.welmeria.domain.usecase.IFeaturedImagesUseCase
import com.welmeria.domain.usecase.IFileUploadUseCase
import com.welmeria.domain.usecase.ILeaveApplicationCreateUseCase
import com.welmeria.domain.usecase.ILeaveApplicationStatusChangeUseCase
import com.welmeria.domain.usecase.ILeaveApplicationUseCase
import com.welmeria.domain.usecase.IMenuUseCase
import com.welmeria.domain.usecase.IMessageSendUseCase
import com.welmeria.domain.usecase.IMessageUseCase
import com.welmeria.domain.usecase.IMessageUsersUseCase
import com.welmeria.domain.usecase.IMessagesUseCase
import com.welmeria.domain.usecase.INoticeUseCase
import com.welmeria.domain.usecase.INotificationUseCase
import com.welmeria.domain.usecase.IOnlineAdmissionClassUseCase
import com.welmeria.domain.usecase.IOnlineAdmissionCreateUseCase
import com.welmeria.domain.usecase.IOnlineClassCreateUseCase
import com.welmeria.domain.usecase.IOnlineClassDeleteUseCase
import com.welmeria.domain.usecase.IOnlineClassUpdateUseCase
import com.welmeria.domain.usecase.IOnlineClassUseCase
import com.welmeria.domain.usecase.IProfileUseCase
import com.welmeria.domain.usecase.IReadingMaterialCreateUseCase
import com.welmeria.domain.usecase.IReadingMaterialDeleteUseCase
import com.welmeria.domain.usecase.IReadingMaterialUpdateUseCase
import com.welmeria.domain.usecase.IReadingMaterialUseCase
import com.welmeria.domain.usecase.ISchoolDetailsUseCase
import com.welmeria.domain.usecase.ISchoolScheduleUseCase
import com.welmeria.domain.usecase.ISearchAttendanceUseCase
import com.welmeria.domain.usecase.ISectionUseCase
import com.welmeria.domain.usecase.ISessionUseCase
import com.welmeria.domain.usecase.ISignInUseCase
import com.welmeria.domain.usecase.ISignOutUseCase
import com.welmeria.domain.usecase.IStudentsUseCase
import com.welmeria.domain.usecase.ISubjectUseCase
import com.welmeria.domain.usecase.ITeachersUseCase
import com.welmeria.domain.usecase.IVirtualClassCreateUseCase
import com.welmeria.domain.usecase.IVirtualClassDeleteUseCase
import com.welmeria.domain.usecase.IVirtualClassUpdateUseCase
import com.welmeria.domain.usecase.IVirtualClassUseCase

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

@Module(
    includes = [
        DataStoreProvider::class,
        CacheProvider::class,
        NetworkProvider::class
    ]
)
/**
 * Has no fields and no constructor arguments, so Dagger can create the module itself. Every method
 * is a plain factory, and none reads or writes state on the module instance.
 */
class UseCaseProvider {

    @Provides
    @Singleton
    fun providesToken(@Named("SESSION_PREFERENCE_MANAGER") preferenceCacheManager: PreferenceCacheManager<String, SessionEntity>): TokenStore {
        // Because of @Singleton, this constructor runs at most once per component, so every class
        // that injects TokenStore receives the same object.
        return TokenStore(preferenceCacheManager)
    }

    /**
     * The SESSION_STORE qualifier and the ReactiveStore type differ from those used above, so
     * TokenStore and SessionStore are fed by two separate bindings, even though both are keyed by
     * String and hold SessionEntity.
     */
    @Provides
    @Singleton
    fun providesCacheStore(@Named("SESSION_STORE") store: ReactiveStore<String, SessionEntity>): SessionStore {
        return SessionStore(store)
    }

    /**
     * The session, sign-in, sign-out, profile and change-password use cases all take
     * UserRepository. Whether they share one repository object depends on how UserRepository
     * itself is scoped, not on anything in this module.
     */
    @Provides
    @Singleton
    fun provideSessionUseCase(userRepository: UserRepository): ISessionUseCase {
        // Dagger keys this binding on the declared return type, ISessionUseCase, not on the method
        // name or the concrete class. Consumers must ask for the interface; a request for
        // SessionUseCase itself is not served by this method.
        return SessionUseCase(userRepository)
    }

    @Provides
    @Singleton
    fun provideSignInUseCase(userRepository: UserRepository): ISignInUseCase {
        return SignInUseCase(userRepository)
    }

    @Provides
    @Singleton
    fun provideSignOutUseCase(userRepository: UserRepository): ISignOutUseCase {
        return SignOutUseCase(userRepository)
    }

    @Provides
    @Singleton
    fun provideEventUseCase(eventRepository: EventRepository): IEventUseCase {
        return EventUseCase(eventRepository)
    }

    @Provides
    @Singleton
    fun provideNotificationUseCase(notificationRepository: NotificationRepository): INotificationUseCase {
        return NotificationUseCase(notificationRepository)
    }

    @Provides
    @Singleton
    fun provideNoticeUseCase(repository: NoticeRepository): INoticeUseCase {
        return NoticeUseCase(repository)
    }

    /**
     * The class and section use cases are both built from ClassSectionRepository, so a change to
     * that repository's constructor or scope affects both.
     */
    @Provides
    @Singleton
    fun provideClassUseCase(repository: ClassSectionRepository): IClassesUseCase {
        return ClassUseCase(repository)
    }

    @Provides
    @Singleton
    fun provideSectionUseCase(repository: ClassSectionRepository): ISectionUseCase {
        return SectionUseCase(repository)
    }

    @Provides
    @Singleton
    fun provideSubjectUseCase(repository: SubjectRepository): ISubjectUseCase {
        return SubjectUseCase(repository)
    }

    @Provides
    @Singleton
    fun provideMenuUseCase(menuRepository: MenuRepository): IMenuUseCase {
        return MenuUseCase(menuRepository)
    }

    @Provides
    @Singleton
    fun provideProfileUseCase(userRepository: UserRepository): IProfileUseCase {
        return ProfileUseCase(userRepository)
    }

    @Provides
    @Singleton
    fun provideSchoolDetailsUseCase(userRepository: SchoolRepository): ISchoolDetailsUseCase {
        return SchoolDetailsUseCase(userRepository)
    }

    @Provides
    @Singleton
    fun provideStudentsUseCase(repository: StudentRepository): IStudentsUseCase {
        return StudentsUseCase(repository)
    }

    @Provides
    @Singleton
    fun provideFeaturedImageUseCase(assetsRepository: AssetsRepository): IFeaturedImagesUseCase {
        return FeaturedImageUseCase(assetsRepository)
    }

    /**
     * The digital class, subject and content use cases all receive DigitalClassRepository. Each is
     * a separate singleton keyed on its own interface type.
     */
    @Provides
    @Singleton
    fun provideDigitalUseCase(digitalClassRepository: DigitalClassRepository): IDigitalClassUseCase {
        return DigitalClassUseCase(digitalClassRepository)
    }

    @Provides
    @Singleton
    fun provideDigitalSubjectUseCase(digitalClassRepository: DigitalClassRepository): IDigitalSubjectUseCase {
        return DigitalSubjectUseCase(digitalClassRepository)
    }

    @Provides
    @Singleton
    fun provideDigitalContentUseCase(digitalClassRepository: DigitalClassRepository): IDigitalContentUseCase {
        return DigitalContentUseCase(digitalClassRepository)
    }

    /**
     * The assignment group splits reading, creating, updating and deleting into separate use cases
     * over AssignmentRepository. Each is its own singleton, so none of them holds state visible to
     * the others unless the repository does.
     */
    @Provides
    @Singleton
    fun provideAssignmentUseCase(assignmentRepository: AssignmentRepository): IAssignmentUseCase {
        return AssignmentUseCase(assignmentRepository)
    }

    @Provides
    @Singleton
    fun provideAssignmentCreateUseCase(assignmentRepository: AssignmentRepository): IAssignmentCreateUseCase {
        return AssignmentCreateUseCase(assignmentRepository)
    }

    @Provides
    @Singleton
    fun provideAssignmentUpdateUseCase(assignmentRepository: AssignmentRepository): IAssignmentUpdateUseCase {
        return AssignmentUpdateUseCase(assignmentRepository)
    }

    @Provides
    @Singleton
    fun provideAssignmentDeleteUseCase(assignmentRepository: AssignmentRepository): IAssignmentDeleteUseCase {
        return AssignmentDeleteUseCase(assignmentRepository)
    }

    /**
     * The answer, answer-by-assignment and review use cases take AssignmentAnswerRepository, while
     * the answer upload use case further down is built from AssignmentRepository. The parameter
     * type alone decides which repository Dagger passes in.
     */
    @Provides
    @Singleton
    fun provideAssignmentAnswerUseCase(assignmentRepository: AssignmentAnswerRepository): IAssignmentAnswerUseCase {
        return AssignmentAnswerUseCase(assignmentRepository)
    }

    @Provides
    @Singleton
    fun provideAssignmentAnswerByAssignmentUseCase(assignmentRepository: AssignmentAnswerRepository): IAssignmentAnswerByAssignmentUseCase {
        return AssignmentAnswerByAssignmentUseCase(assignmentRepository)
    }

    @Provides
    @Singleton
    fun provideAssignmentReviewUseCase(assignmentRepository: AssignmentAnswerRepository): IAssignmentReviewUseCase {
        return AssignmentReviewUseCase(assignmentRepository)
    }

    @Provides
    @Singleton
    fun provideAssignmentAnswerUploadUseCase(assignmentRepository: AssignmentRepository): IAssignmentAnswerUploadUseCase {
        return AssignmentAnswerUploadUseCase(assignmentRepository)
    }

    /**
     * Bound to IFileUploadUseCase and built from FileUploadRepository, independently of the
     * assignment repositories above.
     */
    @Provides
    @Singleton
    fun provideAssignmentFileUploadUseCase(repository: FileUploadRepository): IFileUploadUseCase {
        return FileUploadUseCase(repository)
    }

    /**
     * Virtual classes and online classes each follow the same four-way split of read, create,
     * update and delete over their own repository. Adding an operation means adding a new
     * interface, an implementation and a provider method that returns that interface.
     */
    @Provides
    @Singleton
    fun provideVirtualClassUseCase(repository: VirtualClassRepository): IVirtualClassUseCase {
        return VirtualClassUseCase(repository)
    }

    @Provides
    @Singleton
    fun provideVirtualClassCreateUseCase(repository: VirtualClassRepository): IVirtualClassCreateUseCase {
        return VirtualClassCreateUseCase(repository)
    }

    @Provides
    @Singleton
    fun provideVirtualClassUpdateUseCase(repository: VirtualClassRepository): IVirtualClassUpdateUseCase {
        return VirtualClassUpdateUseCase(repository)
    }

    @Provides
    @Singleton
    fun provideVirtualClassDeleteUseCase(repository: VirtualClassRepository): IVirtualClassDeleteUseCase {
        return VirtualClassDeleteUseCase(repository)
    }

    @Provides
    @Singleton
    fun provideOnlineClassUseCase(repository: OnlineClassRepository): IOnlineClassUseCase {
        return OnlineClassUseCase(repository)
    }

    @Provides
    @Singleton
    fun provideOnlineClassCreateUseCase(repository: OnlineClassRepository): IOnlineClassCreateUseCase {
        return OnlineClassCreateUseCase(repository)
    }

    @Provides
    @Singleton
    fun provideOnlineClassUpdateUseCase(repository: OnlineClassRepository): IOnlineClassUpdateUseCase {
        return OnlineClassUpdateUseCase(repository)
    }

    @Provides
    @Singleton
    fun provideOnlineClassDeleteUseCase(repository: OnlineClassRepository): IOnlineClassDeleteUseCase {
        return OnlineClassDeleteUseCase(repository)
    }

    /**
     * The attendance, attendance search and attendance creation use cases share
     * AttendanceRepository, so they are all constructed after the same repository binding has been
     * resolved.
     */
    @Provides
    @Singleton
    fun provideAttendanceUseCase(repository: AttendanceRepository): IAttendanceUseCase {
        return AttendanceUseCase(repository)
    }

    @Provides
    @Singleton
    fun provideSearchAttendanceUseCase(repository: AttendanceRepository): ISearchAttendanceUseCase {
        return SearchAttendanceUseCase(repository)
    }

    @Provides
    @Singleton
    fun provideAttendanceCreateUseCase(repository: AttendanceRepository): IAttendanceCreateUseCase {
        return AttendanceCreateUseCase(repository)
    }

    @Provides
    @Singleton
    fun provideDressCodeUseCase(dressCodeRepository: DressCodeRepository): IDressCodeUseCase {
        return DressCodeUseCase(dressCodeRepository)
    }

    @Provides
    @Singleton
    fun provideBooksUseCase(repository: BookRepository): IBooksUseCase {
        return BooksUseCase(repository)
    }

    @Provides
    @Singleton
    fun provideAlbumUseCase(repository: AlbumRepository): IAlbumUseCase {
        return AlbumUseCase(repository)
    }

    @Provides
    @Singleton
    fun provideReadingMaterialUseCase(repository: ReadingMaterialRepository): IReadingMaterialUseCase {
        return ReadingMaterialUseCase(repository)
    }

    @Provides
    @Singleton
    fun provideReadingMaterialCreateUseCase(repository: ReadingMaterialRepository): IReadingMaterialCreateUseCase {
        return ReadingMaterialCreateUseCase(repository)
    }

    @Provides
    @Singleton
    fun provideReadingMaterialUpdateUseCase(repository: ReadingMaterialRepository): IReadingMaterialUpdateUseCase {
        return ReadingMaterialUpdateUseCase(repository)
    }

    @Provides
    @Singleton
    fun provideReadingMaterialDeleteUseCase(repository: ReadingMaterialRepository): IReadingMaterialDeleteUseCase {
        return ReadingMaterialDeleteUseCase(repository)
    }

    /**
     * The school schedule and school details use cases both draw on SchoolRepository.
     */
    @Provides
    @Singleton
    fun provideSchoolScheduleUseCase(repository: SchoolRepository): ISchoolScheduleUseCase {
        return SchoolScheduleUseCase(repository)
    }

    @Provides
    @Singleton
    fun provideClassRoutineUseCase(repository: ClassRoutineRepository): IClassRoutineUseCase {
        return ClassRoutineUseCase(repository)
    }

    @Provides
    @Singleton
    fun provideExamRoutineUseCase(repository: ExamRoutineRepository): IExamRoutineUseCase {
        return ExamRoutineUseCase(repository)
    }

    @Provides
    @Singleton
    fun provideTeachersUseCase(repository: TeacherRepository): ITeachersUseCase {
        return TeachersUseCase(repository)
    }

    /**
     * Four message use cases take MessageRepository. Each interface type must be bound only once
     * in the component, or Dagger reports a duplicate binding.
     */
    @Provides
    @Singleton
    fun provideMessagesUseCase(repository: MessageRepository): IMessagesUseCase {
        return MessagesUseCase(repository)
    }

    /**
     * The wording of the method name has no effect; Dagger keys this binding on
     * IMessageUsersUseCase alone.
     */
    @Provides
    @Singleton
    fun provideMessagesUserCase(messageRepository: MessageRepository): IMessageUsersUseCase {
        return MessageUsersUseCase(messageRepository)
    }

    @Provides
    @Singleton
    fun provideMessageUseCase(repository: MessageRepository): IMessageUseCase {
        return MessageUseCase(repository)
    }

    @Provides
    @Singleton
    fun provideMessageSendUseCase(repository: MessageRepository): IMessageSendUseCase {
        return MessageSendUseCase(repository)
    }

    @Provides
    @Singleton
    fun provideChangePasswordUseCase(repository: UserRepository): IChangePasswordUseCase {
        return ChangePasswordUseCase(repository)
    }

    /**
     * The leave application create, list and status-change use cases share
     * LeaveApplicationRepository.
     */
    @Provides
    @Singleton
    fun provideLeaveRequestCreateUseCase(repository: LeaveApplicationRepository): ILeaveApplicationCreateUseCase {
        return LeaveApplicationCreateUseCase(repository)
    }

    @Provides
    @Singleton
    fun provideLeaveRequestsUseCase(repository: LeaveApplicationRepository): ILeaveApplicationUseCase {
        return LeaveApplicationUseCase(repository)
    }

    @Provides
    @Singleton
    fun provideLeaveApplicationStatusChangeUseCase(repository: LeaveApplicationRepository): ILeaveApplicationStatusChangeUseCase {
        return LeaveApplicationStatusChangeUseCase(repository)
    }

    /**
     * The bus and bus station use cases share BusRepository, each returned under its own
     * interface.
     */
    @Provides
    @Singleton
    fun provideBusUseCase(repository: BusRepository): IBusesUseCase {
        return BusUseCase(repository)
    }

    @Provides
    @Singleton
    fun provideBusStationUseCase(repository: BusRepository): IBusStationsUseCase {
        return BusStationUseCase(repository)
    }

    /**
     * The two online admission use cases share OnlineAdmissionRepository. Like every method in
     * this module, each builds a new object only on the first request and returns the cached one
     * afterward.
     */
    @Provides
    @Singleton
    fun provideOnlineAdmissionCreateUseCase(repository: OnlineAdmissionRepository): IOnlineAdmissionCreateUseCase {
        return OnlineAdmissionCreateUseCase(repository)
    }

    @Provides
    @Singleton
    fun provideOnlineAdmissionClassUseCase(repository: OnlineAdmissionRepository): IOnlineAdmissionClassUseCase {
        // No provider here calls another provider method directly. All dependencies between them
        // pass through Dagger parameters, so the order of the methods in the class does not
        // matter.
        return OnlineAdmissionClassUseCase(repository)
    }
}
