/*
 * Adapts the raw REST calls of ApiService into the Single results that the data layer consumes.
 * Most methods forward one call and either unwrap the response's data field, check it with
 * requireOrThrow, or return the whole ApiResponse. A few reshape their input first: they map
 * domain params onto raw request bodies, build multipart parts, clear ids on a params object, or
 * pick one of several endpoints. The calls that need the signed-in user's ids first read the
 * stored session through getSession, then take the school and user ids from the access token with
 * idClaim. A missing session ends those calls with a 401 error before any request is sent; no
 * other state is shared between calls.
 */
package com.welmeria.data.api.retrofit.server

import com.annimon.stream.Optional
import com.welmeria.data.common.AuthUtils
import com.welmeria.data.entities.RawAppreciationParams
import com.welmeria.data.entities.request.RawAssignmentAnswerReviewParams
import com.welmeria.data.entities.request.RawAssignmentCreateParams
import com.welmeria.data.entities.request.RawAssignmentStatusParams
import com.welmeria.data.entities.request.RawAssignmentUploadParams
import com.welmeria.data.entities.request.RawAttendanceParams
import com.welmeria.data.entities.request.RawDigitalContentParams
import com.welmeria.data.entities.request.RawDigitalSubjectParams
import com.welmeria.data.entities.request.RawLeaveApplicationParams
import com.welmeria.data.entities.request.RawLeaveApplicationStatusChangeParams
import com.welmeria.data.entities.request.RawMessageParams
import com.welmeria.data.entities.request.RawOnlineAdmissionParams
import com.welmeria.data.entities.request.RawOnlineClassCreateParams
import com.welmeria.data.entities.request.RawPasswordUpdateParams
import com.welmeria.data.entities.request.RawReadingMaterialCreateParams
import com.welmeria.data.entities.request.RawSignInParams
import com.welmeria.data.entities.request.RawVirtualClassCreateParams
import com.welmeria.data.entities.response.RawAlbum
import com.welmeria.data.entities.response.RawAssignment
import com.welmeria.data.entities.response.RawAssignmentAnswer
import com.welmeria.data.entities.response.RawAttendance
import com.welmeria.data.entities.response.RawAttendanceRecords
import com.welmeria.data.entities.response.RawBooks
import com.welmeria.data.entities.response.RawBus
import com.welmeria.data.entities.response.RawBusStation
import com.welmeria.data.entities.response.RawClass
import com.welmeria.data.entities.response.RawClassRoutine
import com.welmeria.data.entities.response.RawDigitalClass
import com.welmeria.data.entities.response.RawDigitalContent
import com.welmeria.data.entities.response.RawDigitalSubject
import com.welmeria.data.entities.response.RawDressCode
import com.welmeria.data.entities.response.RawDriverBus
import com.welmeria.data.entities.response.RawEvent
import com.welmeria.data.entities.response.RawExamRoutine
import com.welmeria.data.entities.response.RawLeaveRequest
import com.welmeria.data.entities.response.RawMenu
import com.welmeria.data.entities.response.RawMessageUser
import com.welmeria.data.entities.response.RawMessages
import com.welmeria.data.entities.response.RawNotice
import com.welmeria.data.entities.response.RawNotification
import com.welmeria.data.entities.response.RawOnlineClass
import com.welmeria.data.entities.response.RawProfile
import com.welmeria.data.entities.response.RawReadingMaterial
import com.welmeria.data.entities.response.RawSchedule
import com.welmeria.data.entities.response.RawSchoolProfile
import com.welmeria.data.entities.response.RawSection
import com.welmeria.data.entities.response.RawSession
import com.welmeria.data.entities.response.RawSubject
import com.welmeria.data.entities.response.RawTeacher
import com.welmeria.data.entities.response.RawVirtualClass
import com.welmeria.data.entities.response.core.ApiResponse
import com.welmeria.data.entities.response.core.AppErrorException
import com.welmeria.data.store.Store
import com.welmeria.domain.common.Constant
import com.welmeria.domain.entities.SessionEntity
import com.welmeria.domain.entities.params.AssignmentCreateParams
import com.welmeria.domain.entities.params.AssignmentReviewParams
import com.welmeria.domain.entities.params.FileContentContentType
import com.welmeria.domain.entities.params.FileContentParams
import com.welmeria.domain.entities.params.OnlineClassCreateParams
import com.welmeria.domain.entities.params.ReadingMaterialCreateParams
import com.welmeria.domain.entities.params.VirtualClassCreateParams
import io.reactivex.Single
import javax.inject.Singleton
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Holds the ApiService and the session store and no mutable state of its own. Every public method
 * builds a fresh Single, so no call order is required, except that session-based methods fail
 * until a session has been saved under the key read in getSession.
 */
@Singleton
class ApiServiceProxy constructor(private val apiService: ApiService, private val sessionStore: Store.DiskStore<String, SessionEntity>) {

    /**
     * Emits the session stored under "SESSION_CACHE". When the store emits nothing, the Optional
     * stays empty and orElseThrow turns it into an HTTP 401 AppErrorException whose message is
     * filled with "Session". The callers below run their request inside flatMap after this, so a
     * missing session stops them before any network call.
     */
    private fun getSession(): Single<SessionEntity> {
        // The Optional wrapping lets an empty store become a value that toSingle can emit; the
        // absence is then reported as the app's own error instead of a generic no-element failure.
        return sessionStore.getSingular("SESSION_CACHE")
            .map { Optional.of(it) }
            .defaultIfEmpty(Optional.empty())
            .toSingle()
            .map {
                it.orElseThrow {
                    AppErrorException.httpError(
                        401,
                        String.format(Constant.Message.DATA_NOT_AVAILABLE.message, "Session")
                    )
                }
            }
    }

    /**
     * Returns a non-null value unchanged and throws a no-content AppErrorException for null. It is
     * used on whole ApiResponse objects and on single data objects. The name fills the
     * DATA_NOT_AVAILABLE message; a null name is passed to String.format as it stands.
     */
    private fun <I> requireOrThrow(value: I?, name: String? = "Required data"): I {
        if (value != null) return value
        throw AppErrorException.noContent(
            String.format(Constant.Message.DATA_NOT_AVAILABLE.message, name)
        )
    }

    /**
     * The list overload is stricter: both null and an empty list throw. For example, getBooks
     * receiving data = [] fails with a no-content error named "Books", while getNotice, which maps
     * data directly, passes an empty list through.
     */
    private fun <I> requireOrThrow(value: List<I>?, name: String? = "Required data"): List<I> {
        if (!value.isNullOrEmpty()) return value
        throw AppErrorException.noContent(
            String.format(Constant.Message.DATA_NOT_AVAILABLE.message, name)
        )
    }

    /**
     * A numeric claim of the session's token, 0 when the token or the claim is missing.
     */
    private fun idClaim(session: SessionEntity, claim: String): Long =
        AuthUtils.parseToken(session.accessToken).orElse(null)?.getClaim(claim)?.asLong() ?: 0L

    /**
     * Passes the whole ApiResponse through, unchecked. Saving the returned session to the store is
     * not done here, so getSession only succeeds after some other code has stored it.
     */
    fun login(params: RawSignInParams): Single<ApiResponse<RawSession>> {
        return apiService.login(params)
    }

    fun logout(): Single<ApiResponse<Any>> {
        return apiService.logout()
    }

    /**
     * The data field is returned without a null or empty check, unlike the requireOrThrow-based
     * getters further down.
     */
    fun getMenus(): Single<List<RawMenu>> {
        return apiService.getMenus()
            .map { it.data }
    }

    /**
     * The service result is returned as is, with no data field to unwrap.
     */
    fun getEvents(): Single<List<RawEvent>> {
        return apiService.getEvents()
    }

    fun getNotifications(): Single<List<RawNotification>> {
        return apiService.getNotifications().map { it.data }
    }

    fun getNotice(): Single<List<RawNotice>> {
        return apiService.getNotice().map { it.data }
    }

    fun getAssignments(): Single<List<RawAssignment>> {
        return apiService.getAssignment()
            .map { it.data }
    }

    /**
     * The file body is typed multipart/form-data, and the content type picks both the endpoint and
     * the form field name ("assignment_file", "file" or "reading_material"). The part always
     * carries the file's own name. The when has no else, so a new FileContentContentType constant
     * will not compile until it is handled here.
     */
    fun uploadFile(fileContents: FileContentParams): Single<ApiResponse<String>> {
        val requestFile = fileContents.file.asRequestBody("multipart/form-data".toMediaType())
        return when(fileContents.contentType){
            FileContentContentType.ASSIGNMENT -> apiService
                .uploadAssignmentFile(MultipartBody.Part.createFormData("assignment_file", fileContents.file.name, requestFile))
            FileContentContentType.ASSIGNMENT_ANSWER -> apiService
                .uploadAssignmentAnswerFile(MultipartBody.Part.createFormData("file", fileContents.file.name, requestFile))
            FileContentContentType.READING_MATERIAL -> apiService
                .uploadReadingMaterialFile(MultipartBody.Part.createFormData("reading_material", fileContents.file.name, requestFile))
        }
    }

    /**
     * The two ids are read and then cleared on the caller's object before it is sent, so the
     * request body goes out with both ids null and the caller's params stay changed afterwards.
     */
    fun uploadAssignmentAnswer(uploadParams: RawAssignmentUploadParams): Single<ApiResponse<String>> {
        val answerId: String? = uploadParams.assignmentAnswerId
        val assignmentId: String? = uploadParams.assignmentId
        uploadParams.assignmentAnswerId = null
        uploadParams.assignmentId = null
        // An answer id means an existing answer is re-uploaded, and the assignment id is then
        // ignored. Without it, a first upload is made against the assignment id, and "" is sent
        // when that is also null. For example, answerId = null and assignmentId = "7" calls
        // uploadAssignmentAnswer("7", params).
        return if (answerId != null) {
            apiService.reUploadAssignmentAnswer(answerId, uploadParams)
        } else {
            apiService.uploadAssignmentAnswer(assignmentId ?: "", uploadParams)
        }
    }

    fun getVirtualClass(): Single<List<RawVirtualClass>> {
        return apiService.getVirtualClass().map { it.data }
    }

    fun getOnlineClass(): Single<List<RawOnlineClass>> {
        return apiService.getOnlineClass().map { it.data }
    }

    fun getDigitalClasses(): Single<List<RawDigitalClass>> {
        // From here on, most list getters route data through requireOrThrow, so an empty list
        // reaches the subscriber as an error, not as an empty result.
        return apiService.getDigitalClasses().map { requireOrThrow(it.data, "Digital Class") }
    }

    fun getDigitalSubjects(params: RawDigitalSubjectParams): Single<List<RawDigitalSubject>> {
        // Only classId is taken from the params object; the rest of it is not sent.
        return apiService.getDigitalSubjects(params.classId)
            .map { requireOrThrow(it.data, "Digital Subject") }
    }

    fun getDigitalContents(params: RawDigitalContentParams): Single<List<RawDigitalContent>> {
        return apiService.getDigitalContents(params.classId, params.subjectId)
            .map { requireOrThrow(it.data, "Digital Content") }
    }

    fun getSchoolSchedule(): Single<List<RawSchedule>> {
        return apiService.getSchedules().map { requireOrThrow(it.data, "School schedules") }
    }

    fun getAlbum(): Single<List<RawAlbum>> {
        return apiService.getAlbums().map { requireOrThrow(it.data, "Albums") }
    }

    fun getReadingMaterial(): Single<List<RawReadingMaterial>> {
        return apiService.getReadingMaterial().map { requireOrThrow(it.data, "Reading Material") }
    }

    /**
     * Copies the domain fields into the raw body, with sectionId becoming section. The response is
     * checked only for null, so a non-null response passes whatever its data holds.
     */
    fun createReadingMaterial(params: ReadingMaterialCreateParams): Single<ApiResponse<Any>> {
        return apiService.createReadingMaterial(RawReadingMaterialCreateParams(
            title = params.title,
            subjectId = params.subjectId,
            classId = params.classId,
            section = params.sectionId,
            link = params.link,
            content = params.content
        )).map { requireOrThrow(it, "Reading Material") }
    }

    /**
     * Same field mapping as createReadingMaterial; the id selects the record to update.
     */
    fun updateReadingMaterial(id: Long, params: ReadingMaterialCreateParams): Single<ApiResponse<Any>> {
        return apiService.updateReadingMaterial(id, RawReadingMaterialCreateParams(
            title = params.title,
            subjectId = params.subjectId,
            classId = params.classId,
            section = params.sectionId,
            link = params.link,
            content = params.content
        )).map { requireOrThrow(it, "Reading Material") }
    }

    fun deleteReadingMaterial(id: Long): Single<ApiResponse<Any>> {
        return apiService.deleteReadingMaterial(id).map { requireOrThrow(it, "Reading Material") }
    }

    fun getBooks(): Single<List<RawBooks>> {
        return apiService.getBooks().map { requireOrThrow(it.data, "Books") }
    }

    fun getSchoolProfile(): Single<RawSchoolProfile> {
        // The whole response is null-checked, but its data field is returned without its own
        // check.
        return apiService.getSchoolProfile().map { requireOrThrow(it, "School Profile").data }
    }

    fun getProfile(): Single<RawProfile> {
        // Written inside flatMap and read in the later map. The map runs only after flatMap's
        // inner request emits, so it always sees the value set for the current subscription.
        var id = 0L
        return getSession()
            .flatMap {
                // The user id is the token's "id" claim; a missing token or claim leaves 0.
                id = idClaim(it, "id")
                apiService.getProfile()
            }
            .map {
                // userId is set only when data is present; a null data field skips this step and
                // then fails in requireOrThrow with "Profile".
                it.data?.apply {
                    userId = id.toLong()
                }
                requireOrThrow(it.data, "Profile")
            }
    }

    fun getClassRoutine(): Single<List<RawClassRoutine>> {
        return apiService.getClassRoutine().map { requireOrThrow(it.data, "Class Routine") }
    }

    fun getExamRoutine(): Single<List<RawExamRoutine>> {
        return apiService.getExamRoutine().map { requireOrThrow(it.data, "Exam Routine") }
    }

    fun getDressCode(): Single<List<RawDressCode>> {
        return apiService.getDressCodes().map { requireOrThrow(it.data, "Dress Codes") }
    }

    fun getFeaturedImages(): Single<List<String>> {
        // Flattens each image entry to its url; an empty response gives an empty list, and there
        // is no null check.
        return apiService.getFeaturedImages().map { images -> images.map { it.url } }
    }

    fun getBuses(): Single<List<RawBus>> {
        return apiService.getBuses().map { requireOrThrow(it.data, "Buses") }
    }

    fun getBusRoutes(busId: Long): Single<List<RawBusStation>> {
        return apiService.getBusStations(busId).map { requireOrThrow(it.data, "Bus routes") }
    }

    fun getDriverBuses(): Single<List<RawDriverBus>> {
        return apiService.getDriversBuses().map { requireOrThrow(it.data, "Bus") }
    }

    fun getConversations(): Single<List<RawMessages>> {
        return apiService.getConversations().map { requireOrThrow(it.data, "Messages") }
    }

    fun getConversation(id: Long): Single<List<RawMessages>> {
        return apiService.getConversation(id).map { requireOrThrow(it.data, "Message") }
    }

    /**
     * Both filters are optional and are forwarded as given, null included.
     */
    fun getConversationOpponents(classId: Long? = null, sectionId: Long? = null): Single<List<RawMessageUser>> {
        return apiService.getConversationOpponent(classId, sectionId)
            .map { requireOrThrow(it.data, "Opponents") }
    }

    fun createMessage(params: RawMessageParams): Single<ApiResponse<RawMessages>> {
        // Without an attachment, the receiver and the message text go through the plain call, with
        // a null message sent as "".
        return if (params.content == null) {
            apiService.createMessage(params.receiver, params.message ?: "")
        } else {
            // With an attachment, each value becomes its own multipart part: the message and the
            // receiver's string form as text/plain bodies, and the file as a form-data part named
            // "content" under its file name.
            val textType = "text/plain".toMediaType()
            val messageRequestBody = (params.message ?: "").toRequestBody(textType)
            val recipientRequestBody = params.receiver.toString().toRequestBody(textType)
            val fileRequestBody = params.content.asRequestBody(MultipartBody.FORM)
            val contentPart = MultipartBody.Part
                .createFormData("content", params.content.name ?: "", fileRequestBody)
            apiService.createMessage(recipientRequestBody, messageRequestBody, contentPart)
        }
    }

    fun changePassword(params: RawPasswordUpdateParams): Single<ApiResponse<Any>> {
        return apiService.changePassword(params)
    }

    /**
     * The session is fetched first (a 401 when none is stored); the school and user ids come from
     * its token. The non-null response is returned as the list itself, not its data field.
     */
    fun getTeachers(): Single<List<RawTeacher>> {
        return getSession()
            .flatMap { apiService.getTeachers(idClaim(it, "schoolid"), idClaim(it, "id")) }
            .map { requireOrThrow(it, "Teachers") }
    }

    /**
     * The following create, update and delete methods share one shape: they map the domain params
     * to the raw body, with time becoming deadlineTime for assignments and sectionId becoming
     * section for classes, and they null-check only the response object.
     */
    fun getSubjects(): Single<List<RawSubject>> {
        return apiService.getSubjects().map { requireOrThrow(it.data, "Subjects") }
    }

    fun createAssignments(params: AssignmentCreateParams): Single<ApiResponse<Any>> {
        return apiService.createAssignment(RawAssignmentCreateParams(
            title = params.title,
            description = params.description,
            subjectId = params.subjectId,
            classId = params.classId,
            sectionId = params.sectionId,
            dateEnglish = params.dateEnglish,
            dateNepali = params.dateNepali,
            deadlineTime = params.time,
            assignmentContents = params.assignmentContents
        )).map { requireOrThrow(it, "Assignments") }
    }

    fun updateAssignments(id: Long, params: AssignmentCreateParams): Single<ApiResponse<Any>> {
        return apiService.updateAssignment(id, RawAssignmentCreateParams(
            title = params.title,
            description = params.description,
            subjectId = params.subjectId,
            classId = params.classId,
            sectionId = params.sectionId,
            dateEnglish = params.dateEnglish,
            dateNepali = params.dateNepali,
            deadlineTime = params.time,
            assignmentContents = params.assignmentContents
        )).map { requireOrThrow(it, "Assignments") }
    }

    fun deleteAssignments(id: Long): Single<ApiResponse<Any>> {
        return apiService.deleteAssignment(id).map { requireOrThrow(it, "Assignments") }
    }

    /**
     * The English and Nepali class dates are forwarded as separate fields and are not converted
     * here.
     */
    fun createOnlineClass(params: OnlineClassCreateParams): Single<ApiResponse<Any>> {
        return apiService.createOnlineClass(RawOnlineClassCreateParams(
            title = params.title,
            description = params.description,
            meetingLink = params.meetingLink,
            subjectId = params.subjectId,
            classId = params.classId,
            section = params.sectionId,
            classDateEng = params.classDateEnglish,
            classDateNep = params.classDateNepali,
            classTime = params.classTime
        )).map { requireOrThrow(it, "Online Class") }
    }

    fun updateOnlineClass(id: Long, params: OnlineClassCreateParams): Single<ApiResponse<Any>> {
        return apiService.updateOnlineClass(id, RawOnlineClassCreateParams(
            title = params.title,
            description = params.description,
            meetingLink = params.meetingLink,
            subjectId = params.subjectId,
            classId = params.classId,
            section = params.sectionId,
            classDateEng = params.classDateEnglish,
            classDateNep = params.classDateNepali,
            classTime = params.classTime
        )).map { requireOrThrow(it, "Online Class") }
    }

    fun deleteOnlineClass(id: Long): Single<ApiResponse<Any>> {
        return apiService.deleteOnlineClass(id).map { requireOrThrow(it, "Online Class") }
    }

    /**
     * The domain link field is sent as meetingLink. Unlike online classes, no date or time fields
     * are carried.
     */
    fun createVirtualClass(params: VirtualClassCreateParams): Single<ApiResponse<Any>> {
        return apiService.createVirtualClass(RawVirtualClassCreateParams(
            title = params.title,
            description = params.description,
            meetingLink = params.link,
            subjectId = params.subjectId,
            classId = params.classId,
            section = params.sectionId
        )).map { requireOrThrow(it, "Virtual Class") }
    }

    fun updateVirtualClass(id: Long, params: VirtualClassCreateParams): Single<ApiResponse<Any>> {
        return apiService.updateVirtualClass(id, RawVirtualClassCreateParams(
            title = params.title,
            description = params.description,
            meetingLink = params.link,
            subjectId = params.subjectId,
            classId = params.classId,
            section = params.sectionId
        )).map { requireOrThrow(it, "Virtual Class") }
    }

    fun deleteVirtualClass(id: Long): Single<ApiResponse<Any>> {
        return apiService.deleteVirtualClass(id).map { requireOrThrow(it, "Virtual Class") }
    }

    fun getAssignmentAnswers(): Single<List<RawAssignmentAnswer>> {
        return apiService.getAssignmentAnswers().map { requireOrThrow(it.data, "Assignments answer") }
    }

    /**
     * Returns one answer object; only a null data field fails, under the name "Assignment answer".
     */
    fun getAssignmentAnswerByAssignment(assignmentId: String): Single<RawAssignmentAnswer> {
        return apiService.getAssignmentAnswerByAssignment(assignmentId)
            .map { requireOrThrow(it.data, "Assignment answer") }
    }

    /**
     * Chooses the calls by which inputs are present. If the review is null or empty, only the
     * status is changed, so when both are empty a status change with "" is sent. If only the
     * status is empty, only the review is posted. When both are present, both requests are made.
     */
    fun reviewAssignment(params: AssignmentReviewParams): Single<ApiResponse<Any>> {
        return when {
            params.review.isNullOrEmpty() -> apiService.changeAssignmentStatus(
                params.assignmentAnswerId,
                RawAssignmentStatusParams(params.status ?: "")
            )
            params.status.isNullOrEmpty() -> apiService.reviewAssignmentAnswers(
                params.assignmentAnswerId,
                RawAssignmentAnswerReviewParams(params.review ?: "")
            )
            else -> {
                // zip waits for both requests and keeps only the status-change response, dropping
                // the review response. An error from either request fails the combined Single.
                Single.zip(
                    apiService.changeAssignmentStatus(
                        params.assignmentAnswerId,
                        RawAssignmentStatusParams(params.status ?: "")
                    ),
                    apiService.reviewAssignmentAnswers(
                        params.assignmentAnswerId,
                        RawAssignmentAnswerReviewParams(params.review ?: "")
                    )
                ) { t1, _ -> t1 }
            }

        }
    }

    fun getClasses(): Single<List<RawClass>> {
        return apiService.getClasses().map { requireOrThrow(it.data, "Class") }
    }

    /**
     * Uses a separate endpoint from getClasses but the same element type and the same empty-list
     * check.
     */
    fun getAdmissionClasses(): Single<List<RawClass>> {
        return apiService.getAdmissionClasses().map { requireOrThrow(it.data, "Class") }
    }

    fun postOnlineAdmission(params: RawOnlineAdmissionParams): Single<ApiResponse<Any>> {
        return apiService.postOnlineAdmission(params)
    }

    fun getSections(classId: Long): Single<List<RawSection>> {
        return apiService.getSections(classId).map { requireOrThrow(it.data, "Section") }
    }

    /**
     * The date string is forwarded unchanged, and the data list is not checked, so no records
     * gives an empty list.
     */
    fun getAttendance(classId: Long, sectionId: Long, date: String): Single<List<RawAttendanceRecords>> {
        return apiService.getAttendanceRecord(classId, sectionId, date).map { it.data }
    }

    fun searchAttendance(startDate: String, endDate: String): Single<List<RawAttendanceRecords>> {
        // Each date is wrapped in single quotes before sending: a start date s becomes the string
        // 's'. Any other formatting stays the caller's responsibility.
        return apiService.getSearchAttendanceRecord("'$startDate'", "'$endDate'").map { it.data }
    }

    fun getAttendanceStudents(classId: Long, sectionId: Long): Single<List<RawAttendance>> {
        return apiService.getAttendanceStudents(classId, sectionId).map { it.data }
    }

    /**
     * The response is returned unchecked with Unit as its payload type, unlike the Any-typed
     * create calls.
     */
    fun createAttendance(params: RawAttendanceParams): Single<ApiResponse<Unit>> {
        return apiService.createAttendance(params)
    }

    fun createLeaveRequests(params: RawLeaveApplicationParams): Single<ApiResponse<Any>> {
        return apiService.createLeaveRequests(params)
    }

    /**
     * The id selects the application, and the status change itself comes from the params body.
     */
    fun changeLeaveRequestsStatus(leaveApplicationId: Long, params: RawLeaveApplicationStatusChangeParams): Single<ApiResponse<Any>> {
        return apiService.changeLeaveRequestsStatus(leaveApplicationId, params)
    }

    /**
     * As with the other checked lists, having no leave requests is reported as a no-content error.
     */
    fun getLeaveRequests(): Single<List<RawLeaveRequest>> {
        return apiService.getLeaveRequests().map { requireOrThrow(it.data, "Leave Requests") }
    }

    /**
     * This runs only once a session exists. The school and user ids on the caller's params are
     * set in place from the session's token before the request is sent.
     */
    fun createSuggestion(params: RawAppreciationParams): Single<ApiResponse<Any>> {
        return getSession()
            .flatMap {
                // A token with no "schoolid" or "id" claim does not stop the request here; the
                // zero fallback from idClaim is sent.
                params.schoolId = idClaim(it, "schoolid")
                params.userId = idClaim(it, "id")
                apiService.createSuggestion(params)
            }
    }

    /**
     * Like createSuggestion, this requires a stored session and sets schoolId and userId on the
     * caller's params from its token before sending.
     */
    fun createAppreciation(params: RawAppreciationParams): Single<ApiResponse<Any>> {
        return getSession()
            .flatMap {
                // The same zero fallback applies here, and the caller's params stay changed after
                // the call, as in createSuggestion.
                params.schoolId = idClaim(it, "schoolid")
                params.userId = idClaim(it, "id")
                apiService.createAppreciation(params)
            }
    }
}
