/*
 * Part of the stand-in for the school's API server (see StubApiServer): the endpoints. Each reads
 * the in-memory State and the request (signed-in user, role, path/query/body parameters) and answers
 * in the JSON shape of the app's Raw* entities; writes change the State.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import stubs.server.ApiError.Fields;
import stubs.server.StubApiServer.Reply;

/**
 * Serves the school API from one shared in-memory State. register binds each method and path to a
 * handler, and each handler reads the Request, checks it and returns a Reply or throws an
 * ApiError. Validation collects every field message in one Fields object and calls check() once,
 * and the code after check() uses the parsed values as present. Records are JsonObjects kept in
 * named State lists: handlers look them up with state.find, number new ones with state.nextId, and
 * build views with pick or deepCopy so replies hold copies. Access by role and user id is decided
 * by staffOnly, visible, visibleTo and owned, and uploaded files are stored in State and linked by
 * URLs built from baseUrl.
 */
final class Api {

    private static final String STUDENT = "student";
    private static final String TEACHER = "teacher";
    private static final String ADMIN = "admin";
    /**
     * Format of the created and posted_at stamps: local wall time to the second with no zone, for
     * example 14:05:09 after the date. Message stamps use an offset form instead (see
     * sendMessage).
     */
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private final State state;
    private final Jwt jwt;
    private final String baseUrl;
    /**
     * Counter behind the u<n>- prefix that store gives uploaded files. It only grows, so two
     * uploads of a file with the same name get different names, such as u1-a.pdf and u2-a.pdf.
     */
    private int uploads;

    Api(State state, Jwt jwt, String baseUrl) {
        this.state = state;
        this.jwt = jwt;
        this.baseUrl = baseUrl;
    }

    /**
     * A {name} segment in a path is read back in the handler with r.pathId or r.pathParams. Each
     * save endpoint has two routes to one handler: POST passes id null to create a record, and PUT
     * passes the path id, so the handler loads that record and checks who owns it before reading
     * the body.
     */
    void register(StubApiServer s) {
        s.route("POST", "/api/users/login", this::login);
        // Logout changes nothing in State, and this class keeps no record of issued tokens.
        s.route("GET", "/api/logout", r -> Reply.ok("Logged out successfully", null));
        s.route("GET", "/api/profile", this::profile);
        s.route("GET", "/api/profile/school", r -> Reply.ok("School profile", state.school()));
        s.route("POST", "/api/profile/change_password", this::changePassword);
        s.route("GET", "/api/menu", this::menus);

        s.route("GET", "/public/event/list", this::events);
        // The public routes answer with Reply.bare and raw arrays, while the /api routes use
        // Reply.ok with a message.
        s.route("GET", "/public/featured/img", r -> Reply.bare(array(state.list("featured_images"))));
        s.route("POST", "/public/student/listbyclass", this::studentsByClass);
        s.route("POST", "/public/teacher/clist", this::teachers);
        s.route("POST", "/public/post/appreciation", r -> post(r, "appreciations", "Thank you for your appreciation"));
        s.route("POST", "/public/post/suggestion", r -> post(r, "suggestions", "Thank you for your suggestion"));
        s.route("GET", "/uploads/{name}", this::file);

        s.route("GET", "/api/subjects", r -> Reply.ok("Subjects", array(state.list("subjects"), "subject_id", "subject_name")));
        s.route("GET", "/api/classs", r -> Reply.ok("Classes", array(state.list("classes"))));
        s.route("GET", "/api/classs/section/{classId}", this::sections);
        s.route("GET", "/api/newadmission/class_list", r -> Reply.ok("Classes", array(state.list("classes"))));
        s.route("POST", "/api/newadmission", this::admission);

        s.route("GET", "/api/classroutine", this::classRoutine);
        s.route("GET", "/api/examroutine", this::examRoutine);
        s.route("GET", "/api/schoolschedule", r -> Reply.ok("School schedules", array(state.list("schedules"))));
        s.route("GET", "/api/dresscodes", r -> Reply.ok("Dress codes", array(state.list("dress_codes"))));
        s.route("GET", "/api/booklist", this::books);
        s.route("GET", "/api/albumgallery", r -> Reply.ok("Albums", array(state.list("albums"))));
        s.route("GET", "/api/notices", this::notices);
        s.route("GET", "/api/notifications", this::notifications);

        s.route("POST", "/api/studentattendance/take", this::takeAttendance);
        s.route("GET", "/api/studentattendance/list_all_students", this::attendanceStudents);
        s.route("GET", "/api/studentattendance/history", this::attendanceHistory);
        s.route("GET", "/api/studentattendance/student_history", this::studentAttendanceHistory);

        s.route("GET", "/api/assignments", this::assignments);
        s.route("POST", "/api/assignments/save", r -> saveAssignment(r, null));
        s.route("PUT", "/api/assignments/save/{id}", r -> saveAssignment(r, r.pathId("id")));
        s.route("DELETE", "/api/assignments/remove/{id}", this::deleteAssignment);
        s.route("POST", "/api/assignments/upload_assignment_file", r -> upload(r, "assignment_file"));
        s.route("GET", "/api/assignments/get_answer_by_assignment/{assignmentId}", this::answerByAssignment);
        s.route("GET", "/api/assignmentanswers", this::answers);
        s.route("POST", "/api/assignmentanswers/upload_assignment_answer_file", r -> upload(r, "file"));
        s.route("POST", "/api/assignmentanswers/submit/{assignmentId}", this::submitAnswer);
        s.route("PUT", "/api/assignmentanswers/resubmit/{assignmentAnswerId}", this::resubmitAnswer);
        s.route("POST", "/api/assignmentanswers/change_status/{answerId}", r -> reviewAnswer(r, "assignment_status"));
        s.route("POST", "/api/assignmentanswers/change_review/{answerId}", r -> reviewAnswer(r, "assignment_review"));

        s.route("GET", "/api/readingmaterials", this::readingMaterials);
        s.route("POST", "/api/readingmaterials/save", r -> saveReadingMaterial(r, null));
        s.route("PUT", "/api/readingmaterials/save/{id}", r -> saveReadingMaterial(r, r.pathId("id")));
        s.route("DELETE", "/api/readingmaterials/remove/{id}",
                r -> delete(r, "reading_materials", "reading_materials_id", "Reading material deleted successfully"));
        s.route("POST", "/api/readingmaterials/upload_reading_material_content", r -> upload(r, "reading_material"));

        s.route("GET", "/api/onlineclasses", this::onlineClasses);
        s.route("POST", "/api/onlineclasses/save", r -> saveOnlineClass(r, null));
        s.route("PUT", "/api/onlineclasses/save/{id}", r -> saveOnlineClass(r, r.pathId("id")));
        s.route("DELETE", "/api/onlineclasses/remove/{id}",
                r -> delete(r, "online_classes", "online_class_id", "Online class deleted successfully"));

        s.route("GET", "/api/virtualclass", this::virtualClasses);
        s.route("POST", "/api/virtualclass/save", r -> saveVirtualClass(r, null));
        s.route("PUT", "/api/virtualclass/save/{id}", r -> saveVirtualClass(r, r.pathId("id")));
        s.route("DELETE", "/api/virtualclass/remove/{id}",
                r -> delete(r, "virtual_classes", "virtual_class_id", "Virtual class deleted successfully"));

        s.route("GET", "/api/digitalclasses", r -> Reply.ok("Digital classes", array(state.list("digital_classes"))));
        s.route("GET", "/api/digitalsubjects", this::digitalSubjects);
        s.route("GET", "/api/digitalcontents", this::digitalContents);

        s.route("GET", "/api/buses", r -> Reply.ok("Buses", array(state.list("buses"), "vehicle_id", "vehicle_name", "vehicle_number")));
        s.route("GET", "/api/buses/stations/{busId}", this::busStations);
        s.route("GET", "/api/bus/driver", this::driverBuses);

        s.route("GET", "/api/messages/last", this::conversations);
        s.route("GET", "/api/messages/opponent", this::opponents);
        s.route("GET", "/api/messages/all/{id}", this::conversation);
        s.route("POST", "/api/messages/send", this::sendMessage);

        s.route("GET", "/api/leaverequest", this::leaveRequests);
        s.route("POST", "/api/leaverequest/apply", this::applyLeave);
        s.route("PUT", "/api/leaverequest/approve/{id}", this::changeLeaveStatus);
    }

    // ---- sign-in, profile, menus ----

    private Reply login(Request r) {
        JsonObject body = r.json();
        Fields f = new Fields();
        // Both required calls run before check(), so a request missing both fields gets both
        // messages in one reply.
        String username = required(body, "username", "username", f);
        String password = required(body, "password", "password", f);
        f.check();
        JsonObject user = state.user(username);
        // An unknown user and a wrong password give the same error, so the reply does not tell
        // which one failed. The password is compared as stored text.
        if (user == null || !str(user, "password").equals(password)) {
            throw ApiError.unauthorized("Invalid username or password");
        }
        // Replaces the user's fcm_token with whatever the body sends. When the body has none,
        // body.get gives null, which Gson's JsonObject.add stores as JsonNull, so the old token is
        // cleared.
        user.add("fcm_token", body.get("fcm_token"));
        JsonObject claims = new JsonObject();
        claims.addProperty("role", str(user, "role"));
        // schoolid comes from the single school record in State, not from the user, so every token
        // carries the same school id.
        claims.addProperty("schoolid", num(state.school(), "id"));
        claims.addProperty("id", num(user, "id"));
        claims.addProperty("username", username);
        // iat and exp are in seconds since the epoch, as JWT expects. exp is iat plus 86400, so a
        // token is valid for one day.
        long now = System.currentTimeMillis() / 1000;
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + 24 * 60 * 60);
        JsonObject data = new JsonObject();
        data.addProperty("token", jwt.sign(claims));
        return Reply.ok("Login successful", data);
    }

    private Reply profile(Request r) {
        JsonObject user = me(r);
        JsonObject o = pick(user, "registration_number", "roll_number", "first_name", "middle_name", "last_name",
                "gender_type", "caste_type", "bg_name", "contact", "email", "category", "district_name", "state_name",
                "country_name", "permanent_address", "temporary_address", "photo", "student_status", "designation_name",
                "department_name", "religion_name", "source", "date_of_birth_english", "date_of_birth_nepali",
                "guardian_details");
        // class_id and section_id are turned into names. A user without them, or with ids that no
        // class or section has, gets null names.
        o.addProperty("class_name", className(num(user, "class_id")));
        o.addProperty("section_name", sectionName(num(user, "section_id")));
        return Reply.ok("Profile", o);
    }

    private Reply changePassword(Request r) {
        JsonObject body = r.json();
        JsonObject user = me(r);
        String current = text(body, "current_password");
        String next = text(body, "new_password");
        String confirm = text(body, "confirm_password");
        Fields f = new Fields();
        // Each field gets at most one message: first the missing case, then the specific check.
        // The new password only needs at least 6 characters ("abcde" fails, "abcdef" passes), and
        // confirm must equal it exactly.
        if (current == null) f.add("current_password", "The current password field is required.");
        else if (!current.equals(str(user, "password"))) f.add("current_password", "The current password is incorrect.");
        if (next == null) f.add("new_password", "The new password field is required.");
        else if (next.length() < 6) f.add("new_password", "The new password must be at least 6 characters.");
        if (confirm == null) f.add("confirm_password", "The confirm password field is required.");
        else if (!confirm.equals(next)) f.add("confirm_password", "The confirm password does not match the new password.");
        f.check();
        // This runs only when check() added nothing. The new password is written into the user
        // record at once, so the next login needs it.
        user.addProperty("password", next);
        return Reply.ok("Password changed successfully", null);
    }

    private Reply menus(Request r) {
        List<JsonObject> menus = new ArrayList<>();
        for (JsonObject m : state.list("menus")) {
            // Keeps menus whose roles array holds the caller's role as a JSON string. contains
            // compares JSON elements by value, so only an exact string match counts.
            if (m.getAsJsonArray("roles").contains(new JsonPrimitive(r.role()))) menus.add(m);
        }
        // Sorts ascending by display order. A missing order reads as 0 through num, so such menus
        // come first, and the stable sort keeps menus with equal orders in State order.
        menus.sort(Comparator.comparingLong(m -> num(m, "mobile_display_order")));
        return Reply.ok("Menus", array(menus, "menu_id", "menu_desc_lang", "icon", "icon_identifier", "mobile_display_order"));
    }

    // ---- public paths (ids come in the request, no token) ----

    private Reply events(Request r) {
        // Copies the list so that sorting does not reorder State. Start dates are compared as
        // text, which gives date order only for zero-padded yyyy-MM-dd values.
        List<JsonObject> events = new ArrayList<>(state.list("events"));
        events.sort(Comparator.comparing(e -> str(e, "event_start_date")));
        return Reply.bare(array(events));
    }

    private Reply studentsByClass(Request r) {
        Map<String, String> form = r.form();
        Fields f = new Fields();
        long classId = formId(form, "class_id", f, true);
        // The section is optional. Leaving it out gives 0, which students() reads as every section
        // of the class.
        long sectionId = formId(form, "section_id", f, false);
        long schoolId = formId(form, "school_id", f, true);
        f.check();
        JsonArray students = new JsonArray();
        // A school_id other than this school's gives an empty list, not an error.
        if (schoolId == num(state.school(), "id")) {
            for (JsonObject u : students(classId, sectionId)) students.add(attendee(u));
        }
        return Reply.bare(students);
    }

    private Reply teachers(Request r) {
        Map<String, String> form = r.form();
        Fields f = new Fields();
        long schoolId = formId(form, "school_id", f, true);
        f.check();
        JsonArray teachers = new JsonArray();
        // As in studentsByClass, a school_id other than this school's gives an empty array.
        if (schoolId == num(state.school(), "id")) {
            for (JsonObject u : state.list("users")) {
                if (!TEACHER.equals(str(u, "role"))) continue;
                JsonObject t = new JsonObject();
                t.addProperty("id", num(u, "id"));
                t.addProperty("tname", fullName(u));
                t.add("contact", u.get("contact"));
                t.add("email", u.get("email"));
                t.add("profile", u.get("photo"));
                teachers.add(t);
            }
        }
        return Reply.bare(teachers);
    }

    /** Appreciation or suggestion: {atitle, abody, anonymous, school_id, user_id, usertype}. */
    private Reply post(Request r, String list, String message) {
        JsonObject body = r.json();
        Fields f = new Fields();
        required(body, "atitle", "title", f);
        required(body, "abody", "body", f);
        f.check();
        // The stored record is a copy of the whole body, so extra keys sent by the client are
        // kept. id and created are written afterwards and replace any values the body gave.
        JsonObject post = body.deepCopy();
        post.addProperty("id", state.nextId(list, "id"));
        post.addProperty("created", LocalDateTime.now().format(DATE_TIME));
        state.list(list).add(post);
        return Reply.ok(message, null);
    }

    private Reply file(Request r) {
        String name = r.pathParams.get("name");
        byte[] data = state.file(name);
        if (data == null) throw ApiError.notFound("No file " + name);
        // The type comes from the lowercased extension: "scan.JPEG" is served as image/jpeg, and a
        // name with no known extension, or none, as application/octet-stream.
        String ext = extension(name);
        String type = ext.equals("pdf") ? "application/pdf"
                : ext.equals("png") ? "image/png"
                : ext.equals("jpg") || ext.equals("jpeg") ? "image/jpeg"
                : "application/octet-stream";
        return Reply.file(data, type);
    }

    // ---- classes, admission ----

    private Reply sections(Request r) {
        long classId = r.pathId("classId");
        // An unknown class is an error. A known class that has no sections gives an empty list.
        if (state.find("classes", "class_id", classId) == null) throw ApiError.notFound("No class with id " + classId);
        List<JsonObject> sections = new ArrayList<>();
        for (JsonObject s : state.list("sections")) if (num(s, "class_id") == classId) sections.add(s);
        return Reply.ok("Sections", array(sections, "section_id", "section_name"));
    }

    private Reply admission(Request r) {
        JsonObject body = r.json();
        Fields f = new Fields();
        // Every listed key is required. The label in the message is the key with spaces for
        // underscores, for example "The phone number field is required."
        for (String key : new String[]{"first_name", "last_name", "address", "phone_number", "gender",
                "guardian_name", "dob_ad", "dob_bs", "preferred_class"}) {
            required(body, key, key.replace('_', ' '), f);
        }
        String phone = text(body, "phone_number");
        // The phone number must be exactly ten digits: "0123456789" passes, while nine digits or a
        // leading + fail. The check runs only when a value is present, since the loop above
        // already reported a missing one.
        if (phone != null && !phone.matches("\\d{10}")) f.add("phone_number", "The phone number must be 10 digits.");
        String email = text(body, "email_address");
        // The email is optional. It is checked only when sent.
        if (email != null && !EMAIL.matcher(email).matches()) f.add("email_address", "The email address is not valid.");
        String gender = text(body, "gender");
        // Gender is compared without regard to case, so "Male" passes, but the body is stored as
        // sent.
        if (gender != null && !Arrays.asList("male", "female", "other").contains(gender.toLowerCase(Locale.ROOT))) {
            f.add("gender", "The gender must be male, female or other.");
        }
        // dob_ad goes through date(), so slash and quoted forms are accepted. A
        // calendar-impossible day is rejected.
        if (text(body, "dob_ad") != null && date(text(body, "dob_ad")) == null) f.add("dob_ad", "The date of birth is not a valid date.");
        // dob_bs is checked only for shape: any four, two and two digit groups joined by dashes
        // pass, even with 13 as the month.
        if (text(body, "dob_bs") != null && !text(body, "dob_bs").matches("\\d{4}-\\d{2}-\\d{2}")) {
            f.add("dob_bs", "The date of birth (BS) must be yyyy-MM-dd.");
        }
        // required is false because the loop above already reported a missing class. A value that
        // is not a number adds its own message and returns 0.
        long classId = bodyId(body, "preferred_class", f, false);
        // The lookup runs only when the id parsed, so a bad value gets one message, not two.
        if (!f.has("preferred_class") && state.find("classes", "class_id", classId) == null) {
            f.add("preferred_class", "The selected class is invalid.");
        }
        f.check();
        // The stored application is a copy of the body, so optional keys such as email_address are
        // kept as sent, next to the new admission_id and created stamp.
        JsonObject application = body.deepCopy();
        application.addProperty("admission_id", state.nextId("admissions", "admission_id"));
        application.addProperty("created", LocalDateTime.now().format(DATE_TIME));
        state.list("admissions").add(application);
        return Reply.ok("Your admission application has been received", null);
    }

    // ---- lists filtered by the signed-in user ----

    private Reply classRoutine(Request r) {
        JsonObject me = me(r);
        JsonArray out = new JsonArray();
        for (JsonObject c : state.list("class_routines")) {
            // A student sees the routines of their own class and section, and a teacher only the
            // rows they teach. Every other role, admin or driver, sees all rows.
            boolean mine = r.role().equals(STUDENT) ? num(c, "class_id") == num(me, "class_id") && num(c, "section_id") == num(me, "section_id")
                    : !r.role().equals(TEACHER) || num(c, "teacher_id") == r.userId();
            if (!mine) continue;
            JsonObject o = pick(c, "academic_year_routine_id", "name", "start_time", "end_time");
            o.addProperty("subject_name", subjectName(num(c, "subject_id")));
            o.addProperty("class_name", className(num(c, "class_id")));
            o.addProperty("section_name", sectionName(num(c, "section_id")));
            // A routine whose teacher no longer exists still appears, with null name fields.
            JsonObject teacher = user(num(c, "teacher_id"));
            for (String key : new String[]{"first_name", "middle_name", "last_name"}) {
                o.add(key, teacher == null ? JsonNull.INSTANCE : teacher.get(key));
            }
            out.add(o);
        }
        return Reply.ok("Class routine", out);
    }

    private Reply examRoutine(Request r) {
        JsonObject me = me(r);
        JsonArray out = new JsonArray();
        for (JsonObject e : state.list("exam_routines")) {
            // Students are filtered by class only, since exam routines have no section. Other
            // roles see every routine.
            if (r.role().equals(STUDENT) && num(e, "class_id") != num(me, "class_id")) continue;
            JsonObject o = pick(e, "exam_routine_id", "name", "routine_details");
            o.addProperty("class_name", className(num(e, "class_id")));
            out.add(o);
        }
        return Reply.ok("Exam routine", out);
    }

    private Reply books(Request r) {
        JsonObject me = me(r);
        JsonArray out = new JsonArray();
        for (JsonObject b : state.list("books")) {
            if (r.role().equals(STUDENT) && num(b, "class_id") != num(me, "class_id")) continue;
            // The copy keeps the added names out of the stored book.
            JsonObject o = b.deepCopy();
            o.addProperty("class_name", className(num(b, "class_id")));
            o.addProperty("subject_name", subjectName(num(b, "subject_id")));
            out.add(o);
        }
        return Reply.ok("Books", out);
    }

    private Reply notices(Request r) {
        List<JsonObject> notices = new ArrayList<>();
        // Only notices whose audience lists the caller's role are kept (see forRole).
        for (JsonObject n : state.list("notices")) if (forRole(n, r)) notices.add(n);
        // Newest first by notice_date, compared as text.
        notices.sort(Comparator.comparing((JsonObject n) -> str(n, "notice_date")).reversed());
        // The same notice_id goes out under a key chosen by role: student_notice_id for students
        // and teacher_notice_id for every other role.
        String idKey = r.role().equals(STUDENT) ? "student_notice_id" : "teacher_notice_id";
        JsonArray out = new JsonArray();
        for (JsonObject n : notices) {
            JsonObject o = pick(n, "title", "description", "file", "file_type", "link", "notice_date", "date_nepali",
                    "parent_presence", "teacher_presence", "is_important", "detail");
            o.add(idKey, n.get("notice_id"));
            out.add(o);
        }
        return Reply.ok("Notices", out);
    }

    private Reply notifications(Request r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : state.list("notifications")) {
            // Keeps notifications meant for the caller's role, plus those addressed to the
            // caller's user id.
            if (forRole(n, r) || num(n, "user_id") == r.userId()) list.add(n);
        }
        list.sort(Comparator.comparing((JsonObject n) -> str(n, "notify_date")).reversed());
        return Reply.ok("Notifications", array(list, "notification_id", "schoolid", "academic_yearid", "title", "body",
                "image", "notify_date", "link", "notification_type"));
    }

    private Reply digitalSubjects(Request r) {
        Fields f = new Fields();
        // These GET endpoints read their ids from the query string with formId, so a blank value
        // counts as missing.
        long classId = formId(r.query, "class_id", f, true);
        f.check();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : state.list("digital_subjects")) if (num(s, "digital_class_id") == classId) list.add(s);
        return Reply.ok("Digital subjects", array(list, "digital_subject_id", "subject_name", "icon"));
    }

    private Reply digitalContents(Request r) {
        Fields f = new Fields();
        long classId = formId(r.query, "class_id", f, true);
        long subjectId = formId(r.query, "subject_id", f, true);
        f.check();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : state.list("digital_contents")) {
            if (num(c, "digital_class_id") == classId && num(c, "digital_subject_id") == subjectId) list.add(c);
        }
        return Reply.ok("Digital contents", array(list, "digital_content_id", "title", "content", "thumbnail", "page_number"));
    }

    private Reply busStations(Request r) {
        JsonObject bus = state.find("buses", "vehicle_id", r.pathId("busId"));
        // The message repeats the raw path text, since pathId may have reduced it to a number.
        if (bus == null) throw ApiError.notFound("No bus with id " + r.pathParams.get("busId"));
        List<JsonObject> stations = new ArrayList<>();
        // The stations are held inside the bus record as an array of objects and are not a list of
        // their own in State.
        for (JsonElement e : bus.getAsJsonArray("stations")) stations.add(e.getAsJsonObject());
        return Reply.ok("Bus stations", array(stations, "route_id", "source", "destination", "latitude", "longitude"));
    }

    private Reply driverBuses(Request r) {
        JsonObject me = me(r);
        JsonArray out = new JsonArray();
        for (JsonObject b : state.list("buses")) {
            // Lists only the buses whose driver_id is the caller, each merged with the caller's
            // own name, address and contact.
            if (num(b, "driver_id") != r.userId()) continue;
            JsonObject o = new JsonObject();
            o.add("bidi", b.get("vehicle_id"));
            o.addProperty("drid", r.userId());
            o.add("bus_name", b.get("vehicle_name"));
            o.add("bus_number", b.get("vehicle_number"));
            o.add("dfname", me.get("first_name"));
            o.add("dmname", me.get("middle_name"));
            o.add("dlname", me.get("last_name"));
            o.add("daddr", me.get("permanent_address"));
            o.add("dcont", me.get("contact"));
            out.add(o);
        }
        return Reply.ok("Buses", out);
    }

    // ---- attendance ----

    private Reply takeAttendance(Request r) {
        // The role check comes before any parsing, so a student gets a refusal and not field
        // errors.
        staffOnly(r);
        JsonObject body = r.json();
        Fields f = new Fields();
        LocalDate day = date(text(body, "attendance_date"));
        if (day == null) f.add("attendance_date", "The attendance date must be a date (yyyy-MM-dd).");
        // cs is null when class or section is missing, unknown or mismatched, with the reason
        // already added to f.
        long[] cs = classSection(body, f);
        JsonArray details = new JsonArray();
        // students must be a non-empty array. Its entries are checked only when cs is valid,
        // because each check compares against the class and section.
        if (!body.has("students") || !body.get("students").isJsonArray() || body.getAsJsonArray("students").size() == 0) {
            f.add("students", "The students field is required.");
        } else if (cs != null) {
            for (JsonElement e : body.getAsJsonArray("students")) {
                JsonObject s = e.getAsJsonObject();
                JsonObject student = user(num(s, "studentid"));
                // Every entry must name an existing student of this exact class and section, with
                // a status spelled exactly Present, Absent, Informed or Late. Each bad entry adds
                // its own message under "students", and all of them are reported together.
                if (student == null || !STUDENT.equals(str(student, "role")) || num(student, "class_id") != cs[0]
                        || num(student, "section_id") != cs[1]) {
                    f.add("students", "Student " + num(s, "studentid") + " is not in this class and section.");
                } else if (!Arrays.asList("Present", "Absent", "Informed", "Late").contains(str(s, "status"))) {
                    f.add("students", "The status of student " + num(s, "studentid") + " must be Present, Absent, Informed or Late.");
                } else {
                    // Only studentid, remarks and status are kept from each entry. Any other key
                    // is dropped.
                    details.add(pick(s, "studentid", "remarks", "status"));
                }
            }
        }
        f.check();
        // Detail ids continue from the largest one in all stored records, starting at 1. If stored
        // records hold detail ids 3 and 7, the new details get 8, 9 and so on.
        long detailId = 1;
        JsonObject record = null;
        for (JsonObject a : state.list("attendances")) {
            for (JsonElement d : a.getAsJsonArray("attendance_details")) {
                detailId = Math.max(detailId, num(d.getAsJsonObject(), "student_attendance_detail_id") + 1);
            }
            // A stored record for the same class, section and day is reused, so submitting again
            // for that day replaces its details instead of adding a second record. The id scan
            // above also counted the replaced details, so new ids still grow.
            if (num(a, "class_id") == cs[0] && num(a, "section_id") == cs[1] && day.toString().equals(str(a, "attendance_date"))) record = a;
        }
        if (record == null) {
            record = new JsonObject();
            record.addProperty("student_attendance_id", state.nextId("attendances", "student_attendance_id"));
            state.list("attendances").add(record);
        }
        for (JsonElement d : details) {
            d.getAsJsonObject().addProperty("student_attendance_detail_id", detailId++);
            d.getAsJsonObject().add("studentattendanceid", record.get("student_attendance_id"));
        }
        // day.toString() writes ISO yyyy-MM-dd whatever form was sent, which keeps the text
        // comparisons used for lookups exact.
        record.addProperty("attendance_date", day.toString());
        String nepali = text(body, "date_nepali");
        // A date_nepali sent in the body is stored as given. Otherwise it is derived from the day
        // with BsDate.
        record.addProperty("date_nepali", nepali != null ? nepali : BsDate.of(day));
        record.addProperty("class_id", cs[0]);
        record.addProperty("section_id", cs[1]);
        // teacher_id becomes whoever saved last, even when an existing record is overwritten.
        record.addProperty("teacher_id", r.userId());
        record.add("attendance_details", details);
        return Reply.ok("Attendance saved successfully", null);
    }

    private Reply attendanceStudents(Request r) {
        staffOnly(r);
        // queryClassSection requires both ids and throws on any error, so cs is never null here.
        // The students come sorted by roll number.
        long[] cs = queryClassSection(r);
        JsonArray out = new JsonArray();
        for (JsonObject u : students(cs[0], cs[1])) out.add(attendee(u));
        return Reply.ok("Students", out);
    }

    private Reply attendanceHistory(Request r) {
        staffOnly(r);
        long[] cs = queryClassSection(r);
        LocalDate day = date(r.query.get("attendance_date"));
        // check() stops the request here, so day is non-null in the loop below.
        if (day == null) new Fields().add("attendance_date", "The attendance date must be a date (yyyy-MM-dd).").check();
        JsonArray out = new JsonArray();
        for (JsonObject a : state.list("attendances")) {
            // takeAttendance reuses the record for a class, section and day, so this normally
            // yields one entry at most. It is still answered as an array.
            if (num(a, "class_id") == cs[0] && num(a, "section_id") == cs[1] && day.toString().equals(str(a, "attendance_date"))) {
                out.add(attendanceView(a, a.getAsJsonArray("attendance_details")));
            }
        }
        return Reply.ok("Attendance", out);
    }

    /** The signed-in student's own attendance between two dates (sent as '2024/03/01' or 2024-03-01). */
    private Reply studentAttendanceHistory(Request r) {
        // There is no role check. The list is filtered by the caller's id inside the details, so a
        // caller with no entries gets an empty list.
        Fields f = new Fields();
        LocalDate start = date(r.query.get("start_date"));
        LocalDate end = date(r.query.get("end_date"));
        if (start == null) f.add("start_date", "The start date must be a date (yyyy-MM-dd).");
        if (end == null) f.add("end_date", "The end date must be a date (yyyy-MM-dd).");
        f.check();
        List<JsonObject> records = new ArrayList<>(state.list("attendances"));
        // Sorted oldest first, by the ISO date text.
        records.sort(Comparator.comparing(a -> str(a, "attendance_date")));
        JsonArray out = new JsonArray();
        for (JsonObject a : records) {
            LocalDate day = LocalDate.parse(str(a, "attendance_date"));
            // Both ends are inclusive. A start after the end gives an empty list rather than an
            // error.
            if (day.isBefore(start) || day.isAfter(end)) continue;
            JsonArray mine = new JsonArray();
            for (JsonElement d : a.getAsJsonArray("attendance_details")) {
                if (num(d.getAsJsonObject(), "studentid") == r.userId()) mine.add(d);
            }
            // Records that hold none of the caller's entries are left out, and the view shows only
            // the caller's own details.
            if (mine.size() > 0) out.add(attendanceView(a, mine));
        }
        return Reply.ok("Attendance", out);
    }

    private JsonObject attendanceView(JsonObject a, JsonArray details) {
        JsonObject o = pick(a, "student_attendance_id", "attendance_date", "date_nepali");
        o.addProperty("class_name", className(num(a, "class_id")));
        o.addProperty("section_name", sectionName(num(a, "section_id")));
        JsonObject teacher = user(num(a, "teacher_id"));
        for (String key : new String[]{"first_name", "middle_name", "last_name"}) {
            o.add(key, teacher == null ? JsonNull.INSTANCE : teacher.get(key));
        }
        // Copied because the details may be the stored array itself, as in attendanceHistory.
        o.add("attendance_details", details.deepCopy());
        return o;
    }

    // ---- assignments and answers ----

    private Reply assignments(Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject a : visible(r, "assignments")) out.add(assignmentView(a, r));
        return Reply.ok("Assignments", out);
    }

    private JsonObject assignmentView(JsonObject a, Request r) {
        JsonObject o = pick(a, "assignment_id", "title", "description", "subjectid", "classid", "sectionid", "posted_at",
                "english_date_deadline", "nepali_date_deadline", "deadline_time", "assignment_contents");
        named(o, a);
        o.addProperty("assigned_by", fullName(user(num(a, "teacher_id"))));
        JsonObject status = new JsonObject();
        long id = num(a, "assignment_id");
        // A student's status comes from their own answer, with the stored status upper-cased
        // first. No answer gives Submit and submit; RESUBMIT gives Resubmit and resubmit; APPROVED
        // gives Approved and view; any other status, such as PENDING, gives Submitted and view.
        if (r.role().equals(STUDENT)) {
            JsonObject answer = answerOf(id, r.userId());
            String answerStatus = answer == null ? null : str(answer, "assignment_status").toUpperCase(Locale.ROOT);
            status.addProperty("status_name", answer == null ? "Submit"
                    : answerStatus.equals("RESUBMIT") ? "Resubmit" : answerStatus.equals("APPROVED") ? "Approved" : "Submitted");
            status.addProperty("action", answer == null ? "submit" : answerStatus.equals("RESUBMIT") ? "resubmit" : "view");
        } else {
            // Staff get a count of the answers to this assignment against the students of its
            // class and section. With 3 answers and 25 students, status_name is "3 of 25
            // submitted" and action is "25".
            int answers = 0;
            for (JsonObject ans : state.list("assignment_answers")) if (num(ans, "question") == id) answers++;
            int total = students(num(a, "classid"), num(a, "sectionid")).size();
            status.addProperty("status_name", answers + " of " + total + " submitted");
            status.addProperty("action", String.valueOf(total));
        }
        o.add("status", status);
        return o;
    }

    private Reply saveAssignment(Request r, Long id) {
        staffOnly(r);
        // On update the record is loaded and its owner checked before the body is read, so a
        // missing or foreign record fails before any field errors.
        JsonObject existing = id == null ? null : owned(r, "assignments", "assignment_id", id);
        JsonObject body = r.json();
        Fields f = new Fields();
        String title = required(body, "title", "title", f);
        long subject = subject(body, f);
        long[] cs = classSection(body, f);
        LocalDate deadline = date(text(body, "english_date_deadline"));
        if (deadline == null) f.add("english_date_deadline", "The deadline must be a date (yyyy-MM-dd).");
        LocalTime time = time(text(body, "deadline_time"));
        // The deadline time is optional, but when sent it must parse. The date is always required.
        if (text(body, "deadline_time") != null && time == null) {
            f.add("deadline_time", "The deadline time must be a time (HH:mm or hh:mm AM).");
        }
        // The earlier contents are passed so that files kept on update keep their content ids.
        JsonArray contents = contents(body, f, "assignments", "assignment_contents",
                existing == null ? null : existing.getAsJsonArray("assignment_contents"), "assignment_content_id", "file", "content_type");
        f.check();
        // id, teacher_id and posted_at are set only on create. An admin who edits an assignment
        // leaves its original teacher in place.
        JsonObject a = existing != null ? existing : new JsonObject();
        if (existing == null) {
            a.addProperty("assignment_id", state.nextId("assignments", "assignment_id"));
            a.addProperty("teacher_id", r.userId());
            a.addProperty("posted_at", LocalDateTime.now().format(DATE_TIME));
            state.list("assignments").add(a);
        }
        a.addProperty("title", title);
        // text() turns a blank or missing description into null, which addProperty stores as JSON
        // null.
        a.addProperty("description", text(body, "description"));
        a.addProperty("subjectid", subject);
        a.addProperty("classid", cs[0]);
        a.addProperty("sectionid", cs[1]);
        a.addProperty("english_date_deadline", deadline.toString());
        String nepali = text(body, "nepali_date_deadline");
        a.addProperty("nepali_date_deadline", nepali != null ? nepali : BsDate.of(deadline));
        // answered in the 12-hour form, e.g. "02:30 PM"
        a.addProperty("deadline_time", time == null ? null : time.format(DateTimeFormatter.ofPattern("hh:mm a", Locale.US)));
        // The contents list is replaced whole, so files not named in file_name on update are
        // dropped from the assignment.
        a.add("assignment_contents", contents);
        return Reply.ok(existing == null ? "Assignment created successfully" : "Assignment updated successfully", null);
    }

    private Reply deleteAssignment(Request r) {
        Reply reply = delete(r, "assignments", "assignment_id", "Assignment deleted successfully");
        // Runs only after delete has passed its role and owner checks and removed the assignment.
        // It then removes every answer to it.
        state.list("assignment_answers").removeIf(ans -> num(ans, "question") == r.pathId("id"));
        return reply;
    }

    private Reply answers(Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject ans : state.list("assignment_answers")) {
            // a is null when the assignment is gone. num then gives 0, so a teacher's check fails
            // for such answers while an admin still sees them.
            JsonObject a = state.find("assignments", "assignment_id", num(ans, "question"));
            // A student sees their own answers, an admin sees all answers, and a teacher sees
            // answers to the assignments they set. Any other role sees none.
            boolean mine = r.role().equals(STUDENT) ? num(ans, "student_id") == r.userId()
                    : r.role().equals(ADMIN) || (r.role().equals(TEACHER) && num(a, "teacher_id") == r.userId());
            if (mine) out.add(answerView(ans));
        }
        return Reply.ok("Assignment answers", out);
    }

    private Reply answerByAssignment(Request r) {
        long id = r.pathId("assignmentId");
        if (state.find("assignments", "assignment_id", id) == null) throw ApiError.notFound("No assignment with id " + id);
        // The answer is looked up by the caller's id, so this gives a student their own answer. A
        // caller with no answer gets a null data field and the "No answer submitted yet" message.
        JsonObject answer = answerOf(id, r.userId());
        return Reply.ok(answer == null ? "No answer submitted yet" : "Assignment answer", answer == null ? null : answerView(answer));
    }

    private JsonObject answerView(JsonObject ans) {
        JsonObject o = pick(ans, "assignment_answers_id", "answer_title", "answer_description", "assignment_answer_contents",
                "posted_at", "question", "assignment_status", "assignment_review");
        JsonObject a = state.find("assignments", "assignment_id", num(ans, "question"));
        JsonObject student = user(num(ans, "student_id"));
        // The view takes the assignment title and the student's names from their own records, and
        // both must still exist.
        o.add("title", a.get("title"));
        for (String key : new String[]{"first_name", "middle_name", "last_name"}) o.add(key, student.get(key));
        named(o, a);
        return o;
    }

    private Reply submitAnswer(Request r) {
        if (!r.role().equals(STUDENT)) throw ApiError.forbidden("Only students submit answers");
        long id = r.pathId("assignmentId");
        JsonObject a = state.find("assignments", "assignment_id", id);
        // An unknown assignment and one outside the student's class and section give the same
        // not-found reply.
        if (a == null || !visibleTo(r, a)) throw ApiError.notFound("No assignment with id " + id);
        // A student has at most one answer per assignment. Later changes go through resubmit.
        if (answerOf(id, r.userId()) != null) {
            throw new ApiError(422, "This assignment is already submitted; resubmit the answer instead");
        }
        JsonObject ans = new JsonObject();
        ans.addProperty("assignment_answers_id", state.nextId("assignment_answers", "assignment_answers_id"));
        ans.addProperty("question", id);
        ans.addProperty("student_id", r.userId());
        // The review stays null until staff set one with change_review.
        ans.add("assignment_review", JsonNull.INSTANCE);
        // fillAnswer validates before anything is added, so a bad body leaves no answer in State.
        fillAnswer(ans, r.json());
        state.list("assignment_answers").add(ans);
        return Reply.ok("Assignment submitted successfully", null);
    }

    private Reply resubmitAnswer(Request r) {
        long id = r.pathId("assignmentAnswerId");
        JsonObject ans = state.find("assignment_answers", "assignment_answers_id", id);
        // Someone else's answer looks the same as a missing one. Resubmitting is allowed in any
        // status.
        if (ans == null || num(ans, "student_id") != r.userId()) throw ApiError.notFound("No answer with id " + id);
        fillAnswer(ans, r.json());
        return Reply.ok("Assignment resubmitted successfully", null);
    }

    private void fillAnswer(JsonObject ans, JsonObject body) {
        Fields f = new Fields();
        String title = required(body, "answer_title", "answer title", f);
        // Answer contents get no ids: with no list or idKey given, contents only builds the file
        // and type entries, under answer_file and file_content_type.
        JsonArray contents = contents(body, f, null, null, null, null, "answer_file", "file_content_type");
        f.check();
        ans.addProperty("answer_title", title);
        ans.addProperty("answer_description", text(body, "answer_description"));
        ans.add("assignment_answer_contents", contents);
        ans.addProperty("posted_at", LocalDateTime.now().format(DATE_TIME));
        // Every submit or resubmit resets the status to PENDING and the posted_at stamp, but keeps
        // any review already given.
        ans.addProperty("assignment_status", "PENDING");
    }

    /** Sets the answer's status (PENDING / APPROVED / RESUBMIT) or its review text. */
    private Reply reviewAnswer(Request r, String key) {
        staffOnly(r);
        long id = r.pathId("answerId");
        JsonObject ans = state.find("assignment_answers", "assignment_answers_id", id);
        if (ans == null) throw ApiError.notFound("No answer with id " + id);
        JsonObject a = state.find("assignments", "assignment_id", num(ans, "question"));
        // An admin may review any answer, while a teacher may review only answers to their own
        // assignments.
        if (r.role().equals(TEACHER) && num(a, "teacher_id") != r.userId()) {
            throw ApiError.forbidden("Only the teacher who set the assignment reviews its answers");
        }
        String value = text(r.json(), key);
        if (key.equals("assignment_status")) {
            // The status is upper-cased, so "approved" is accepted and stored as "APPROVED". A
            // missing value stays null, which the list check below rejects.
            value = value == null ? null : value.toUpperCase(Locale.ROOT);
            if (!Arrays.asList("PENDING", "APPROVED", "RESUBMIT").contains(value)) {
                new Fields().add(key, "The status must be PENDING, APPROVED or RESUBMIT.").check();
            }
        } else if (value == null) {
            new Fields().add(key, "The review field is required.").check();
        }
        ans.addProperty(key, value);
        return Reply.ok(key.equals("assignment_status") ? "Status changed successfully" : "Review saved successfully", null);
    }

    // ---- reading materials, online and virtual classes ----

    private Reply readingMaterials(Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject m : visible(r, "reading_materials")) {
            JsonObject o = pick(m, "reading_materials_id", "title", "link", "subjectid", "classid", "sectionid",
                    "reading_materials_content");
            named(o, m);
            o.addProperty("uploaded_by", fullName(user(num(m, "teacher_id"))));
            out.add(o);
        }
        return Reply.ok("Reading materials", out);
    }

    private Reply saveReadingMaterial(Request r, Long id) {
        staffOnly(r);
        JsonObject existing = id == null ? null : owned(r, "reading_materials", "reading_materials_id", id);
        JsonObject body = r.json();
        Fields f = new Fields();
        String title = required(body, "title", "title", f);
        long subject = subject(body, f);
        long[] cs = classSection(body, f);
        // Same content handling as assignments, with its own keys: file, file_type and
        // reading_materials_content_id.
        JsonArray contents = contents(body, f, "reading_materials", "reading_materials_content",
                existing == null ? null : existing.getAsJsonArray("reading_materials_content"), "reading_materials_content_id", "file", "file_type");
        f.check();
        JsonObject m = created(r, existing, "reading_materials", "reading_materials_id");
        m.addProperty("title", title);
        // The link is optional. A blank one is stored as null.
        m.addProperty("link", text(body, "link"));
        m.addProperty("subjectid", subject);
        m.addProperty("classid", cs[0]);
        m.addProperty("sectionid", cs[1]);
        m.add("reading_materials_content", contents);
        return Reply.ok(existing == null ? "Reading material created successfully" : "Reading material updated successfully", null);
    }

    private Reply onlineClasses(Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject c : visible(r, "online_classes")) {
            JsonObject o = pick(c, "online_class_id", "title", "description", "link", "subjectid", "classid", "sectionid",
                    "class_date_english", "class_date_nepali");
            named(o, c);
            o.addProperty("uploaded_by", fullName(user(num(c, "teacher_id"))));
            // kept as 24-hour HH:mm, sent in the 12-hour form the app parses ("02:30 PM")
            o.addProperty("class_time", LocalTime.parse(str(c, "class_time"))
                    .format(DateTimeFormatter.ofPattern("hh:mm a", Locale.US)));
            out.add(o);
        }
        return Reply.ok("Online classes", out);
    }

    private Reply saveOnlineClass(Request r, Long id) {
        staffOnly(r);
        JsonObject existing = id == null ? null : owned(r, "online_classes", "online_class_id", id);
        JsonObject body = r.json();
        Fields f = new Fields();
        String title = required(body, "title", "title", f);
        String link = required(body, "link", "link", f);
        long subject = subject(body, f);
        long[] cs = classSection(body, f);
        LocalDate day = date(text(body, "class_date_english"));
        if (day == null) f.add("class_date_english", "The class date must be a date (yyyy-MM-dd).");
        LocalTime time = time(text(body, "class_time"));
        // Unlike an assignment's deadline time, the class time is required.
        if (time == null) f.add("class_time", "The class time must be a time (HH:mm or hh:mm AM).");
        f.check();
        JsonObject c = created(r, existing, "online_classes", "online_class_id");
        c.addProperty("title", title);
        c.addProperty("description", text(body, "description"));
        c.addProperty("link", link);
        c.addProperty("subjectid", subject);
        c.addProperty("classid", cs[0]);
        c.addProperty("sectionid", cs[1]);
        c.addProperty("class_date_english", day.toString());
        String nepali = text(body, "class_date_nepali");
        c.addProperty("class_date_nepali", nepali != null ? nepali : BsDate.of(day));
        // The time is stored in 24-hour form, so "2:30 pm" becomes "14:30". onlineClasses parses
        // it back from that form.
        c.addProperty("class_time", time.format(DateTimeFormatter.ofPattern("HH:mm")));
        return Reply.ok(existing == null ? "Online class created successfully" : "Online class updated successfully", null);
    }

    private Reply virtualClasses(Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject c : visible(r, "virtual_classes")) {
            JsonObject o = pick(c, "virtual_class_id", "title", "description", "link", "subjectid", "classid", "sectionid", "created");
            named(o, c);
            o.addProperty("uploaded_by", fullName(user(num(c, "teacher_id"))));
            out.add(o);
        }
        return Reply.ok("Virtual classes", out);
    }

    private Reply saveVirtualClass(Request r, Long id) {
        staffOnly(r);
        JsonObject existing = id == null ? null : owned(r, "virtual_classes", "virtual_class_id", id);
        JsonObject body = r.json();
        Fields f = new Fields();
        String title = required(body, "title", "title", f);
        String link = required(body, "link", "link", f);
        long subject = subject(body, f);
        long[] cs = classSection(body, f);
        f.check();
        JsonObject c = created(r, existing, "virtual_classes", "virtual_class_id");
        // The created stamp is set only when the record is new. Updates keep the first one.
        if (existing == null) c.addProperty("created", LocalDateTime.now().format(DATE_TIME));
        c.addProperty("title", title);
        c.addProperty("description", text(body, "description"));
        c.addProperty("link", link);
        c.addProperty("subjectid", subject);
        c.addProperty("classid", cs[0]);
        c.addProperty("sectionid", cs[1]);
        return Reply.ok(existing == null ? "Virtual class created successfully" : "Virtual class updated successfully", null);
    }

    /** The record being updated, or a new one (with its id and teacher) added to the list. */
    private JsonObject created(Request r, JsonObject existing, String list, String idKey) {
        // teacher_id is set only on a new record, so an admin who creates one becomes its teacher,
        // and one who edits keeps the first teacher.
        if (existing != null) return existing;
        JsonObject o = new JsonObject();
        o.addProperty(idKey, state.nextId(list, idKey));
        o.addProperty("teacher_id", r.userId());
        state.list(list).add(o);
        return o;
    }

    private Reply delete(Request r, String list, String idKey, String message) {
        staffOnly(r);
        // Every route that uses this has an {id} path segment. owned checks existence and, for a
        // teacher, ownership, before anything is removed.
        JsonObject o = owned(r, list, idKey, r.pathId("id"));
        state.list(list).remove(o);
        return Reply.ok(message, null);
    }

    // ---- uploads ----

    /** Stores the multipart file part under a new name and answers that name; GET /uploads/{name} serves it. */
    private Reply upload(Request r, String partName) {
        for (Request.Part part : r.parts()) {
            // The first part with this name that carries a file name is stored. Any other parts
            // are ignored.
            if (partName.equals(part.name) && part.fileName != null) {
                String name = store(part);
                return Reply.ok(name, new JsonPrimitive(name));
            }
        }
        // check() ends the request here because an error was just added. The return only completes
        // the method.
        new Fields().add(partName, "A file in the part " + partName + " is required.").check();
        return null;
    }

    private String store(Request.Part part) {
        // Everything up to the last / or \ is removed, then every character outside A-Za-z0-9._-
        // becomes _. So "C:\docs\my file.pdf" gives "my_file.pdf" and then "u3-my_file.pdf" when
        // it is the third upload.
        String clean = part.fileName.replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
        String name = "u" + (++uploads) + "-" + (clean.isEmpty() ? "file" : clean);
        state.putFile(name, part.data);
        return name;
    }

    /**
     * The "file_name" list of a save request (names that uploads answered, or the last path segment of
     * a file URL the app got back) as content records. With an idKey, each record gets an id: an
     * earlier record of the same file keeps its own, a new one gets the next free id among the
     * arrayKey contents of the list.
     */
    private JsonArray contents(JsonObject body, Fields f, String list, String arrayKey, JsonArray earlier,
                               String idKey, String fileKey, String typeKey) {
        JsonArray out = new JsonArray();
        // With no file_name array the result is empty. On update this clears the record's existing
        // contents.
        if (!body.has("file_name") || !body.get("file_name").isJsonArray()) return out;
        long nextId = 1;
        // The next free id is one past the largest content id in every record of the list, the one
        // being updated included. If the stored content ids are 1, 2 and 5, new ones start at 6.
        if (idKey != null) {
            for (JsonObject o : state.list(list)) {
                for (JsonElement c : o.getAsJsonArray(arrayKey)) nextId = Math.max(nextId, num(c.getAsJsonObject(), idKey) + 1);
            }
        }
        for (JsonElement e : body.getAsJsonArray("file_name")) {
            String name = e.getAsString();
            // An unknown name adds a message and the loop goes on, so all bad names are reported
            // at once.
            if (!state.hasFile(name)) {
                f.add("file_name", "No uploaded file " + name + ".");
                continue;
            }
            // Each entry is stored as a full URL under baseUrl, and that URL is what the file
            // route serves.
            String url = baseUrl + "uploads/" + name;
            JsonObject c = new JsonObject();
            if (idKey != null) {
                long id = 0;
                // An earlier content entry with the same URL keeps its id. With earlier {id 4,
                // file …/uploads/u2-a.pdf} and name u2-a.pdf, the entry stays 4, while names not
                // seen before take nextId.
                if (earlier != null) {
                    for (JsonElement old : earlier) if (url.equals(str(old.getAsJsonObject(), fileKey))) id = num(old.getAsJsonObject(), idKey);
                }
                c.addProperty(idKey, id != 0 ? id : nextId++);
            }
            c.addProperty(fileKey, url);
            // The type is the lowercased extension, or "" when the name has no dot.
            c.addProperty(typeKey, extension(name));
            out.add(c);
        }
        return out;
    }

    // ---- messages ----

    private Reply conversations(Request r) {
        Map<Long, JsonObject> latest = new LinkedHashMap<>();
        for (JsonObject m : state.list("messages")) {
            // Finds the other party of each message that involves the caller. Messages between
            // other users map to -1 and are skipped.
            long other = num(m, "sender_id") == r.userId() ? num(m, "receiver_id")
                    : num(m, "receiver_id") == r.userId() ? num(m, "sender_id") : -1;
            if (other < 0) continue;
            JsonObject last = latest.get(other);
            // Keeps, for each other party, the message with the latest instant. With equal
            // instants the later one in the list wins, since only an earlier one is rejected.
            if (last == null || !instant(m).isBefore(instant(last))) latest.put(other, m);
        }
        List<JsonObject> list = new ArrayList<>(latest.values());
        // reversed() applies to the whole comparator, so the newest come first and equal times put
        // the higher message_id first.
        list.sort(Comparator.comparing(this::instant).thenComparingLong(m -> num(m, "message_id")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject m : list) out.add(messageView(m));
        return Reply.ok("Messages", out);
    }

    private Reply conversation(Request r) {
        long other = r.pathId("id");
        // The other user must exist, though no message between the two is needed, so a valid user
        // with no messages gives an empty list.
        if (user(other) == null) throw ApiError.notFound("No user with id " + other);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : state.list("messages")) {
            if ((num(m, "sender_id") == r.userId() && num(m, "receiver_id") == other)
                    || (num(m, "sender_id") == other && num(m, "receiver_id") == r.userId())) list.add(m);
        }
        list.sort(Comparator.comparing(this::instant).thenComparingLong(m -> num(m, "message_id")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject m : list) {
            out.add(messageView(m));
            // Messages are marked read after their view is built, so this reply still shows them
            // unread and the next call shows read.
            if (num(m, "receiver_id") == r.userId()) m.addProperty("status", "read");
        }
        return Reply.ok("Messages", out);
    }

    /** Whom the user may write to: staff for a student; students (of the class/section given) for staff. */
    private Reply opponents(Request r) {
        Fields f = new Fields();
        // Both class and section are optional here. A missing value gives 0, meaning no filter.
        long classId = formId(r.query, "class", f, false);
        long sectionId = formId(r.query, "section", f, false);
        f.check();
        JsonArray out = new JsonArray();
        for (JsonObject u : state.list("users")) {
            String role = str(u, "role");
            // A student gets all teachers and admins. Any other role with no class gets every user
            // except drivers, students included; with a class it gets the students of that class,
            // and of that section when one is given. The caller is always left out.
            boolean fits = r.role().equals(STUDENT) ? role.equals(TEACHER) || role.equals(ADMIN)
                    : classId == 0 ? !role.equals("driver") : role.equals(STUDENT) && num(u, "class_id") == classId
                    && (sectionId == 0 || num(u, "section_id") == sectionId);
            if (fits && num(u, "id") != r.userId()) out.add(messageUser(u));
        }
        return Reply.ok("Opponents", out);
    }

    /** Form (to, title) or multipart (to, title, file part "content"). */
    private Reply sendMessage(Request r) {
        Map<String, String> form = r.form();
        Request.Part file = null;
        // The message may come as a form or as multipart. If several file parts are named content,
        // the last one wins.
        for (Request.Part p : r.parts()) if ("content".equals(p.name) && p.fileName != null) file = p;
        Fields f = new Fields();
        long to = formId(form, "to", f, true);
        // The receiver must exist and must not be the sender. This is checked only when the id
        // parsed, so a bad value gets one message.
        if (!f.has("to") && (user(to) == null || to == r.userId())) f.add("to", "The selected receiver is invalid.");
        // A blank title counts as missing. A message needs a title, a file, or both.
        String title = form.get("title") == null || form.get("title").trim().isEmpty() ? null : form.get("title");
        if (title == null && file == null) f.add("title", "The message field is required.");
        f.check();
        JsonObject m = new JsonObject();
        m.addProperty("message_id", state.nextId("messages", "message_id"));
        m.addProperty("sender_id", r.userId());
        m.addProperty("receiver_id", to);
        m.addProperty("title", title);
        // The file is stored only after check() passed, so a rejected message leaves no upload
        // behind.
        String name = file == null ? null : store(file);
        m.addProperty("content", name == null ? null : baseUrl + "uploads/" + name);
        m.addProperty("content_type", name == null ? null : extension(name));
        m.addProperty("status", "unread");
        // Unlike the other stamps, message times carry a zone offset and are cut to whole seconds.
        // instant() parses them back for sorting.
        m.addProperty("created", ZonedDateTime.now().withNano(0).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        state.list("messages").add(m);
        return Reply.ok("Message sent successfully", messageView(m));
    }

    private JsonObject messageView(JsonObject m) {
        JsonObject o = pick(m, "message_id", "title", "content", "content_type", "status", "created");
        o.add("sender", messageUser(user(num(m, "sender_id"))));
        o.add("receiver", messageUser(user(num(m, "receiver_id"))));
        return o;
    }

    private static JsonObject messageUser(JsonObject u) {
        return pick(u, "id", "first_name", "middle_name", "last_name", "photo");
    }

    private ZonedDateTime instant(JsonObject message) {
        // Parsing with the offset lets isBefore compare real instants, so stamps written under
        // different offsets still order correctly.
        return ZonedDateTime.parse(str(message, "created"), DateTimeFormatter.ISO_DATE_TIME);
    }

    // ---- leave requests ----

    private Reply leaveRequests(Request r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject l : state.list("leave_requests")) {
            // Teachers and admins see every leave request, and other roles only their own.
            if (r.role().equals(TEACHER) || r.role().equals(ADMIN) || num(l, "user_id") == r.userId()) list.add(l);
        }
        // Newest first by id, since ids are given in creation order by nextId.
        list.sort(Comparator.comparingLong((JsonObject l) -> num(l, "leave_application_id")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject l : list) {
            JsonObject applicant = user(num(l, "user_id"));
            JsonObject o = pick(l, "leave_application_id", "subject", "message", "status", "status_updated_by", "approved_by",
                    "from_english_date", "from_nepali_date", "to_english_date", "to_nepali_date",
                    "applied_date_english", "applied_date_nepali");
            // Staff applicants have no class or section, so those names come out null.
            o.addProperty("class_name", className(num(applicant, "class_id")));
            o.addProperty("section_name", sectionName(num(applicant, "section_id")));
            o.addProperty("sent_by", fullName(applicant));
            o.add("applied_by_role", applicant.get("role"));
            out.add(o);
        }
        return Reply.ok("Leave requests", out);
    }

    private Reply applyLeave(Request r) {
        JsonObject body = r.json();
        Fields f = new Fields();
        String subject = required(body, "subject", "subject", f);
        LocalDate from = date(text(body, "from_english_date"));
        LocalDate to = date(text(body, "to_english_date"));
        if (from == null) f.add("from_english_date", "The from date must be a date (yyyy-MM-dd).");
        if (to == null) f.add("to_english_date", "The to date must be a date (yyyy-MM-dd).");
        else if (from != null && to.isBefore(from)) f.add("to_english_date", "The to date must not be before the from date.");
        f.check();
        JsonObject l = new JsonObject();
        l.addProperty("leave_application_id", state.nextId("leave_requests", "leave_application_id"));
        l.addProperty("user_id", r.userId());
        l.addProperty("subject", subject);
        l.addProperty("message", text(body, "message"));
        // A new request starts as Pending, with both "by" fields set to JSON null.
        l.addProperty("status", "Pending");
        l.add("status_updated_by", JsonNull.INSTANCE);
        l.add("approved_by", JsonNull.INSTANCE);
        l.addProperty("from_english_date", from.toString());
        l.addProperty("from_nepali_date", text(body, "from_nepali_date") != null ? text(body, "from_nepali_date") : BsDate.of(from));
        l.addProperty("to_english_date", to.toString());
        l.addProperty("to_nepali_date", text(body, "to_nepali_date") != null ? text(body, "to_nepali_date") : BsDate.of(to));
        // The applied date is the server's current local day.
        l.addProperty("applied_date_english", LocalDate.now().toString());
        l.addProperty("applied_date_nepali", BsDate.of(LocalDate.now()));
        state.list("leave_requests").add(l);
        return Reply.ok("Leave application sent successfully", null);
    }

    private Reply changeLeaveStatus(Request r) {
        staffOnly(r);
        long id = r.pathId("id");
        JsonObject l = state.find("leave_requests", "leave_application_id", id);
        if (l == null) throw ApiError.notFound("No leave application with id " + id);
        String status = text(r.json(), "status");
        String canonical = null;
        // The status is matched without regard to case and stored in its canonical spelling:
        // "approved" becomes "Approved". A missing status matches nothing.
        for (String s : new String[]{"Pending", "Approved", "Rejected"}) if (s.equalsIgnoreCase(status)) canonical = s;
        if (canonical == null) new Fields().add("status", "The status must be Pending, Approved or Rejected.").check();
        String name = fullName(me(r));
        l.addProperty("status", canonical);
        l.addProperty("status_updated_by", name);
        // approved_by holds the staff name only for Approved. Any other status clears it, so
        // rejecting after approving removes the earlier approver.
        l.addProperty("approved_by", canonical.equals("Approved") ? name : null);
        return Reply.ok("Leave application " + canonical.toLowerCase(Locale.ROOT), null);
    }

    // ---- helpers: who sees what ----

    private JsonObject me(Request r) {
        JsonObject user = user(r.userId());
        // A token can outlive its user record. Handlers that need the record fail here with
        // unauthorized and not with a null.
        if (user == null) throw ApiError.unauthorized("The signed-in user no longer exists");
        return user;
    }

    private JsonObject user(long id) {
        return state.find("users", "id", id);
    }

    private static void staffOnly(Request r) {
        // Any role other than teacher or admin is refused, students and drivers included.
        if (!r.role().equals(TEACHER) && !r.role().equals(ADMIN)) throw ApiError.forbidden("Only teachers and admins may do this");
    }

    /** Class-bound items: a student sees those of the own class and section, a teacher the own ones, an admin all. */
    private List<JsonObject> visible(Request r, String list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : state.list(list)) if (visibleTo(r, o)) out.add(o);
        return out;
    }

    private boolean visibleTo(Request r, JsonObject item) {
        switch (r.role()) {
            case STUDENT:
                JsonObject me = me(r);
                // Items keep their class under classid and sectionid, while users keep theirs
                // under class_id and section_id.
                return num(item, "classid") == num(me, "class_id") && num(item, "sectionid") == num(me, "section_id");
            case TEACHER:
                return num(item, "teacher_id") == r.userId();
            case ADMIN:
                return true;
            // Any role other than the three, such as driver, sees none of these items.
            default:
                return false;
        }
    }

    /** A record a teacher made (any for an admin), else 404 / 403. */
    private JsonObject owned(Request r, String list, String idKey, long id) {
        JsonObject o = state.find(list, idKey, id);
        if (o == null) throw ApiError.notFound("No record with id " + id);
        // Any role other than teacher passes this ownership check, so every caller runs staffOnly
        // first.
        if (r.role().equals(TEACHER) && num(o, "teacher_id") != r.userId()) throw ApiError.forbidden("Only its teacher may change this");
        return o;
    }

    private static boolean forRole(JsonObject item, Request r) {
        // An item without an audience array is never matched here.
        return item.has("audience") && item.getAsJsonArray("audience").contains(new JsonPrimitive(r.role()));
    }

    private JsonObject answerOf(long assignmentId, long studentId) {
        for (JsonObject ans : state.list("assignment_answers")) {
            // Gives the first match. submitAnswer keeps it unique per student and assignment.
            if (num(ans, "question") == assignmentId && num(ans, "student_id") == studentId) return ans;
        }
        return null;
    }

    private List<JsonObject> students(long classId, long sectionId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : state.list("users")) {
            // A sectionId of 0 takes students from every section of the class.
            if (STUDENT.equals(str(u, "role")) && num(u, "class_id") == classId
                    && (sectionId == 0 || num(u, "section_id") == sectionId)) out.add(u);
        }
        // Roll numbers are stored as text but compared as numbers, so 10 sorts after 9 rather than
        // after 1. Every student record therefore needs a numeric roll_number.
        out.sort(Comparator.comparingLong(u -> Long.parseLong(str(u, "roll_number"))));
        return out;
    }

    private static JsonObject attendee(JsonObject u) {
        JsonObject o = pick(u, "first_name", "middle_name", "last_name", "photo");
        o.add("studentid", u.get("id"));
        // The roll number is sent as a JSON number, although it is stored as text.
        o.addProperty("roll_number", Long.parseLong(str(u, "roll_number")));
        return o;
    }

    // ---- helpers: ids and names ----

    /** Adds subject_name, class_name and section_name for the item's subjectid, classid and sectionid. */
    private void named(JsonObject out, JsonObject item) {
        out.addProperty("subject_name", subjectName(num(item, "subjectid")));
        out.addProperty("class_name", className(num(item, "classid")));
        out.addProperty("section_name", sectionName(num(item, "sectionid")));
    }

    private String className(long id) {
        JsonObject c = state.find("classes", "class_id", id);
        return c == null ? null : str(c, "class_name");
    }

    private String sectionName(long id) {
        JsonObject s = state.find("sections", "section_id", id);
        return s == null ? null : str(s, "section_name");
    }

    private String subjectName(long id) {
        JsonObject s = state.find("subjects", "subject_id", id);
        return s == null ? null : str(s, "subject_name");
    }

    private static String fullName(JsonObject u) {
        // A null user gives null, and a user with all three name parts empty gives "".
        if (u == null) return null;
        StringBuilder name = new StringBuilder();
        for (String key : new String[]{"first_name", "middle_name", "last_name"}) {
            String part = str(u, key);
            // Empty or missing parts are skipped and the rest are joined by single spaces: first
            // "A", empty middle and last "C" give "A C".
            if (part != null && !part.isEmpty()) name.append(name.length() > 0 ? " " : "").append(part);
        }
        return name.toString();
    }

    /** Reads "subject" of a body and checks it names a subject. */
    private long subject(JsonObject body, Fields f) {
        long subject = bodyId(body, "subject", f, true);
        // The lookup runs only for a parsed, non-zero id, so a missing or non-numeric subject is
        // reported once, by bodyId.
        if (subject != 0 && state.find("subjects", "subject_id", subject) == null) f.add("subject", "The selected subject is invalid.");
        return subject;
    }

    /** Reads "class" and "section" of a body and checks the section belongs to the class; null when invalid. */
    private long[] classSection(JsonObject body, Fields f) {
        long classId = bodyId(body, "class", f, true);
        long sectionId = bodyId(body, "section", f, true);
        return checkClassSection(classId, sectionId, f);
    }

    private long[] queryClassSection(Request r) {
        Fields f = new Fields();
        long classId = formId(r.query, "class", f, true);
        long sectionId = formId(r.query, "section", f, true);
        long[] cs = checkClassSection(classId, sectionId, f);
        // check() runs here, so callers get a valid pair or no return at all.
        f.check();
        return cs;
    }

    private long[] checkClassSection(long classId, long sectionId, Fields f) {
        // An unknown class ends the check early, so no section message is added on top of the
        // class message.
        if (classId != 0 && state.find("classes", "class_id", classId) == null) {
            f.add("class", "The selected class is invalid.");
            return null;
        }
        // The section must belong to the class. The test is skipped when either id is 0, which
        // bodyId or formId has already reported.
        JsonObject section = state.find("sections", "section_id", sectionId);
        if (classId != 0 && sectionId != 0 && (section == null || num(section, "class_id") != classId)) {
            f.add("section", "The selected section is not in this class.");
            return null;
        }
        // The result is null whenever either id is 0. Callers use it only after check(), which has
        // stopped the request in that case.
        return classId == 0 || sectionId == 0 ? null : new long[]{classId, sectionId};
    }

    /** A numeric id from a JSON body (number or numeric text); 0 and a field error when missing or bad. */
    private static long bodyId(JsonObject body, String key, Fields f, boolean required) {
        return id(text(body, key), key, f, required);
    }

    private static long formId(Map<String, String> values, String key, Fields f, boolean required) {
        String v = values.get(key);
        // The value is trimmed, and a blank one counts as missing.
        return id(v == null || v.trim().isEmpty() ? null : v.trim(), key, f, required);
    }

    private static long id(String value, String key, Fields f, boolean required) {
        if (value == null) {
            // The message label is the key with spaces for underscores: "class_id" gives "The
            // class id field is required."
            if (required) f.add(key, "The " + key.replace('_', ' ') + " field is required.");
            return 0;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            f.add(key, "The " + key.replace('_', ' ') + " must be a number.");
            return 0;
        }
    }

    // ---- helpers: JSON ----

    /** The text of {@code key}, as text() reads it; when it has none, {@code f} gets "The {@code name} field is required." */
    private static String required(JsonObject body, String key, String name, Fields f) {
        String value = text(body, key);
        if (value == null) f.add(key, "The " + name + " field is required.");
        return value;
    }

    /** Non-blank text of a body key (numbers as their text), else null. */
    private static String text(JsonObject body, String key) {
        JsonElement e = body.get(key);
        // Objects and arrays count as missing. Numbers and booleans give their text, so 12 and
        // "12" both read as "12".
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return null;
        String s = e.getAsString().trim();
        return s.isEmpty() ? null : s;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        // A null object, a missing key or a JSON null all give null.
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static long num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        // A missing key or a JSON null reads as 0, so 0 means "none" throughout this class. A
        // string such as "5" is also read as a number.
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        // Keys missing from src are still present in the result, as JSON null, and present values
        // are deep copies.
        for (String key : keys) o.add(key, src.has(key) ? src.get(key).deepCopy() : JsonNull.INSTANCE);
        return o;
    }

    /** Copies of the records, with only the given keys when any are named. */
    private static JsonArray array(List<JsonObject> records, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonObject o : records) out.add(keys.length == 0 ? o.deepCopy() : pick(o, keys));
        return out;
    }

    /** A date sent as 2024-03-01, 2024/03/01 or '2024/03/01'; null when it is none. */
    private static LocalDate date(String text) {
        if (text == null) return null;
        try {
            // Quotes are removed and slashes turned into dashes before a strict ISO parse. A
            // single-digit month or day, or an impossible day, therefore gives null.
            return LocalDate.parse(text.replace("'", "").trim().replace('/', '-'));
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static LocalTime time(String text) {
        if (text == null) return null;
        // The patterns are tried in order on the upper-cased text, so "14:30", "9:05", "14:30:00",
        // "02:30 PM" and "2:30 pm" all parse. Upper-casing is needed because AM/PM text is matched
        // by case under Locale.US.
        for (String pattern : new String[]{"H:mm", "H:mm:ss", "hh:mm a", "h:mm a"}) {
            try {
                return LocalTime.parse(text.trim().toUpperCase(Locale.ROOT), DateTimeFormatter.ofPattern(pattern, Locale.US));
            } catch (DateTimeParseException ignored) {
                // next pattern
            }
        }
        return null;
    }

    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        // Gives the text after the last dot, lowercased: "a.tar.GZ" gives "gz", and a name without
        // a dot gives "".
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
