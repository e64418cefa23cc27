/*
 * Lets a teacher pick a class, section and date, load the students for that choice, mark each
 * student's status and remarks, and send them all as one attendance. Classes and sections come
 * from ClassSectionViewModel and are shown through ClassSectionViewController. Choosing a section,
 * picking a date, swiping or retrying calls loadStudentsAndAttendance, which checks the form and
 * passes AttendanceRequestParams to AttendanceCreateViewModel. The attendance LiveData fills the
 * adapter, whose rows read and write the shared attendanceRecords map. createAttendance later
 * sends every value of that map with the typed date and a BSCalendar form of selectedDate, and
 * dialogs report the result.
 */
package com.welmeria.sms.features.menus.screens.attendance.teacher.create

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.Toast

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.welmeria.domain.entities.Attendance
import com.welmeria.domain.entities.AttendanceRecord
import com.welmeria.domain.entities.AttendanceStatus
import com.welmeria.domain.entities.SchoolClass
import com.welmeria.domain.entities.Section
import com.welmeria.domain.entities.params.AttendanceCreateParams
import com.welmeria.domain.entities.params.AttendanceRequestParams
import com.welmeria.sms.R
import com.welmeria.sms.core.di.Injectable
import com.welmeria.sms.core.di.viewmodel.Resource
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory
import com.welmeria.sms.core.extension.gone
import com.welmeria.sms.core.extension.padStart
import com.welmeria.sms.core.extension.value
import com.welmeria.sms.core.extension.visible
import com.welmeria.sms.core.ui.BaseFragment
import com.welmeria.sms.core.ui.views.ClassSectionViewController
import com.welmeria.sms.core.ui.views.ClassSectionViewModel
import com.welmeria.uikit.calendar.core.BSCalendar
import com.welmeria.uikit.dialog.AnimatedDialog
import com.welmeria.uikit.views.ErrorView

import java.util.Calendar
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import javax.inject.Inject

/**
 * Both viewModels delegates below read viewModelFactory lazily, so the lateinit field must be
 * injected before onViewCreated first touches either view model.
 */
class AttendanceCreateFragment : BaseFragment(R.layout.fragment_attendance_create), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Holds the students list for the current request and the status of the create call; each is
     * observed in onViewCreated.
     */
    private val attendanceViewModel by viewModels<AttendanceCreateViewModel> { viewModelFactory }

    private val classSectionViewModel by viewModels<ClassSectionViewModel> { viewModelFactory }

    /**
     * Created in onViewCreated; createAttendance, validateFields and the refresh and retry
     * listeners all read it, so they must only run after the view is set up.
     */
    private lateinit var classSectionViewController: ClassSectionViewController

    /**
     * Built in onViewCreated as an anonymous subclass whose helpers close over attendanceRecords,
     * so the rows and the submit step share one map.
     */
    private lateinit var attendanceAdapter: BaseQuickAdapter<Attendance, BaseViewHolder>

    /**
     * Holds the dialog last returned by a show call; the success and error calls receive it, so
     * each step of the create flow is given the dialog shown before it.
     */
    var dialog: AnimatedDialog? = null
    /**
     * Keyed by studentId, so a student's status and remarks stay with the student when rows are
     * recycled. When a new list is loaded, only the entries of its students are kept, so marks of
     * the same students carry over to the next class, section or date, and each of its students
     * without one starts as PRESENT, so rows never shown are still sent.
     */
    private val attendanceRecords: HashMap<Long, AttendanceRecord> =
        HashMap()

    /**
     * The date picker changes this Calendar's year, month and day in place, and createAttendance
     * turns its time into a BSCalendar; onViewCreated replaces it with a fresh instance.
     */
    private val selectedDate: AtomicReference<Calendar> = AtomicReference(Calendar.getInstance())


    /**
     * Wires the toolbar, adapter, date picker, class and section controller, observers and
     * listeners; observers use viewLifecycleOwner, so they stop when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (lifecycleActivity as AppCompatActivity).setSupportActionBar(requireView().findViewById(
            R.id.toolbar))
        (lifecycleActivity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Each bind reads the student's record from attendanceRecords and writes edits straight
        // back into it, so the map, not the recycled views, holds the marks.
        attendanceAdapter = object :
            BaseQuickAdapter<Attendance, BaseViewHolder>(R.layout.attendance_item) {
            override fun convert(holder: BaseViewHolder, item: Attendance) {
                holder.setText(R.id.studentName, item.studentName)
                // A null rollNumber is shown as "Roll No. -".
                holder.setText(R.id.studentRoll, "Roll No. ${item.rollNumber ?: "-"}")

                // Get references to views in the item layout
                val remarksTIL = holder.getView<TextInputLayout>(com.ezvidhya.sunshine.R.id.remarksTIL)
                val edtRemarks = holder.getView<EditText>(com.ezvidhya.sunshine.R.id.edtRemarks)
                val toggleGroup = holder.getView<RadioGroup>(R.id.assignmentStatusToggle)

                // Set up click listener on the item view
                holder.itemView.setOnClickListener {
                    // Tapping the row toggles the remarks field, so remarks can be opened even
                    // when the status is PRESENT.
                    val isVisible = remarksTIL.visibility == View.VISIBLE
                    remarksTIL.visible(!isVisible)
                }

                // Load profile photo
                val imageView = holder.getView<ImageView>(com.ezvidhya.sunshine.R.id.studentProfileImageView)
                // The rotating placeholder shows while the photo loads; placeholder_profile shows
                // if the load fails.
                val options = RequestOptions()
                    .fitCenter()
                    .placeholder(R.drawable.animated_rotate_progress_bar)
                    .error(R.drawable.placeholder_profile)

                // Loading into the same ImageView replaces any request left from an earlier bind
                // of this recycled row.
                Glide
                    .with(imageView)
                    .load(item.studentProfilePhoto)
                    .apply(options)
                    .into(imageView)

                // Initialize attendance record
                val attendanceRecord = createIfNotExist(item.studentId)

                // Set up radio buttons; detach the listener of a previously bound item first
                toggleGroup.setOnCheckedChangeListener(null)
                // The check runs while no listener is attached, so showing the stored status
                // neither writes it back nor changes the remarks field.
                toggleGroup.check(statusToId(attendanceRecord.status))
                toggleGroup.setOnCheckedChangeListener { group, checkedId ->
                    val currentRecord = createIfNotExist(item.studentId)
                    // For example, checking R.id.late stores LATE; any id other than the three
                    // named in idToStatus stores ABSENT.
                    currentRecord.status = idToStatus(checkedId)
                    attendanceRecords[item.studentId] = currentRecord

                    // Show/hide remarks based on selection
                    if (checkedId != R.id.present) {
                        // Any status other than present always opens remarks; going back to
                        // present hides them only when they are empty, so typed text stays in
                        // view.
                        remarksTIL.visible()
                    } else if (edtRemarks.value().isNullOrEmpty()) {
                        remarksTIL.gone()
                    }
                }

                // Set up text watcher for remarks; drop the one left by a previously bound item
                (edtRemarks.tag as? TextWatcher)?.let { edtRemarks.removeTextChangedListener(it) }
                // This runs after the old watcher is removed and before the new one is added, so
                // showing the stored remarks does not write them into any record.
                edtRemarks.setText(attendanceRecord.remarks)
                val remarksWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    // Each edit replaces the record's remarks with the whole current text.
                    override fun afterTextChanged(s: Editable?) {
                        val currentRecord = createIfNotExist(item.studentId)
                        currentRecord.remarks = s.toString()
                        attendanceRecords[item.studentId] = currentRecord
                    }
                }
                edtRemarks.addTextChangedListener(remarksWatcher)
                // The tag keeps the watcher so the next bind of this view can remove it; without
                // that, watchers would pile up and one field would write into several students'
                // records.
                edtRemarks.tag = remarksWatcher

                // Store the record
                attendanceRecords[item.studentId] = attendanceRecord
            }

            // Returns the stored record, or a new PRESENT record with null remarks that is not
            // stored; each caller puts it into the map itself.
            fun createIfNotExist(studentId: Long): AttendanceRecord {
                return if (attendanceRecords.containsKey(studentId)) {
                    attendanceRecords[studentId]!!
                } else {
                    AttendanceRecord(studentId, null, AttendanceStatus.PRESENT)
                }
            }

            // Any status other than the three named, such as ABSENT, selects R.id.absent, which
            // idToStatus maps back to ABSENT.
            fun statusToId(status: AttendanceStatus): Int {
                return when (status) {
                    AttendanceStatus.PRESENT -> R.id.present
                    AttendanceStatus.LATE -> R.id.late
                    AttendanceStatus.INFORMED -> R.id.informed
                    else -> R.id.absent
                }
            }

            fun idToStatus(@IdRes id: Int): AttendanceStatus {
                return when (id) {
                    R.id.informed -> AttendanceStatus.INFORMED
                    R.id.late -> AttendanceStatus.LATE
                    R.id.present -> AttendanceStatus.PRESENT
                    else -> AttendanceStatus.ABSENT
                }
            }
        }

        requireView().findViewById<RecyclerView>(R.id.studentAttendanceRecyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = attendanceAdapter
        }
        // Setup date picker
        val calendar = Calendar.getInstance()
        selectedDate.set(calendar)
        // Calendar months start at zero, so the text below shows month + 1.
        var year = calendar[Calendar.YEAR]
        var month = calendar[Calendar.MONTH]
        var day = calendar[Calendar.DAY_OF_MONTH]

        requireView().findViewById<TextInputEditText>(R.id.edtDate)
            .setText(resources.getString(R.string.date_format,
                year.toString(), (month + 1).padStart(2), day.padStart(2)))

        // The lambda's year, month and day hide the outer variables. The picker's month starts at
        // zero like Calendar's, so selectedDate gets it unchanged while the text gets month + 1.
        // Each pick reloads the students.
        var datePickerDialog = DatePickerDialog(requireContext(),
            { _, year, month, day ->
                // Update UI
                requireView().findViewById<TextInputEditText>(R.id.edtDate)
                    .setText(resources.getString(R.string.date_format,
                        year.toString(), (month + 1).padStart(2),
                        day.padStart(2)))

                // Update state
                selectedDate.get().set(year, month, day)
                loadStudentsAndAttendance()
            }, year, month, day)

        requireView().findViewById<TextInputEditText>(R.id.edtDate)
            .setOnClickListener {
                datePickerDialog.show()
            }

        // Setup class/section selection
        classSectionViewController =
            ClassSectionViewController(requireContext(), classSectionViewModel)
        // The controller's own view is put into the container, and its selection is read later
        // through selectedClassId and selectedSectionId.
        requireView().findViewById<FrameLayout>(R.id.classSectionContainer)
            .addView(classSectionViewController.view())

        // Setup observers
        classSectionViewModel.classes()
            .observe(viewLifecycleOwner, Observer { resource: Resource<List<SchoolClass>> ->

                if (resource.isLoading) {
                    // While classes load, the filter form is hidden and the shared ErrorView shows
                    // progress.
                    requireView().findViewById<ErrorView>(R.id.errorView).visible()
                    requireView().findViewById<LinearLayout>(R.id.filterFormContainer).gone()
                    requireView().findViewById<ErrorView>(R.id.errorView)
                        .changeType(ErrorView.PROGRESS)
                    return@Observer
                } else if (resource.hasError() || resource.isEmpty) {
                    requireView().findViewById<ErrorView>(R.id.errorView).visible()
                    requireView().findViewById<LinearLayout>(R.id.filterFormContainer).gone()
                    requireView().findViewById<ErrorView>(R.id.errorView)
                        .changeType(if (resource.isEmpty) ErrorView.ERROR else ErrorView.ERROR_WITH_BUTTON)
                    requireView().findViewById<ErrorView>(R.id.errorView)
                        .setErrorDescription(resource.message)
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing =
                        false
                    return@Observer
                } else if (resource.isSuccessful) {

                    // On success the ErrorView stays visible with message_no_attendance until a
                    // students list arrives and hides it.
                    requireView().findViewById<ErrorView>(R.id.errorView).visible()
                    requireView().findViewById<ErrorView>(R.id.errorView)
                        .setErrorDescription(getResources().getString(R.string.message_no_attendance))
                    requireView().findViewById<ErrorView>(R.id.errorView)
                        .changeType(ErrorView.ERROR)
                    requireView().findViewById<LinearLayout>(R.id.filterFormContainer).visible()
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing =
                        false
                    // data is read with orElse, so a success with no data gives the controller an
                    // empty list.
                    classSectionViewController.setClasses(resource.data.orElse(emptyList()), true)
                }
            })

        classSectionViewModel.sections()
            .observe(viewLifecycleOwner, Observer { resource: Resource<List<Section>> ->
                if (resource.isSuccessful) {
                    // Only successful section results reach the controller; loading and error
                    // states are ignored here.
                    classSectionViewController.setSections(resource.data.orElse(emptyList()),
                        true)
                }
            })

        classSectionViewModel.refreshingState()
            .observe(viewLifecycleOwner, Observer { resource: Resource<String> ->
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)
                    .isRefreshing = resource.isLoading
                if (resource.hasError()) {
                    Toast.makeText(requireContext(), resource.message, Toast.LENGTH_SHORT).show()
                }
            })

        attendanceViewModel.attendance()
            .observe(viewLifecycleOwner) { resource: Resource<List<Attendance>> ->
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing =
                    resource.isLoading
                if (resource.isLoading) {
                    requireView().findViewById<ErrorView>(R.id.errorView).visible()
                    requireView().findViewById<MaterialButton>(R.id.submitAttendanceButton).gone()
                    requireView().findViewById<RecyclerView>(R.id.studentAttendanceRecyclerView)
                        .gone()
                    requireView().findViewById<ErrorView>(R.id.errorView)
                        .changeType(ErrorView.PROGRESS)
                } else if (resource.isSuccessful) {
                    requireView().findViewById<ErrorView>(R.id.errorView).gone()
                    requireView().findViewById<MaterialButton>(R.id.submitAttendanceButton)
                        .visible()
                    requireView().findViewById<RecyclerView>(R.id.studentAttendanceRecyclerView)
                        .visible()
                    val attendance = resource.data.orElseGet { emptyList() }
                    // For example, if the map holds students 1, 2 and 3 and the new list has 2, 3
                    // and 4, student 1 is dropped, 2 and 3 keep their marks, and 4 starts as
                    // PRESENT.
                    attendanceRecords.keys.retainAll(attendance.map { it.studentId }.toSet())
                    attendance.forEach { attendanceRecords.getOrPut(it.studentId) { AttendanceRecord(it.studentId, null, AttendanceStatus.PRESENT) } }
                    // Replacing the list rebinds every visible row from the updated map.
                    attendanceAdapter.setNewInstance(attendance.toMutableList())
                } else if (resource.hasError() || resource.isEmpty) {
                    requireView().findViewById<ErrorView>(R.id.errorView).visible()
                    requireView().findViewById<MaterialButton>(R.id.submitAttendanceButton).gone()
                    requireView().findViewById<RecyclerView>(R.id.studentAttendanceRecyclerView)
                        .gone()
                    // Here too an empty result shows no retry button, and an error shows one.
                    requireView().findViewById<ErrorView>(R.id.errorView)
                        .changeType(if (resource.isEmpty) ErrorView.ERROR else ErrorView.ERROR_WITH_BUTTON)
                    requireView().findViewById<ErrorView>(R.id.errorView)
                        .setErrorDescription(resource.message)
                }
            }

        attendanceViewModel.createAttendanceStatus().observe(viewLifecycleOwner) { resource ->
            if (resource.isLoading) {
                // The progress dialog is stored so the success or error dialog that follows
                // receives it.
                dialog = showProgressDialog("Creating Attendance...")
            } else if (resource.isSuccessful) {
                dialog = showSuccessDialog(
                    "Create Attendance",
                    resource.message ?: "",
                    getString(R.string.dialog_ok),
                    dialog,
                    AnimatedDialog.OnSweetClickListener { dialog ->
                        dialog.dismissWithAnimation()
                        // After the dialog is dismissed, popping the back stack returns to the
                        // previous screen.
                        parentFragmentManager.popBackStack()
                    }
                )
            } else if (resource.hasError()) {
                dialog = showErrorDialog(
                    getString(R.string.error_dialog_title),
                    resource.message ?: "",
                    getString(R.string.dialog_ok),
                    dialog
                )
            }
        }

        // The section listener ignores the ids it is given; loadStudentsAndAttendance reads the
        // controller's current selection.
        classSectionViewController.setOnSectionChooseListener { classId, sectionId ->
            loadStudentsAndAttendance()
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).setOnRefreshListener {
            // A valid form reloads the students; otherwise only classes and sections are refreshed
            // for the first value of the selected class-section pair.
            if (validateFields()) {
                loadStudentsAndAttendance()
            } else {
                classSectionViewModel.refreshClassSection(classSectionViewController.getSelectedClassSection().first)
            }

        }

        requireView().findViewById<ErrorView>(R.id.errorView).setOnRetryListener {
            // Retry follows the same rule as pull-to-refresh.
            if (validateFields()) {

                loadStudentsAndAttendance()
            } else {
                classSectionViewModel.refreshClassSection(classSectionViewController.getSelectedClassSection().first)
            }
        }

        requireView().findViewById<MaterialButton>(R.id.submitAttendanceButton).setOnClickListener {
            createAttendance()
        }

    }

    /**
     * Checks the class and section, then the date text, and sends a create request with the
     * records of every loaded student.
     */
    private fun createAttendance() {
        // The date error is cleared first, so an error from an earlier try does not remain after a
        // valid submit.
        requireView().findViewById<TextInputLayout>(R.id.dateTIL).error = null
        // This returns before the date is checked, so the date error appears only once the class
        // and section are valid.
        if (!classSectionViewController.validate())
            return

        // date is the field's text as shown, while engDate below is built from selectedDate.
        val date = requireView().findViewById<TextInputEditText>(R.id.edtDate).value()
        if (date.isNullOrEmpty()) {
            requireView().findViewById<TextInputLayout>(R.id.dateTIL).error =
                "Attendance date is required"
            return
        }
        // The BSCalendar's year, month and day are formatted with the same date_format string as
        // the field.
        var bsCalendar = BSCalendar(selectedDate.get().time)
        val engDate = resources.getString(R.string.date_format,
            bsCalendar.year.toString(), bsCalendar.month.padStart(2),
            bsCalendar.day.padStart(2)
        )

        val classId = classSectionViewController.selectedClassId
        val sectionId = classSectionViewController.selectedSectionId
        // This includes students whose rows were never shown, because the attendance observer gave
        // each of them a record; HashMap values come in no fixed order.
        val records = attendanceRecords.values.toList()

        val createAttendanceParams = AttendanceCreateParams(
            date,
            engDate,
            classId,
            sectionId,
            records
        )
        attendanceViewModel.createAttendance(createAttendanceParams)
    }

    /**
     * Runs both checks even when the first fails, so the class, section and date errors all show
     * at once.
     */
    private fun validateFields(): Boolean {
        // Used only as a plain true/false flag inside this method.
        val validate = AtomicBoolean(true)
        val validClassSection = classSectionViewController.validate()
        if (!validClassSection)
            validate.set(false)

        requireView().findViewById<TextInputLayout>(R.id.dateTIL).error = null
        val date = requireView().findViewById<TextInputEditText>(R.id.edtDate).value()
        // A null or empty date text sets the field error and fails the check.
        if (date.isNullOrEmpty()) {
            requireView().findViewById<TextInputLayout>(R.id.dateTIL).error =
                "Attendance date is required"
            validate.set(false)
        }

        return validate.get()
    }

    /**
     * Does nothing but show the field errors when the form is invalid; otherwise it passes the
     * selection to the view model, which starts the load seen by the attendance observer.
     */
    private fun loadStudentsAndAttendance() {
        if (!validateFields())
            return
        // Fetch students for selected class/section
        attendanceViewModel.setParams(AttendanceRequestParams(classSectionViewController.selectedClassId,
            classSectionViewController.selectedSectionId,
            requireView().findViewById<TextInputEditText>(R.id.edtDate).value() ?: "",
            true))

    }

}
