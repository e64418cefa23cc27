/*
 * Lets a student submit an answer to an assignment: a title, a description and up to five
 * attachments picked as documents or as photos from the gallery or camera. Picked files become
 * FileUploadStatus entries handed to StudentAssignmentSubmitViewModel, whose fileUploadStatus
 * LiveData feeds the horizontal attachment list. Tapping an entry opens it in a PDF viewer, an
 * image gallery or a custom tab. Permissions are checked through EasyPermissions before a picker
 * opens, and picker results return through onActivityResult. Submitting waits until no upload is
 * running and validates locally before posting, then the view model's status and field-error
 * streams either close the screen or mark the failing fields.
 */
package com.welmeria.sms.features.menus.screens.assignment.submit

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.welmeria.domain.entities.Assignment
import com.welmeria.domain.entities.AssignmentAnswer
import com.welmeria.sms.R
import com.welmeria.sms.core.di.Injectable
import com.welmeria.sms.core.di.viewmodel.Status
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory
import com.welmeria.sms.core.extension.visible
import com.welmeria.sms.core.ui.BaseFragment
import com.welmeria.sms.core.utils.CustomTabActivityUtils
import com.welmeria.sms.features.menus.screens.assignment.isPdfFile
import com.welmeria.sms.features.menus.screens.assignment.isSupportedImage
import com.welmeria.sms.features.menus.screens.assignment.submit.StudentAssignmentSubmitViewModel.FileUploadStatus
import com.welmeria.uikit.activities.gallery.FullScreenImageGalleryActivity
import com.welmeria.uikit.activities.viewer.pdf.PDFDocumentViewer
import com.welmeria.uikit.dialog.AnimatedDialog
import com.welmeria.uikit.dialog.FileSelectorDialog
import com.welmeria.uikit.views.FontAwesome
import droidninja.filepicker.FilePickerBuilder
import droidninja.filepicker.utils.ContentUriUtils
import java.io.File
import javax.inject.Inject
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * Should be created through instance(), because onViewCreated casts its arguments to an
 * Assignment. viewModelFactory must be injected before onViewCreated, which reads it.
 */
class AssignmentSubmitFragment : BaseFragment(R.layout.fragment_assignment_submit), Injectable, EasyPermissions.PermissionCallbacks {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var assignmentSubmitViewModel: StudentAssignmentSubmitViewModel
    private var assignment: Assignment? = null
    private var assignmentAnswer: AssignmentAnswer? = null
    private lateinit var assignmentContentAdapter: BaseQuickAdapter<FileUploadStatus, BaseViewHolder>
    private lateinit var fileSelectionDialog: FileSelectorDialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast has no null fallback, so the arguments must hold an Assignment. The answer
        // below may be absent, which makes the submission a new one.
        assignment = arguments?.getSerializable(ARG_ASSIGNMENT) as Assignment
        assignmentAnswer = arguments?.getSerializable(ARG_ASSIGNMENT_ANSWER) as AssignmentAnswer?
        // A resubmission starts from the answer given before
        if (savedInstanceState == null) assignmentAnswer?.let {
            requireView().findViewById<TextInputEditText>(R.id.edtTitle).setText(it.answerTitle)
            requireView().findViewById<TextInputEditText>(R.id.edtDescription).setText(it.answerDescription)
        }
        assignmentSubmitViewModel = ViewModelProvider(this, viewModelFactory).get(StudentAssignmentSubmitViewModel::class.java)

        assignmentContentAdapter = object : BaseQuickAdapter<FileUploadStatus, BaseViewHolder>(R.layout.assignment_content_item, ArrayList()) {

            init {
                // Registers the remove icon for child clicks; without it the remove listener below
                // would never fire.
                addChildClickViewIds(R.id.removeIcon)
            }


            override fun convert(helper: BaseViewHolder, item: FileUploadStatus) {
                val fontAwesome = helper.getView<FontAwesome>(R.id.icon)
                fontAwesome.setIcon(getIcon(item.fileType).toString())
                helper.setText(R.id.icon, getIcon(item.fileType))
                val progressBar = helper.getView<View>(R.id.progressBar)
                val removeButton = helper.getView<View>(R.id.removeIcon)
                // The spinner and the remove button swap on the entry's status, so an entry still
                // uploading cannot be removed.
                progressBar.visible(item.uploadStatus == Status.LOADING)
                removeButton.visible(item.uploadStatus != Status.LOADING)
            }

            private fun getIcon(type: String): String {
                return when {
                    type.isPdfFile() -> resources.getString(R.string.far_file_pdf)
                    type.isSupportedImage() -> resources.getString(R.string.fas_image)
                    else -> resources.getString(R.string.fas_file)
                }
            }

        }

        // Asks for confirmation, then removes by id in the view model. The list itself updates
        // only when fileUploadStatus emits again.
        assignmentContentAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = assignmentContentAdapter.data[position]

            AlertDialog.Builder(requireContext())
                .setTitle("Remove Attachment")
                .setMessage("Are you sure to remove this attachment?")
                .setPositiveButton("Ok") { dialog, _ ->
                    assignmentSubmitViewModel.removeFile(item.id)
                    dialog.dismiss()
                }
                .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
                .show()

        }

        assignmentContentAdapter.setOnItemClickListener { adapter, _, position ->
            val item = assignmentContentAdapter.data[position]
            // Chooses a viewer by file type: PDFs open in-app, images open as a gallery and
            // anything else goes to a custom tab through a content Uri.
            if (item.fileType.isPdfFile()) {
                startActivity(
                    PDFDocumentViewer.callingIntent(
                        requireContext(),
                        item.file.absolutePath,
                        "Assignment Content"
                    )
                )
            } else if (item.fileType.isSupportedImage()) {

                // The gallery holds only image entries and starts at the tapped one. For [a.pdf,
                // b.jpg, c.png], tapping c.png gives the paths [b, c] and index 1; 0 is the
                // fallback if the path is not found.
                val imageUrls = assignmentContentAdapter.data.filter { it.fileType.isSupportedImage() }
                    .map { it.file.absolutePath }
                var index = imageUrls.indexOf(item.file.absolutePath)
                if (index == -1) {
                    index = 0
                }
                val intent = FullScreenImageGalleryActivity.createIntent(requireContext(), ArrayList(imageUrls), index, true)
                startActivity(intent)
            } else {
                // The authority must match a FileProvider declared for this package, or
                // getUriForFile throws.
                val uri = FileProvider.getUriForFile(
                    requireContext(),
                    requireContext().packageName + ".fileprovider",
                    item.file
                )
                CustomTabActivityUtils.openDocument(requireActivity(), "Assignment Attachment", uri)
            }
        }

        // Attachments scroll horizontally, one row of items.
        requireView().findViewById<RecyclerView>(R.id.assignmentContentRecyclerView).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.assignmentContentRecyclerView).adapter = assignmentContentAdapter

        fileSelectionDialog = FileSelectorDialog(requireContext())
        // Each choice goes through a permission-checking method rather than straight to the
        // picker. The dialog is hidden after any option, including unhandled ones.
        fileSelectionDialog.setOnOptionSelected {
            when (it) {
                FileSelectorDialog.FILE_SOURCE.FILES -> pickDocuments()
                FileSelectorDialog.FILE_SOURCE.GALLERY -> pickPhotos()
                else -> {
                }
            }
            fileSelectionDialog.hide()
        }

        requireView().findViewById<FrameLayout>(R.id.addFile).setOnClickListener {
            fileSelectionDialog.show()
        }

        requireView().findViewById<MaterialButton>(R.id.submitAssignmentBtn).setOnClickListener {
            // Checked before validation so that no post starts while an attachment is still
            // uploading.
            if (assignmentSubmitViewModel.isFileUploading()) {
                Toast.makeText(requireContext(), "Please wait, one of assignment file is uploading", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            val title = requireView().findViewById<TextInputEditText>(R.id.edtTitle).text.toString()
            val description = requireView().findViewById<TextInputEditText>(R.id.edtDescription).text.toString()
            // Both fields and the attachment list are checked, and their errors are shown together
            // before returning.
            val hasFormError = !validateFields(title, description)
            if (hasFormError) return@setOnClickListener

            val assignmentId = assignment?.id.toString()
            // Stays null when no previous answer was passed, so the view model gets no answer id
            // for a first submission.
            val assignmentAnswerId = assignmentAnswer?.id?.toString()
            assignmentSubmitViewModel.postAssignments(assignmentId, assignmentAnswerId, title, description)
        }


        // Held outside the observer so that the dialog opened on the loading state can be
        // dismissed by the later success or error emission.
        var progressDialog: AnimatedDialog? = null
        assignmentSubmitViewModel.assignmentSubmitStatus().observe(viewLifecycleOwner, Observer {
            // On success the form is cleared, the returned message is shown (or an empty one when
            // data holds none) and the screen is popped off the back stack.
            if (it.isSuccessful()) {
                progressDialog?.dismissWithAnimation()
                clearFormFields()
                Toast.makeText(context, it.data.orElse(""), Toast.LENGTH_SHORT).show()
                lifecycleActivity?.supportFragmentManager?.popBackStack()
            } else if (it.hasError()) {
                progressDialog?.dismissWithAnimation()
                Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
            } else if (it.isLoading()) {
                progressDialog = showProgressDialog("Submitting assignment")
            }
        })

        // Only failures are reported here; per-file progress is shown through the list fed by
        // fileUploadStatus.
        assignmentSubmitViewModel.assignmentFileUploadStatus().observe(viewLifecycleOwner, Observer {
            if (it.hasError()) {
                Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
            }
        })

        // Server-side errors are matched to input layouts by field name; names with no layout are
        // ignored.
        assignmentSubmitViewModel.fieldErrors().observe(viewLifecycleOwner, Observer { fieldErrors ->
            fieldErrors.forEach {
                val field = getInputLayout(it.name)
                if (field != null) {
                    field.error = it.message
                }
            }
        })

        assignmentSubmitViewModel.fileUploadStatus().observe(viewLifecycleOwner, Observer {
            // Each emission replaces the adapter data with a copy, and a null value becomes an
            // empty list.
            assignmentContentAdapter.setNewInstance(ArrayList(it ?: emptyList()))
        })

    }

    private fun getInputLayout(fieldName: String): TextInputLayout? {
        // Maps the server's field names to the input layouts that show their errors.
        return when (fieldName) {
            "answer_title" -> requireView().findViewById(R.id.titleTIV)
            "answer_description" -> requireView().findViewById(R.id.descriptionTIV)
            else -> null
        }
    }

    private fun clearFormFields() {
        requireView().findViewById<TextInputEditText>(R.id.edtTitle).setText("")
        requireView().findViewById<TextInputEditText>(R.id.edtDescription).setText("")
    }

    private fun validateFields(title: String, description: String): Boolean {
        var valid = true
        // Clears errors left over from an earlier attempt before checking again.
        requireView().findViewById<TextInputLayout>(R.id.titleTIV).error = ""
        requireView().findViewById<TextInputLayout>(R.id.descriptionTIV).error = ""

        if (TextUtils.isEmpty(title)) {
            requireView().findViewById<TextInputLayout>(R.id.titleTIV).error = "Title is required"
            requireView().findViewById<TextInputLayout>(R.id.titleTIV).requestFocus()
            valid = false
        }

        // Checked even when the title failed, so both errors appear at once; with both empty,
        // focus ends on the description because it is requested last.
        if (TextUtils.isEmpty(description)) {
            requireView().findViewById<TextInputLayout>(R.id.descriptionTIV).error = "Description is required"
            requireView().findViewById<TextInputLayout>(R.id.descriptionTIV).requestFocus()
            valid = false
        }

        val fileUploadStatus = assignmentSubmitViewModel.fileUploadStatus().value
        // At least one attachment must be in the view model's list, whatever its upload state.
        if (fileUploadStatus.isNullOrEmpty()) {
            Toast.makeText(context, "Assignment file is empty", Toast.LENGTH_SHORT).show()
            valid = false
        }

        return valid
    }

    /**
     * After the request for this code is granted, EasyPermissions calls this method again, so the
     * picker opens without a second tap.
     */
    @AfterPermissionGranted(REQUEST_CODE_FILE_PICKER)
    fun pickDocuments() {
        if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            onPickDocuments()
        } else {
            EasyPermissions.requestPermissions(
                this, getString(R.string.rationale_file_picker),
                REQUEST_CODE_FILE_PICKER, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    @AfterPermissionGranted(REQUEST_CODE_PHOTO_PICKER)
    fun pickPhotos() {
        // Photo picking needs the camera as well as storage, since the picker is opened with
        // camera support.
        if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            onPickPhotos()
        } else {
            EasyPermissions.requestPermissions(
                this, getString(R.string.rationale_file_picker),
                REQUEST_CODE_PHOTO_PICKER, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }


    private fun addThemToView(docPaths: ArrayList<Uri>) {
        // Works on a copy, so the view model's current value is not changed before uploadFile
        // receives the merged list.
        val currentUploads = ArrayList(assignmentSubmitViewModel.fileUploadStatus().value ?: emptyList())
        val alreadyAdded = currentUploads.map { it.path }
        // The picker is preloaded with the current selection and can return it again. Dropping
        // Uris already in the list keeps them from being added twice: with [u1] present and [u1,
        // u2] returned, only u2 is added.
        alreadyAdded.forEach {
            if (docPaths.contains(it)) docPaths.remove(it)
        }

        val docPathsToFileUploadStatus = docPaths.mapIndexedNotNull { index, it ->
            val filePath = ContentUriUtils.getFilePath(requireContext(), it)
            // Uris that cannot be resolved to a file path are dropped without any message.
            if (filePath.isNullOrEmpty())
                null
            else {
                val file = File(filePath)
                // files picked together get ids of their own, which their uploads' results go by
                FileUploadStatus(System.currentTimeMillis() + index, file, it, file.extension, Status.LOADING)
            }
        }

        currentUploads.addAll(docPathsToFileUploadStatus)

        // The whole list, old entries together with the new LOADING ones, goes to the view model,
        // which emits the list the adapter shows.
        assignmentSubmitViewModel.uploadFile(currentUploads)
    }


    private fun onPickDocuments() {
        val currentFileUploadStatus = assignmentSubmitViewModel.fileUploadStatus().value ?: emptyList()
        // A full list stops here, before the picker opens.
        if (currentFileUploadStatus.size == 5) {
            Toast.makeText(lifecycleActivity, "Cannot select more than 5 items", Toast.LENGTH_SHORT).show()
            return
        }

        // Only documents are preselected in the document picker; other entries are counted but not
        // shown.
        val alreadyUploadCount = currentFileUploadStatus
            .filter { it.fileType in FileSelectorDialog.PDF_TYPES || it.fileType in FileSelectorDialog.DOC_TYPES }
            .map { it.path }

        // Files of the other kind still count towards the limit of 5
        val maxItemAllowed = 5 - (currentFileUploadStatus.size - alreadyUploadCount.size)

        // Turns off the library's general document support and allows only the PDF and DOC types,
        // which are the same sets used to tell documents apart above.
        FilePickerBuilder()
            .setMaxCount(maxItemAllowed)
            .setSelectedFiles(ArrayList(alreadyUploadCount))
            .showFolderView(true)
            .enableDocSupport(false)
            .addFileSupport("PDF", FileSelectorDialog.PDF_TYPES, R.drawable.icon_file_pdf)
            .addFileSupport("DOC", FileSelectorDialog.DOC_TYPES, R.drawable.icon_file_doc)
            .setActivityTheme(R.style.AppTheme_NoActionBar)
            .pickFile(this)
    }

    private fun onPickPhotos() {
        val currentFileUploadStatus = assignmentSubmitViewModel.fileUploadStatus().value ?: emptyList()
        if (currentFileUploadStatus.size == 5) {
            Toast.makeText(lifecycleActivity, "Cannot capture more than 5 items", Toast.LENGTH_SHORT).show()
            return
        }

        // Anything that is not a PDF or DOC type counts as a photo here, which is the complement
        // of the document filter.
        val alreadyUploadCount = currentFileUploadStatus
            .filter { it.fileType !in FileSelectorDialog.PDF_TYPES && it.fileType !in FileSelectorDialog.DOC_TYPES }
            .map { it.path }

        // Files of the other kind still count towards the limit of 5
        val maxItemAllowed = 5 - (currentFileUploadStatus.size - alreadyUploadCount.size)

        FilePickerBuilder()
            .setMaxCount(maxItemAllowed)
            .setSelectedFiles(ArrayList(alreadyUploadCount))
            .setActivityTheme(R.style.AppTheme_NoActionBar)
            .enableCameraSupport(true)
            .pickPhoto(this)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Document and photo results arrive in different extras but follow the same path. A
        // cancelled result or missing data is ignored, and a missing extra becomes an empty list.
        when (requestCode) {
            234 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val docPaths = ArrayList(data.getParcelableArrayListExtra<Uri>("SELECTED_DOCS") ?: emptyList())
                    addThemToView(docPaths)
                }
            }
            233 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val photoPaths = ArrayList(data.getParcelableArrayListExtra<Uri>("SELECTED_PHOTOS") ?: emptyList())
                    addThemToView(photoPaths)
                }
            }
        }
    }


    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    /**
     * Opens the app settings dialog only when a permission was permanently denied, because asking
     * again would not show a prompt; otherwise nothing happens.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding to EasyPermissions is what triggers the callbacks above and reruns the
        // annotated pick methods.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }


    companion object {
        private const val ARG_ASSIGNMENT = "ARG_ASSIGNMENT"
        private const val ARG_ASSIGNMENT_ANSWER = "ARG_ASSIGNMENT_ANSWER"
        private const val REQUEST_CODE_FILE_PICKER = 321
        private const val REQUEST_CODE_PHOTO_PICKER = 322

        /**
         * Stores both objects as Serializable arguments; a null answer is stored as well, and
         * onViewCreated reads it back as no previous answer.
         */
        fun instance(
            assignment: Assignment,
            assignmentAnswer: AssignmentAnswer? = null
        ): Fragment {
            val fragment = AssignmentSubmitFragment()
            val bundle = Bundle()
            bundle.putSerializable(ARG_ASSIGNMENT, assignment)
            bundle.putSerializable(ARG_ASSIGNMENT_ANSWER, assignmentAnswer)
            fragment.arguments = bundle
            return fragment
        }
    }
}

const val RC_FILE_PICKER_PERM = 321
const val RC_CAMERA_PERM = 322
const val MAX_ATTACHMENT_COUNT = 5
