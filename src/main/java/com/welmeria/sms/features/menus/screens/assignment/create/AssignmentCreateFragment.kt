/*
 * Builds the create-or-update form for an assignment and sends the result through
 * AssignmentCreateViewModel. The class-section load switches the screen between the error view and
 * the form. The subject load fills the subject dropdown, then registers every field with
 * formValidator and prefills them from the passed Assignment. The create view model holds the
 * attachment list and its upload state. Files come from EasyPermissions-gated pickers, become
 * LocalContent entries and are handed over for upload. Submitting validates the form, is refused
 * while an upload runs, and maps the validator's values into AssignmentCreateParams. The binding
 * classes in this package reach back into this fragment's view and formValidator.
 */
package com.welmeria.sms.features.menus.screens.assignment.create

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.welmeria.data.common.FormatterUtil
import com.welmeria.data.common.TokenStore
import com.welmeria.domain.entities.Assignment
import com.welmeria.domain.entities.FileContent
import com.welmeria.domain.entities.LocalContent
import com.welmeria.domain.entities.Subject
import com.welmeria.domain.entities.UploadStatus
import com.welmeria.domain.entities.params.AssignmentCreateParams
import com.welmeria.formvalidator.FormValidator
import com.welmeria.formvalidator.Rules
import com.welmeria.formvalidator.register
import com.welmeria.sms.R
import com.welmeria.sms.core.di.Injectable
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory
import com.welmeria.sms.core.extension.gone
import com.welmeria.sms.core.extension.padStart
import com.welmeria.sms.core.extension.toast
import com.welmeria.sms.core.extension.visible
import com.welmeria.sms.core.ui.BaseFragment
import com.welmeria.sms.core.ui.viewmodel.SubjectViewModel
import com.welmeria.sms.core.ui.views.ClassSectionViewController
import com.welmeria.sms.core.ui.views.ClassSectionViewModel
import com.welmeria.uikit.adapter.SimpleArrayAdapter
import com.welmeria.uikit.calendar.core.BSCalendar
import com.welmeria.uikit.dialog.AnimatedDialog
import com.welmeria.uikit.dialog.FileSelectorDialog
import com.welmeria.uikit.views.ErrorView
import droidninja.filepicker.FilePickerBuilder
import droidninja.filepicker.utils.ContentUriUtils
import java.io.File
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

/**
 * The keys are the names the inputs are registered under ("class" and "section" through the
 * class-section controller), so formValidator.setValues can prefill each input. The date is
 * written as yyyy-MM-dd, the form the date field holds.
 */
fun Assignment.toMap() = mapOf(
    "title" to title,
    "class" to classId,
    "contents" to contents,
    "section" to sectionId,
    "subject" to subjectId,
    "description" to description,
    "date" to FormatterUtil.formatDate(deadlineDate, "yyyy-MM-dd"),
    // 12-hour deadline time converted to 24-hour form
    "time" to deadlineTime.takeIf {
        // A null or empty time yields null instead of reaching the parser.
        it.isNullOrEmpty().not()
    }?.let {
        // Pattern letter "a" parses case-sensitively, so the text is upper-cased first: "02:30 pm"
        // becomes "02:30 PM", parses with US AM/PM markers and is written as "14:30".
        LocalTime.parse(it.uppercase(Locale.US), DateTimeFormatter.ofPattern("hh:mm a", Locale.US))
            .format(DateTimeFormatter.ofPattern("HH:mm"))
    },
)

/** The names of the helper bindings' callbacks in this package. */
internal typealias BindListener = () -> Unit

/**
 * Creates an assignment, or updates the one given to [instance]: title, description, class and
 * section, subject, deadline date and time, and up to five attachments that upload as they are
 * picked. On success the dialog's OK leaves the screen.
 */
class AssignmentCreateFragment : BaseFragment(R.layout.fragment_assignment_create), Injectable {

    @Inject
    lateinit var tokenStore: TokenStore

    /**
     * Each view model's factory lambda below returns this, so it must be injected before any of
     * them is first read in onViewCreated.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Internal so the binding classes can read field values, such as "time", from it; the inputs
     * are added in registerFields.
     */
    internal val formValidator = FormValidator()

    /**
     * Set in onViewCreated; SubjectClickBinding and the subject input's update lambda look
     * subjects up by position or id here.
     */
    internal lateinit var subjectsArrayAdapter: SimpleArrayAdapter<Subject>

    var dialog: AnimatedDialog? = null

    /**
     * createViewModelLazy builds the view model on first access, taking its store from the given
     * owner-store object and its factory from viewModelFactory; each of the three view models has
     * its own owner wrapper.
     */
    internal val assignmentCreateViewModel: AssignmentCreateViewModel by createViewModelLazy(
        AssignmentCreateViewModel::class,
        AssignmentCreateFragmentOwnerStore(AssignmentCreateFragmentOwner(this))
    ) { viewModelFactory }

    private val subjectViewModel: SubjectViewModel by createViewModelLazy(
        SubjectViewModel::class,
        AssignmentCreateFragmentFactoryOwnerStore(AssignmentCreateFragmentFactoryOwner(this))
    ) { viewModelFactory }

    private val classSectionViewModel: ClassSectionViewModel by createViewModelLazy(
        ClassSectionViewModel::class,
        AssignmentCreateFragmentThirdOwnerStore(AssignmentCreateFragmentThirdOwner(this))
    ) { viewModelFactory }

    /**
     * Null when the fragment was made without arguments, which puts the screen in create mode;
     * instance() supplies it for update mode.
     */
    private val assignment by lazy { arguments?.getSerializable(ARG_ASSIGNMENT) as Assignment? }

    /**
     * Both are assigned in onViewCreated before any observer can call registerFields, which uses
     * the controller.
     */
    private lateinit var classSectionViewController: ClassSectionViewController
    private lateinit var attachmentAdapter: AttachmentAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same word labels the toolbar, the submit button and the result dialog's title.
        val text = if (assignment != null) "Update" else "Create"
        (lifecycleActivity as AppCompatActivity).setSupportActionBar(view.findViewById(R.id.toolbar))
        (lifecycleActivity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (lifecycleActivity as AppCompatActivity).supportActionBar?.title = "$text Assignment"
        view.findViewById<MaterialButton>(R.id.createAssignmentBtn).text = text

        val errorView = view.findViewById<ErrorView>(R.id.errorView)
        val formContainer = view.findViewById<FrameLayout>(R.id.formContainer)
        val swipeToRefresh = view.findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)

        // A null item shows as an empty string.
        subjectsArrayAdapter = object : SimpleArrayAdapter<Subject>(requireContext()) {
            override fun getTitle(item: Subject?): String = item?.subject ?: ""
        }
        view.findViewById<AutoCompleteTextView>(R.id.subjectAutoComplete).setAdapter(subjectsArrayAdapter)

        classSectionViewController = ClassSectionViewController(requireContext(), classSectionViewModel)
        view.findViewById<FrameLayout>(R.id.classSectionContainer).addView(classSectionViewController.view())

        // Starts empty; the fileUploadStatus observer replaces its list on every emission.
        attachmentAdapter = AttachmentAdapter(this, R.layout.assignment_content_item, mutableListOf())
        view.findViewById<RecyclerView>(R.id.assignmentContentRecyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = attachmentAdapter
        }
        // toMutableList hands the adapter its own copy, so changes the adapter makes to its list
        // do not touch the LiveData value.
        assignmentCreateViewModel.fileUploadStatus().observe(viewLifecycleOwner) {
            attachmentAdapter.setNewInstance(it.toMutableList())
        }
        // Only failed uploads are reported here, as a toast.
        assignmentCreateViewModel.assignmentFileUploadStatus().observe(viewLifecycleOwner) {
            if (it.hasError()) toast(it.message)
        }
        // Errors returned for the request are routed to the registered input with the same name.
        assignmentCreateViewModel.fieldErrors().observe(viewLifecycleOwner) { errors ->
            errors.forEach { formValidator.setError(it.name, it.message) }
        }

        // The class load gates the whole form: loading shows a progress view, and failure shows an
        // error with a retry button. The form appears only once classes arrive.
        classSectionViewModel.classes().observe(viewLifecycleOwner) {
            when {
                it.isLoading -> {
                    errorView.visible()
                    formContainer.gone()
                    errorView.changeType(ErrorView.PROGRESS)
                }
                it.hasError() -> {
                    errorView.visible()
                    formContainer.gone()
                    errorView.changeType(ErrorView.ERROR_WITH_BUTTON)
                    errorView.setErrorDescription(it.message)
                    // Ends a pull-to-refresh that failed on the class load.
                    swipeToRefresh.isRefreshing = false
                }
                it.isSuccessful -> {
                    errorView.gone()
                    formContainer.visible()
                    swipeToRefresh.isRefreshing = false
                    // A successful result without data gives the controller an empty list.
                    classSectionViewController.setClasses(it.data.orElse(emptyList()))
                }
            }
        }
        // Loading and error states of sections are ignored; only successful lists reach the
        // controller.
        classSectionViewModel.sections().observe(viewLifecycleOwner) {
            if (it.isSuccessful) {
                classSectionViewController.setSections(it.data.orElse(emptyList()))
            }
        }
        // Local to this call, so the flag starts false again whenever the view is recreated.
        var subjectsPrepopulated = false
        subjectViewModel.subjects().observe(viewLifecycleOwner) {
            if (it.isSuccessful) {
                // fields are registered once the subjects are there, so a prefilled subject id
                // can show its name; loads prepopulate until one brings subjects (an empty cache
                // first gives an empty list), so a refresh keeps the edits
                registerFields()
                subjectsArrayAdapter.setData(it.data.orElse(emptyList()))
                swipeToRefresh.isRefreshing = false
                // Trace: an empty first load leaves count 0, so the flag stays false and the next
                // load prefills again. A load with 5 subjects sets it true, and later loads skip
                // prefilling.
                if (!subjectsPrepopulated) {
                    subjectsPrepopulated = subjectsArrayAdapter.count > 0
                    prepopulateInformation()
                }
            }
        }

        // The create or update result is shown through a dialog titled "Create Assignment" or
        // "Update Assignment".
        assignmentCreateViewModel.assignmentCreateStatus()
            .observe(viewLifecycleOwner, DialogResourceObserver<String>(this, "$text Assignment"))

        // Retry refetches subjects only when none are loaded yet, but always reloads classes.
        errorView.setOnRetryListener {
            if (subjectsArrayAdapter.count <= 0) subjectViewModel.fetchSubjects()
            classSectionViewModel.getClasses()
        }
        // The spinner is stopped by either a class result (error or success) or a successful
        // subject load.
        swipeToRefresh.setOnRefreshListener {
            classSectionViewModel.getClasses()
            subjectViewModel.fetchSubjects()
        }

        // One dialog is reused for every add; it closes after either source is chosen.
        val fileSelectorDialog = FileSelectorDialog(requireContext())
        fileSelectorDialog.setOnOptionSelected {
            when (it) {
                FileSelectorDialog.FILE_SOURCE.FILES -> pickDocuments()
                FileSelectorDialog.FILE_SOURCE.GALLERY -> pickPhotos()
            }
            fileSelectorDialog.dismiss()
        }
        view.findViewById<View>(R.id.addFile).setOnClickListener { fileSelectorDialog.show() }

        // createAssignment runs only when every registered rule passes.
        view.findViewById<MaterialButton>(R.id.createAssignmentBtn).setOnClickListener {
            if (formValidator.validate()) createAssignment()
        }
    }

    /**
     * Does nothing in create mode. It needs the fields already registered, which is why it is only
     * called from the subjects observer after registerFields.
     */
    private fun prepopulateInformation() {
        assignment?.let { formValidator.setValues(it.toMap()) }
    }

    private fun createAssignment() {
        // Submitting is refused while any attachment upload is still in progress, since only
        // attachment names are sent.
        if (assignmentCreateViewModel.isFileUploading()) {
            toast("Please wait, an attachment is still uploading")
            return
        }
        // Keyed by the names given in registerFields; absent or empty inputs read as null through
        // the as…OrNull conversions.
        val values = formValidator.values()
        val date = values["date"]?.asStringOrNull()
        // the deadline in the Nepali (BS) calendar too, in the same yyyy-MM-dd form
        val nepaliDate = date?.let {
            // The yyyy-MM-dd deadline is taken as local midnight in the device's zone and
            // converted to java.util.Date for BSCalendar. Its year, month and day fill
            // R.string.date_format, with month and day passed through padStart(2).
            val bs = BSCalendar(Date.from(LocalDate.parse(it).atStartOfDay(ZoneId.systemDefault()).toInstant()))
            getString(R.string.date_format, bs.year.toString(), bs.month.padStart(2), bs.day.padStart(2))
        }
        // The id is null in create mode and the existing assignment's id when editing.
        assignmentCreateViewModel.createAssignments(
            assignment?.id,
            AssignmentCreateParams(
                values["title"]?.asStringOrNull(),
                values["description"]?.asStringOrNull(),
                values["subject"]?.asLongOrNull(),
                values["class"]?.asLongOrNull(),
                values["section"]?.asLongOrNull(),
                date,
                nepaliDate,
                values["time"]?.asStringOrNull(),
                assignmentCreateViewModel.assignmentContents.map { it.name }
            )
        )
    }

    /**
     * The names registered here must match both toMap's keys and the keys createAssignment reads.
     * Class and section are registered by classSectionViewController.
     */
    private fun registerFields() {
        classSectionViewController.bindField(formValidator)

        // Title is required; description is built without required(), so it may stay empty.
        requireView().findViewById<TextInputLayout>(R.id.titleTIL).register(
            formValidator, "title", Rules.Builder("Title").required().build(requireContext())
        )
        requireView().findViewById<TextInputLayout>(R.id.descriptionTIL).register(
            formValidator, "description", Rules.Builder("Description").build(requireContext())
        )

        // The subject's value is the dropdown's tag, which holds the selected id, not the typed
        // text. Typing a name without picking an item leaves the tag unchanged.
        formValidator.registerInput(
            "subject",
            Rules.Builder("Subject").required().build(requireContext()),
            { requireView().findViewById<AutoCompleteTextView>(R.id.subjectAutoComplete).tag },
            { requireView().findViewById<TextInputLayout>(R.id.subjectTIL).error = it },
            {
                // Setting a value stores the id in the tag and shows the matching subject's name.
                // With no match, or before subjects load, the text is set to null.
                val id = it.asLongOrNull()
                val subjectView = requireView().findViewById<AutoCompleteTextView>(R.id.subjectAutoComplete)
                subjectView.tag = id
                subjectView.setText(subjectsArrayAdapter.findItem(SubjectMatchesId(id))?.subject)
            },
            SubjectClickBinding(this),
            SubjectFocusBinding(this)
        )

        // Empty text reads as null so the required rule fails instead of accepting "".
        formValidator.registerInput(
            "date",
            Rules.Builder("Deadline Date").required().build(requireContext()),
            { requireView().findViewById<TextView>(R.id.edtDate).text.toString().ifEmpty { null } },
            { requireView().findViewById<TextInputLayout>(R.id.dateTIL).error = it },
            { requireView().findViewById<TextView>(R.id.edtDate).text = it.asStringOrNull() },
            DatePickerBinder(this, DATE_PATTERN),
            DateFocusBinder(this)
        )

        // Same as the date field: empty text reads as null, and the picker binding writes the
        // chosen time.
        formValidator.registerInput(
            "time",
            Rules.Builder("Deadline Time").required().build(requireContext()),
            { requireView().findViewById<TextView>(R.id.edtTime).text.toString().ifEmpty { null } },
            { requireView().findViewById<TextInputLayout>(R.id.timeTIL).error = it },
            { requireView().findViewById<TextView>(R.id.edtTime).text = it.asStringOrNull() },
            TimeFieldBinding(this, TIME_PATTERN),
            TimeFocusBinding(this)
        )

        // The attachment list lives in the view model, not a view. Setting it keeps only
        // FileContent elements, and a non-collection value becomes an empty list.
        formValidator.registerInput(
            "contents",
            Rules.Builder("Attachments").build(requireContext()),
            getValue = { assignmentCreateViewModel.assignmentContents },
            updateValue = { value ->
                assignmentCreateViewModel.assignmentContents =
                    (value.value as? Collection<*>)?.filterIsInstance<FileContent>() ?: emptyList()
            }
        )
    }

    /**
     * EasyPermissions calls this again, with the request code above, once the storage permission
     * is granted; the annotated method has no parameters and is public for that call.
     */
    @AfterPermissionGranted(RC_FILE_PICKER_PERM)
    fun pickDocuments() {
        if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            openPicker(false)
        } else {
            EasyPermissions.requestPermissions(
                this, getString(R.string.rationale_file_picker),
                RC_FILE_PICKER_PERM, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    @AfterPermissionGranted(RC_PHOTO_PICKER_PERM)
    fun pickPhotos() {
        // The photo picker needs the camera as well as storage permission.
        if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            openPicker(true)
        } else {
            EasyPermissions.requestPermissions(
                this, getString(R.string.rationale_file_picker),
                RC_PHOTO_PICKER_PERM, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    private fun openPicker(photos: Boolean) {
        val attached = assignmentCreateViewModel.assignmentContents
        // Trace: with 5 attached, this toasts and returns; with 3 attached, the picker below
        // allows 2 more.
        if (attached.size >= MAX_ATTACHMENT_COUNT) {
            Toast.makeText(requireContext(), "Cannot select more than $MAX_ATTACHMENT_COUNT items", Toast.LENGTH_SHORT).show()
            return
        }
        val builder = FilePickerBuilder()
            .setMaxCount(MAX_ATTACHMENT_COUNT - attached.size)
            .setActivityTheme(R.style.AppTheme_NoActionBar)
        if (photos) {
            builder.enableCameraSupport(true).pickPhoto(this)
        } else {
            // Document mode shows folders, turns the built-in document types off, and offers only
            // the PDF and DOC groups from FileSelectorDialog.
            builder.showFolderView(true)
                .enableDocSupport(false)
                .addFileSupport("PDF", FileSelectorDialog.PDF_TYPES, R.drawable.icon_file_pdf)
                .addFileSupport("DOC", FileSelectorDialog.DOC_TYPES, R.drawable.icon_file_doc)
                .pickFile(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and results without data are ignored.
        if (resultCode != Activity.RESULT_OK || data == null) return
        // Request code 234 reads the "SELECTED_DOCS" extra and 233 reads "SELECTED_PHOTOS"; any
        // other code returns without change.
        val uris: List<Uri> = when (requestCode) {
            234 -> data.getParcelableArrayListExtra<Uri>("SELECTED_DOCS") ?: emptyList()
            233 -> data.getParcelableArrayListExtra<Uri>("SELECTED_PHOTOS") ?: emptyList()
            else -> return
        }
        // URIs with no resolvable file path are dropped. Each file gets the current millis plus
        // its index as id, so three files picked together get t, t+1 and t+2.
        val picked = uris.mapNotNull { uri ->
            val path = ContentUriUtils.getFilePath(requireContext(), uri)
            if (path.isNullOrEmpty()) null else File(path)
        }.mapIndexed { index, file ->
            LocalContent(System.currentTimeMillis() + index, file.name, file, file.extension, UploadStatus.UPLOADING)
        }
        // The whole list, existing entries first, is handed to uploadFile, not just the new files.
        assignmentCreateViewModel.uploadFile(assignmentCreateViewModel.assignmentContents + picked)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the result lets EasyPermissions re-run the matching @AfterPermissionGranted
        // method when everything was granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    companion object {
        private const val ARG_ASSIGNMENT = "ARG_ASSIGNMENT"
        /**
         * The two codes must differ so a grant re-runs the right picker method.
         */
        private const val RC_FILE_PICKER_PERM = 331
        private const val RC_PHOTO_PICKER_PERM = 332
        /**
         * Enforced in openPicker, both by the early return and by the picker's remaining count.
         */
        private const val MAX_ATTACHMENT_COUNT = 5
        /**
         * Passed to the date and time bindings; TimeFieldBinding parses the stored time with the
         * time pattern.
         */
        private val DATE_PATTERN: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        private val TIME_PATTERN: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")

        /**
         * Stores the assignment under ARG_ASSIGNMENT, which puts the screen in update mode and
         * prefills the form.
         */
        fun instance(assignment: Assignment): Fragment {
            val fragment = AssignmentCreateFragment()
            fragment.arguments = bundleOf(ARG_ASSIGNMENT to assignment)
            return fragment
        }
    }
}
