/*
 * Holds the endpoint paths as compile-time constants, so they can be used as arguments to Retrofit
 * method annotations and compared against request URLs, as NetworkRequestInterceptor does with
 * LOGIN. Most paths are built by prefixing the private "/api" segment, while the /public ones are
 * written out in full and skip it. Because each path starts with a slash, Retrofit treats it as
 * absolute and keeps only the host of the base URL. Segments in braces are Retrofit path
 * placeholders that a @Path argument of the same name fills in.
 */
package com.welmeria.data.api.retrofit.server

object API {

    /**
     * Changing this prefix moves every derived endpoint at once, but not the /public ones.
     */
    private const val API_VERSION_1 = "/api"


    /**
     * Resolves to "/api/users/login"; NetworkRequestInterceptor matches request URLs against this
     * suffix to skip the session wipe on a 401, so renaming it changes that behaviour.
     */
    const val LOGIN = API_VERSION_1 + "/users/login"

    const val LOGOUT = API_VERSION_1 + "/logout"

    /**
     * Built without the "/api" prefix, like the other /public paths below.
     */
    const val STUDENTS = "/public/student/listbyclass"

    const val TEACHERS = "/public/teacher/clist"

    const val SCHEDULE = API_VERSION_1 + "/schoolschedule"

    const val NOTICE = API_VERSION_1 + "/notices"

    const val LEAVE_REQUESTS = API_VERSION_1 + "/leaverequest"
    const val LEAVE_REQUEST_CREATE = API_VERSION_1 + "/leaverequest/apply"
    /**
     * The {id} placeholder must be filled, so id 7 gives "/api/leaverequest/approve/7".
     */
    const val LEAVE_REQUEST_STATUS_CHANGE = API_VERSION_1 + "/leaverequest/approve/{id}"

    const val ASSIGNMENTS = API_VERSION_1 + "/assignments"
    const val ASSIGNMENT_FILE = API_VERSION_1 + "/assignments/upload_assignment_file"
    const val ASSIGNMENT_ANSWERS = API_VERSION_1 + "/assignmentanswers"
    const val ASSIGNMENT_DELETE = API_VERSION_1 + "/assignments/remove/{id}"
    const val ASSIGNMENT_CREATE = API_VERSION_1 + "/assignments/save"
    const val ASSIGNMENT_CHANGE_STATUS = API_VERSION_1 + "/assignmentanswers/change_status/{answerId}"
    const val ASSIGNMENT_REVIEW_ANSWER = API_VERSION_1 + "/assignmentanswers/change_review/{answerId}"
    const val ASSIGNMENT_ANSWER_BY_ASSIGNMENT = API_VERSION_1 + "/assignments/get_answer_by_assignment/{assignmentId}"
    const val ASSIGNMENT_ANSWER_FILE = API_VERSION_1 + "/assignmentanswers/upload_assignment_answer_file"
    const val ASSIGNMENTS_SUBMIT = API_VERSION_1 + "/assignmentanswers/submit/{assignmentId}"
    const val ASSIGNMENTS_RE_SUBMIT = API_VERSION_1 + "/assignmentanswers/resubmit/{assignmentAnswerId}"

    const val SECTION = API_VERSION_1 + "/classs/section/{classId}"
    const val SUBJECTS = API_VERSION_1 + "/subjects"
    const val CLASS = API_VERSION_1 + "/classs"

    const val CLASS_ROUTINE = API_VERSION_1 + "/classroutine"

    const val EXAM_ROUTINE = API_VERSION_1 + "/examroutine"

    const val MENUS = API_VERSION_1 + "/menu"

    const val CONVERSATION = API_VERSION_1 + "/messages/all/{id}"
    const val CONVERSATION_CREATE = API_VERSION_1 + "/messages/send"
    const val CONVERSATION_OPPONENT = API_VERSION_1 + "/messages/opponent"
    const val CONVERSATIONS = API_VERSION_1 + "/messages/last"

    const val SCHOOL_PROFILE = API_VERSION_1 + "/profile/school"
    const val STUDENT_PROFILE = API_VERSION_1 + "/profile"
    const val CHANGE_PASSWORD = API_VERSION_1 + "/profile/change_password"


    /**
     * These two paths, like FEATURES_IMAGES and EVENTS, live under /public and are not built from
     * the /api prefix.
     */
    const val APPRECIATION_CREATE = "/public/post/appreciation"
    const val SUGGESTION_CREATE = "/public/post/suggestion"

    const val ATTENDANCE_CREATE = API_VERSION_1 + "/studentattendance/take"

    const val ATTENDANCE_RECORD = API_VERSION_1 + "/studentattendance/history"
    const val SEARCH_ATTENDANCE_RECORD = API_VERSION_1 + "/studentattendance/student_history"

    const val ATTENDANCE_STUDENTS = API_VERSION_1 + "/studentattendance/list_all_students"

    const val NOTIFICATIONS = API_VERSION_1 + "/notifications"

    const val ONLINE_CLASS = API_VERSION_1 + "/onlineclasses"
    const val ONLINE_CLASS_CREATE = API_VERSION_1 + "/onlineclasses/save"
    const val ONLINE_CLASS_DELETE = API_VERSION_1 + "/onlineclasses/remove/{id}"

    const val VIRTUAL_CLASS = API_VERSION_1 + "/virtualclass"
    const val VIRTUAL_CLASS_CREATE = API_VERSION_1 + "/virtualclass/save"
    const val VIRTUAL_CLASS_DELETE = API_VERSION_1 + "/virtualclass/remove/{id}"

    const val DIGITAL_CLASS_SUBJECTS = API_VERSION_1 + "/digitalsubjects"
    const val DIGITAL_CLASS_GRADES = API_VERSION_1 + "/digitalclasses"
    const val DIGITAL_CLASS_CONTENTS = API_VERSION_1 + "/digitalcontents"

    const val DRESS_CODE = API_VERSION_1 + "/dresscodes"
    const val BOOKS = API_VERSION_1 + "/booklist"
    const val GALLERY = API_VERSION_1 + "/albumgallery"

    const val BUSES = API_VERSION_1 + "/buses"
    const val BUS_BY_DRIVER = API_VERSION_1 + "/bus/driver"
    /**
     * With busId 3 this yields "/api/buses/stations/3".
     */
    const val BUS_STATIONS = API_VERSION_1 + "/buses/stations/{busId}"

    const val ONLINE_ADMISSION_CREATE = API_VERSION_1 + "/newadmission"
    const val ONLINE_ADMISSION_CLASS = API_VERSION_1 + "/newadmission/class_list"

    const val FEATURES_IMAGES = "/public/featured/img"
    const val EVENTS = "/public/event/list"

    const val READING_MATERIAL = API_VERSION_1 + "/readingmaterials"
    const val READING_MATERIAL_CREATE = API_VERSION_1 + "/readingmaterials/save"
    const val READING_MATERIAL_FILE = API_VERSION_1 + "/readingmaterials/upload_reading_material_content"
    const val READING_MATERIAL_DELETE = API_VERSION_1 + "/readingmaterials/remove/{id}"

}
