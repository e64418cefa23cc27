/*
 * Declares the school server's HTTP endpoints as a Retrofit interface, from which Retrofit builds
 * the implementation at runtime. Each method returns an RxJava Single that makes its request only
 * when subscribed, then emits the parsed body once or fails. Most /api routes wrap their payload
 * in ApiResponse, while the /public event, featured-image, student and teacher lists come back as
 * bare lists. Every path starts with a slash, so it resolves against the host root of the base URL
 * and drops any path the base URL has. Request bodies and responses go through whatever converter
 * the Retrofit instance is built with.
 */
package com.welmeria.data.api.retrofit.server

import com.welmeria.data.entities.RawAppreciationParams
import com.welmeria.data.entities.request.RawAssignmentAnswerReviewParams
import com.welmeria.data.entities.request.RawAssignmentCreateParams
import com.welmeria.data.entities.request.RawAssignmentStatusParams
import com.welmeria.data.entities.request.RawAssignmentUploadParams
import com.welmeria.data.entities.request.RawAttendanceParams
import com.welmeria.data.entities.request.RawLeaveApplicationParams
import com.welmeria.data.entities.request.RawLeaveApplicationStatusChangeParams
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
import com.welmeria.data.entities.response.RawFeatureImage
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

import io.reactivex.Single

import javax.inject.Singleton

import kotlin.Unit

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * No method has a body: adding an endpoint means declaring a method with an HTTP verb annotation
 * and annotated parameters, and Retrofit checks those annotations when the proxy first sees the
 * method.
 */
@Singleton
interface ApiService {

    /**
     * The credentials go in the request body, and the session comes back inside the ApiResponse
     * wrapper.
     */
    @POST("/api/users/login")
    fun login(@Body params: RawSignInParams): Single<ApiResponse<RawSession>>

    /**
     * This returns a bare list with no ApiResponse wrapper, so callers unwrap it differently from
     * the /api routes.
     */
    @GET("/public/event/list")
    fun getEvents(): Single<List<RawEvent>>

    @GET("/public/featured/img")
    fun getFeaturedImages(): Single<List<RawFeatureImage>>

    @GET("/api/profile")
    fun getProfile(): Single<ApiResponse<RawProfile>>

    @GET("/api/profile/school")
    fun getSchoolProfile(): Single<ApiResponse<RawSchoolProfile>>

    /**
     * Logout is a GET with no parameters; the wrapped payload is typed as Any because its contents
     * are not read here.
     */
    @GET("/api/logout")
    fun logout(): Single<ApiResponse<Any>>

    @POST("/public/student/listbyclass")
    @FormUrlEncoded
    fun getStudentsByClass(
        @Field("class_id") classId: Long,
        @Field("section_id") sectionId: Long? = null,
        @Field("school_id") schoolId: Long,
        @Field("user_id") userId: Long
    ): Single<List<RawAttendance>>

    /**
     * The school and user ids travel in the form body, not in the path or query.
     */
    @POST("/public/teacher/clist")
    @FormUrlEncoded
    fun getTeachers(
        @Field("school_id") schoolId: Long,
        @Field("user_id") userId: Long
    ): Single<List<RawTeacher>>

    /**
     * Takes the same parameter type as createSuggestion; the two differ only in path.
     */
    @POST("/public/post/appreciation")
    fun createAppreciation(
        @Body params: RawAppreciationParams
    ): Single<ApiResponse<Any>>

    /**
     * Posts a suggestion with the same body shape as an appreciation.
     */
    @POST("/public/post/suggestion")
    fun createSuggestion(
        @Body params: RawAppreciationParams
    ): Single<ApiResponse<Any>>

    @GET("/api/subjects")
    fun getSubjects(): Single<ApiResponse<List<RawSubject>>>

    /**
     * Retrofit substitutes classId into the {classId} path segment, so a value of 4 requests
     * /api/classs/section/4.
     */
    @GET("/api/classs/section/{classId}")
    fun getSections(
        @Path("classId") classId: Long
    ): Single<ApiResponse<List<RawSection>>>

    @GET("/api/classs")
    fun getClasses(): Single<ApiResponse<List<RawClass>>>

    /**
     * Returns the same RawClass type as getClasses but from the admission route.
     */
    @GET("/api/newadmission/class_list")
    fun getAdmissionClasses(): Single<ApiResponse<List<RawClass>>>

    @POST("/api/newadmission")
    fun postOnlineAdmission(
        @Body params: RawOnlineAdmissionParams
    ): Single<ApiResponse<Any>>

    @GET("/api/classroutine")
    fun getClassRoutine(): Single<ApiResponse<List<RawClassRoutine>>>

    @GET("/api/examroutine")
    fun getExamRoutine(): Single<ApiResponse<List<RawExamRoutine>>>

    /**
     * The wrapped payload is typed Unit because only success or failure matters to callers.
     */
    @POST("/api/studentattendance/take")
    fun createAttendance(
        @Body params: RawAttendanceParams
    ): Single<ApiResponse<Unit>>

    /**
     * The query keys are "class" and "section": classId 3 with sectionId 7 requests
     * list_all_students?class=3&section=7.
     */
    @GET("/api/studentattendance/list_all_students")
    fun getAttendanceStudents(
        @Query("class") classId: Long,
        @Query("section") sectionId: Long
    ): Single<ApiResponse<List<RawAttendance>>>

    /**
     * The date string is sent verbatim, so the caller must already format it the way the server
     * expects.
     */
    @GET("/api/studentattendance/history")
    fun getAttendanceRecord(
        @Query("class") classId: Long,
        @Query("section") sectionId: Long,
        @Query("attendance_date") date: String
    ): Single<ApiResponse<List<RawAttendanceRecords>>>

    /**
     * Only a date range is sent; no class or section is passed.
     */
    @GET("/api/studentattendance/student_history")
    fun getSearchAttendanceRecord(
        @Query("start_date") startDate: String,
        @Query("end_date") endDate: String
    ): Single<ApiResponse<List<RawAttendanceRecords>>>

    @GET("/api/readingmaterials")
    fun getReadingMaterial(): Single<ApiResponse<List<RawReadingMaterial>>>

    @POST("/api/readingmaterials/save")
    fun createReadingMaterial(
        @Body params: RawReadingMaterialCreateParams
    ): Single<ApiResponse<Any>>

    /**
     * Create and update share the save path: update adds the id segment and uses PUT instead of
     * POST, with the same body type.
     */
    @PUT("/api/readingmaterials/save/{id}")
    fun updateReadingMaterial(
        @Path("id") id: Long,
        @Body params: RawReadingMaterialCreateParams
    ): Single<ApiResponse<Any>>

    /**
     * The id goes in the path, and the call has no body.
     */
    @DELETE("/api/readingmaterials/remove/{id}")
    fun deleteReadingMaterial(
        @Path("id") id: Long
    ): Single<ApiResponse<Any>>

    @Multipart
    @POST("/api/readingmaterials/upload_reading_material_content")
    fun uploadReadingMaterialFile(
        @Part file: MultipartBody.Part
    ): Single<ApiResponse<String>>

    /**
     * Lists assignments; the save, update and remove routes below follow the same id-in-path
     * pattern as reading materials.
     */
    @GET("/api/assignments")
    fun getAssignment(): Single<ApiResponse<List<RawAssignment>>>

    @POST("/api/assignments/save")
    fun createAssignment(
        @Body params: RawAssignmentCreateParams
    ): Single<ApiResponse<Any>>

    @PUT("/api/assignments/save/{id}")
    fun updateAssignment(
        @Path("id") id: Long,
        @Body params: RawAssignmentCreateParams
    ): Single<ApiResponse<Any>>

    @DELETE("/api/assignments/remove/{id}")
    fun deleteAssignment(
        @Path("id") id: Long
    ): Single<ApiResponse<Any>>

    /**
     * This is a separate multipart upload; its String payload comes back in the ApiResponse.
     */
    @Multipart
    @POST("/api/assignments/upload_assignment_file")
    fun uploadAssignmentFile(
        @Part file: MultipartBody.Part
    ): Single<ApiResponse<String>>

    @Multipart
    @POST("/api/assignmentanswers/upload_assignment_answer_file")
    fun uploadAssignmentAnswerFile(
        @Part file: MultipartBody.Part
    ): Single<ApiResponse<String>>

    /**
     * The parameter named assignmentId fills the {assignmentAnswerId} segment, so callers must
     * pass the answer's id here, and the request uses PUT.
     */
    @PUT("/api/assignmentanswers/resubmit/{assignmentAnswerId}")
    fun reUploadAssignmentAnswer(
        @Path("assignmentAnswerId") assignmentId: String,
        @Body uploadParams: RawAssignmentUploadParams
    ): Single<ApiResponse<String>>

    /**
     * The first submission is a POST keyed by the assignment id, while resubmission above is a PUT
     * keyed by the answer id; both take the same body type.
     */
    @POST("/api/assignmentanswers/submit/{assignmentId}")
    fun uploadAssignmentAnswer(
        @Path("assignmentId") assignmentId: String,
        @Body uploadParams: RawAssignmentUploadParams
    ): Single<ApiResponse<String>>

    /**
     * Assignment and answer ids are typed String in these routes, unlike the Long ids used
     * elsewhere.
     */
    @GET("/api/assignments/get_answer_by_assignment/{assignmentId}")
    fun getAssignmentAnswerByAssignment(
        @Path("assignmentId") assignmentId: String
    ): Single<ApiResponse<RawAssignmentAnswer>>

    @GET("/api/assignmentanswers")
    fun getAssignmentAnswers(): Single<ApiResponse<List<RawAssignmentAnswer>>>

    /**
     * Status changes and reviews both address one answer by id in the path and differ in route and
     * body type.
     */
    @POST("/api/assignmentanswers/change_status/{answerId}")
    fun changeAssignmentStatus(
        @Path("answerId") answerId: String,
        @Body params: RawAssignmentStatusParams
    ): Single<ApiResponse<Any>>

    /**
     * Sends the review body for one answer.
     */
    @POST("/api/assignmentanswers/change_review/{answerId}")
    fun reviewAssignmentAnswers(
        @Path("answerId") answerId: String,
        @Body params: RawAssignmentAnswerReviewParams
    ): Single<ApiResponse<Any>>

    // Online classes

    @GET("/api/onlineclasses")
    fun getOnlineClass(): Single<ApiResponse<List<RawOnlineClass>>>

    /**
     * Online classes use the same save, save/{id} and remove/{id} layout as assignments and
     * reading materials.
     */
    @POST("/api/onlineclasses/save")
    fun createOnlineClass(
        @Body params: RawOnlineClassCreateParams
    ): Single<ApiResponse<Any>>

    @PUT("/api/onlineclasses/save/{id}")
    fun updateOnlineClass(
        @Path("id") id: Long,
        @Body params: RawOnlineClassCreateParams
    ): Single<ApiResponse<Any>>

    @DELETE("/api/onlineclasses/remove/{id}")
    fun deleteOnlineClass(
        @Path("id") id: Long
    ): Single<ApiResponse<Any>>

    /**
     * The read-only lists from here on take no parameters and return wrapped lists.
     */
    @GET("/api/booklist")
    fun getBooks(): Single<ApiResponse<List<RawBooks>>>

    @GET("/api/notices")
    fun getNotice(): Single<ApiResponse<List<RawNotice>>>

    @GET("/api/dresscodes")
    fun getDressCodes(): Single<ApiResponse<List<RawDressCode>>>

    @GET("/api/schoolschedule")
    fun getSchedules(): Single<ApiResponse<List<RawSchedule>>>

    @GET("/api/virtualclass")
    fun getVirtualClass(): Single<ApiResponse<List<RawVirtualClass>>>

    /**
     * Virtual classes repeat the create, update and delete pattern with their own parameter type.
     */
    @POST("/api/virtualclass/save")
    fun createVirtualClass(
        @Body params: RawVirtualClassCreateParams
    ): Single<ApiResponse<Any>>

    @PUT("/api/virtualclass/save/{id}")
    fun updateVirtualClass(
        @Path("id") id: Long,
        @Body params: RawVirtualClassCreateParams
    ): Single<ApiResponse<Any>>

    @DELETE("/api/virtualclass/remove/{id}")
    fun deleteVirtualClass(
        @Path("id") id: Long
    ): Single<ApiResponse<Any>>

    @GET("/api/albumgallery")
    fun getAlbums(): Single<ApiResponse<List<RawAlbum>>>

    /**
     * The stations belong to the bus whose id fills the path.
     */
    @GET("/api/buses/stations/{busId}")
    fun getBusStations(
        @Path("busId") busId: Long
    ): Single<ApiResponse<List<RawBusStation>>>

    @GET("/api/buses")
    fun getBuses(): Single<ApiResponse<List<RawBus>>>

    @GET("/api/digitalclasses")
    fun getDigitalClasses(): Single<ApiResponse<List<RawDigitalClass>>>

    /**
     * gradeId is sent under the query key class_id.
     */
    @GET("/api/digitalsubjects")
    fun getDigitalSubjects(
        @Query("class_id") gradeId: Long
    ): Single<ApiResponse<List<RawDigitalSubject>>>

    /**
     * Both ids go in the query string, so 2 and 5 give digitalcontents?class_id=2&subject_id=5.
     */
    @GET("/api/digitalcontents")
    fun getDigitalContents(
        @Query("class_id") gradeId: Long,
        @Query("subject_id") subjectId: Long
    ): Single<ApiResponse<List<RawDigitalContent>>>

    @GET("/api/notifications")
    fun getNotifications(): Single<ApiResponse<List<RawNotification>>>

    @GET("/api/messages/last")
    fun getConversations(): Single<ApiResponse<List<RawMessages>>>

    @GET("/api/messages/opponent")
    fun getConversationOpponent(
        @Query("class") classId: Long? = null,
        @Query("section") sectionId: Long? = null
    ): Single<ApiResponse<List<RawMessageUser>>>

    /**
     * This form-encoded overload posts text only, with the message in the "title" field and the
     * receiver in "to".
     */
    @POST("/api/messages/send")
    @FormUrlEncoded
    fun createMessage(
        @Field("to") receiver: Long,
        @Field("title") message: String
    ): Single<ApiResponse<RawMessages>>

    /**
     * This multipart overload shares its path with the form version. Kotlin picks it by parameter
     * types, so receiver and text must be wrapped as RequestBody, while the attachment part
     * carries its own name.
     */
    @POST("/api/messages/send")
    @Multipart
    fun createMessage(
        @Part("to") receiver: RequestBody,
        @Part("title") message: RequestBody,
        @Part messageContent: MultipartBody.Part
    ): Single<ApiResponse<RawMessages>>

    /**
     * Returns the messages of one conversation, selected by the id in the path.
     */
    @GET("/api/messages/all/{id}")
    fun getConversation(
        @Path("id") id: Long
    ): Single<ApiResponse<List<RawMessages>>>

    @GET("/api/bus/driver")
    fun getDriversBuses(): Single<ApiResponse<List<RawDriverBus>>>

    /**
     * Posted as a body, unlike the form-encoded public routes.
     */
    @POST("/api/profile/change_password")
    fun changePassword(
        @Body params: RawPasswordUpdateParams
    ): Single<ApiResponse<Any>>

    @POST("/api/leaverequest/apply")
    fun createLeaveRequests(
        @Body params: RawLeaveApplicationParams
    ): Single<ApiResponse<Any>>

    /**
     * The application id goes in the path, and the new status goes in the body of the PUT.
     */
    @PUT("/api/leaverequest/approve/{id}")
    fun changeLeaveRequestsStatus(
        @Path("id") leaveApplicationId: Long,
        @Body params: RawLeaveApplicationStatusChangeParams
    ): Single<ApiResponse<Any>>

    @GET("/api/leaverequest")
    fun getLeaveRequests(): Single<ApiResponse<List<RawLeaveRequest>>>

    /**
     * Returns the wrapped menu list with no parameters.
     */
    @GET("/api/menu")
    fun getMenus(): Single<ApiResponse<List<RawMenu>>>
}
