/*
 * Runs the screen that creates a reading material, or updates one passed in the intent, from a
 * validated form plus uploaded file attachments. onCreate first checks the user's role, then
 * builds the attachment list, subject dropdown and class/section controller, registers the form
 * fields and observes view-model LiveData that switches the form between progress, error and
 * content states. Attachments live in viewModel.readingContents, which the remove dialog,
 * selectedFiles, uploadFiles and the "contents" field all read or replace.
 * classSectionViewController must exist before registerFields runs, and a stored subject id only
 * shows as a name once subjects have loaded, so prepopulateFields runs again after subject loads.
 */
package com.welmeria.sms.features.menus.screens.material.create

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.welmeria.data.common.TokenStore
import com.welmeria.domain.entities.FileContent
import com.welmeria.domain.entities.ReadingMaterial
import com.welmeria.domain.entities.Subject
import com.welmeria.domain.entities.UploadStatus
import com.welmeria.domain.entities.params.ReadingMaterialCreateParams
import com.welmeria.formvalidator.FormValidator
import com.welmeria.formvalidator.Rules
import com.welmeria.formvalidator.register
import com.welmeria.sms.R
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory
import com.welmeria.sms.core.extension.gone
import com.welmeria.sms.core.extension.toast
import com.welmeria.sms.core.extension.visible
import com.welmeria.sms.core.ui.FileContentAdapter
import com.welmeria.sms.core.ui.FilePickerActivity
import com.welmeria.sms.core.ui.LocalUriContent
import com.welmeria.sms.core.ui.viewmodel.SubjectViewModel
import com.welmeria.sms.core.ui.views.ClassSectionViewController
import com.welmeria.sms.core.ui.views.ClassSectionViewModel
import com.welmeria.sms.databinding.ActivityReadingMaterialCreateBinding
import com.welmeria.uikit.adapter.SimpleArrayAdapter
import com.welmeria.uikit.dialog.AnimatedDialog
import com.welmeria.uikit.dialog.FileSelectorDialog
import com.welmeria.uikit.views.ErrorView
import droidninja.filepicker.utils.ContentUriUtils
import java.io.File
import javax.inject.Inject

/**
 * Form screen whose mode depends on whether a ReadingMaterial extra is present; picking and upload
 * hooks come from FilePickerActivity.
 */
class ReadingMaterialCreateActivity : FilePickerActivity() {

    lateinit var binding: ActivityReadingMaterialCreateBinding

    /**
     * Overrides the base picker's attachment limit with five.
     */
    override val maxAttachmentCount: Int = 5

    private val formValidator = FormValidator(true)

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var tokenStore: TokenStore

    private val subjectViewModel: SubjectViewModel by viewModels { viewModelFactory }

    private val viewModel: ReadingMaterialCreateViewModel by viewModels { viewModelFactory }

    private val classSectionViewModel: ClassSectionViewModel by viewModels { viewModelFactory }

    private lateinit var classSectionViewController: ClassSectionViewController

    var dialog: AnimatedDialog? = null

    lateinit var subjectsArrayAdapter: SimpleArrayAdapter<Subject>

    /**
     * Null when the intent has no "readingMaterial" extra, which means create mode; otherwise its
     * id goes into the submit call and the result intent.
     */
    val readingMaterial by lazy {
        intent.getSerializableExtra("readingMaterial") as ReadingMaterial?
    }

    lateinit var readingContentAdapter: FileContentAdapter

    private var subjectsPrepopulated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReadingMaterialCreateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The mode word is reused in the toolbar title, the button label and every dialog message
        // below.
        val mode = if (readingMaterial != null) "Update" else "Create"

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "$mode Reading Material"

        binding.createReadingMaterialBtn.text = mode

        // Users who are neither admin nor teacher get an error with a Go Back button that finishes
        // the activity; returning here leaves the adapters, observers and other listeners unset.
        if (!tokenStore.isAdminOrTeacher) {
            binding.errorView.changeType(ErrorView.ERROR_WITH_BUTTON)
            binding.errorView.setErrorDescription("You have no permission to view this content")
            binding.errorView.setButtonText("Go Back")
            binding.errorView.setOnRetryListener {
                finish()
            }
            return
        }

        readingContentAdapter = FileContentAdapter(this, "Reading Material Content")
        readingContentAdapter.onRemoveItemClicked = { index ->
            AlertDialog.Builder(this)
                .setTitle("Remove Attachment")
                .setMessage("Are you sure to remove this attachment?")
                .setPositiveButton("Ok") { dialog, _ ->
                    readingContentAdapter.removeAt(index)
                    // Drops the same index from the view-model list so it stays aligned with the
                    // adapter, e.g. removing index 1 from [a, b, c] leaves [a, c].
                    viewModel.readingContents =
                        viewModel.readingContents.filterIndexed { i, _ -> i != index }
                    dialog.dismiss()
                }
                .setNegativeButton("Cancel") { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
        // Attachments scroll sideways in a single row.
        binding.fileContentRecyclerView.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.fileContentRecyclerView.adapter = readingContentAdapter

        val fileSelectionDialog = FileSelectorDialog(this)

        // Each option starts one of the base class pickers, whose results come back through
        // onDocumentPick or onPhotoPick.
        fileSelectionDialog.setOnOptionSelected {
            when (it) {
                FileSelectorDialog.FILE_SOURCE.FILES -> pickDocuments()
                FileSelectorDialog.FILE_SOURCE.GALLERY -> pickPhotos()
            }
            fileSelectionDialog.dismiss()
        }

        binding.addFile.setOnClickListener {
            fileSelectionDialog.show()
        }

        subjectsArrayAdapter = object : SimpleArrayAdapter<Subject>(this) {
            override fun getTitle(item: Subject?): String {
                // A null subject gets an empty title instead of failing.
                return item?.subject ?: ""
            }
        }


        binding.subjectAutoComplete.setAdapter(subjectsArrayAdapter)

        // Created before registerFields, which calls bindField on this controller.
        classSectionViewController = ClassSectionViewController(this, classSectionViewModel)

        binding.classSectionContainer.addView(classSectionViewController.view())

        registerFields()

        // The class load drives the whole screen: while loading, the form is hidden behind a
        // progress view; on error, a retry button appears; on success, the form shows and the
        // controller gets the classes, with an empty list if none came back.
        classSectionViewModel.classes().observe(this) { resource ->
            if (resource.isLoading) {
                binding.errorView.visible()
                binding.formContainer.gone()
                binding.errorView.changeType(ErrorView.PROGRESS)
            } else if (resource.hasError()) {
                binding.errorView.visible()
                binding.formContainer.gone()
                binding.errorView.changeType(ErrorView.ERROR_WITH_BUTTON)
                binding.errorView.setErrorDescription(resource.message)
                binding.swipeToRefresh.isRefreshing = false
            } else if (resource.isSuccessful) {
                binding.errorView.gone()
                binding.formContainer.visible()
                binding.swipeToRefresh.isRefreshing = false

                classSectionViewController.setClasses(
                    resource.data.orElse(emptyList())
                )
            }
        }

        // Sections only update the controller on success; their loading and error states leave the
        // screen unchanged.
        classSectionViewModel.sections().observe(this) { resource ->
            if (resource.isSuccessful) {
                classSectionViewController.setSections(
                    resource.data.orElse(emptyList())
                )
            }
        }
        subjectViewModel.subjects().observe(this) { resource ->
            if (resource.isSuccessful) {
                subjectsArrayAdapter.setData(resource.data.orElse(emptyList()))
                binding.swipeToRefresh.isRefreshing = false

                // The subject field can only show a name once the adapter has subjects to look the
                // id up in, so the values are applied again after each subject load until one brings
                // subjects (an empty cache first gives an empty list).
                if (!subjectsPrepopulated) {
                    subjectsPrepopulated = subjectsArrayAdapter.count > 0
                    prepopulateFields()
                }
            }
        }
        // On success, OK returns RESULT_OK with the edited id, which is null in create mode. Error
        // and loading states reuse the same dialog slot.
        viewModel.readingMaterialCreateState.observe(this) { resource ->
            if (resource.isSuccessful) {
                val message = resource.message ?: "Reading Material $mode successfully"
                dialog = showSuccessDialog(
                    "$mode Reading Material",
                    message,
                    getString(R.string.dialog_ok),
                    dialog
                ) { dialog ->
                    dialog.dismissWithAnimation()
                    setResult(Activity.RESULT_OK, Intent().apply {
                        putExtra("id", readingMaterial?.id)
                    })
                    finish()
                }
            } else if (resource.hasError()) {
                dialog = showErrorDialog(
                    getString(R.string.error_dialog_title),
                    resource.message ?: "Could not $mode reading material",
                    getString(R.string.dialog_ok), dialog
                )
            } else if (resource.isLoading) {
                dialog = showProgressDialog("${mode}ing Reading Material...")
            }
        }

        // Each upload event is consumed once so a failure toast is not shown again on
        // re-observation; successful uploads raise no message.
        viewModel.fileUploadEvent.observe(this) { event ->
            event.consume { resource ->
                if (resource.hasError()) {
                    toast(resource.message)
                }
            }
        }

        // The adapter gets a fresh mutable copy of each status list.
        viewModel.readingContentStatus.observe(this) { list ->
            readingContentAdapter.setNewInstance(list.toMutableList())
        }

        binding.errorView.setOnRetryListener {
            // Retry fetches subjects only while none are loaded but always reloads classes; swipe
            // refresh below reloads both.
            if (subjectsArrayAdapter.count <= 0) subjectViewModel.fetchSubjects()
            classSectionViewModel.getClasses()
        }

        binding.swipeToRefresh.setOnRefreshListener {
            classSectionViewModel.getClasses()
            subjectViewModel.fetchSubjects()
        }

        binding.createReadingMaterialBtn.setOnClickListener {
            // Submission happens only when every registered rule passes.
            if (formValidator.validate()) {
                createReadingMaterial()
            }
        }

        prepopulateFields()
    }

    /**
     * Exposes the view-model attachment list to the base picker and to uploadFiles.
     */
    override fun selectedFiles(): List<FileContent> = viewModel.readingContents

    private fun createReadingMaterial() {
        // Submitting is refused while any attachment is still uploading.
        if (viewModel.isFileUploading()) {
            toast("Please wait, one of reading content is uploading")
            return
        }
        val values = formValidator.values()


        // Keeps the value only if it is a collection made entirely of FileContent, otherwise uses
        // an empty list, and then sends only the file names; an empty collection passes the check
        // and yields no names.
        val contents = ((values["contents"]?.value as? Collection<*>)?.takeIf {
            it.all { it is FileContent } }?.map {
            it as FileContent
        } ?: emptyList()).map { it.name }

        // Passes a null id in create mode; the params are positional, so title, link, class,
        // subject, section and contents must stay in this order.
        viewModel.createOrUpdateReadingMaterial(
            readingMaterial?.id, ReadingMaterialCreateParams(
                values["title"]?.asStringOrNull(),
                values["link"]?.asStringOrNull(),
                values["class"]?.asLongOrNull(),
                values["subject"]?.asLongOrNull(),
                values["section"]?.asLongOrNull(),
                contents
            )
        )
    }

    override fun onSupportNavigateUp(): Boolean {
        // Routes the toolbar Up arrow through the same path as the back button.
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun onDocumentPick(uris: List<Uri>) {
        uploadFiles(uris)
    }

    override fun onPhotoPick(uris: List<Uri>) {
        uploadFiles(uris)
    }

    private fun uploadFiles(uris: List<Uri>) {
        // Works on copies so the picked list and the current attachment list are not changed until
        // the merged list is handed over.
        val newUris = uris.toMutableList()
        val existedUris = selectedFiles().toMutableList()

        // Skip uris that are already attached
        existedUris.filterIsInstance<LocalUriContent>().forEach { fileContent ->
            val uri = newUris.find { newUri ->
                newUri == fileContent.uri
            }
            if (uri != null) {
                newUris.remove(uri)
            }
        }
        // The index comes from the already filtered new uris, so ids depend only on the files that
        // survive the duplicate check.
        val contents = newUris.mapIndexedNotNull { index, uri ->
            val filePath = ContentUriUtils.getFilePath(this, uri)

            // Uris that resolve to no file path are dropped without a message.
            if (filePath.isNullOrEmpty()) {
                return@mapIndexedNotNull null
            }

            val file = File(filePath)
            // Each new entry starts in the UPLOADING state, which makes isFileUploading block
            // submission until its upload ends. Files picked together get distinct ids.
            LocalUriContent(
                System.currentTimeMillis() + index,
                file,
                file.name,
                uri,
                file.extension, status = UploadStatus.UPLOADING
            )
        }
        // Existing attachments stay ahead of the new ones, and the whole merged list goes to the
        // view model, e.g. [a] plus picks [b, c] becomes [a, b, c].
        existedUris.addAll(contents)

        viewModel.uploadFile(existedUris)
    }

    /**
     * Does nothing in create mode; in update mode it pushes every field value from toMap into the
     * validator.
     */
    private fun prepopulateFields() {
        readingMaterial?.let {
            formValidator.setValues(it.toMap())
        }
    }

    private fun registerFields() {
        // Title is required; the link field has no rule beyond its label.
        binding.titleTIL.register(
            formValidator, "title", Rules.Builder("Title").required().build(this)
        )
        binding.linkTIL.register(
            formValidator,
            "link",
            Rules.Builder("Link").build(this)
        )


        classSectionViewController.bindField(formValidator)

        // The subject id is kept in the view's tag, not its text, so the getter returns the id and
        // the setter shows the matching name, or clears the text when the id is not in the loaded
        // list.
        formValidator.registerInput(
            "subject",
            Rules.Builder("Subject").required().build(this),
            { binding.subjectAutoComplete.tag },
            { binding.subjectTIL.error = it },
            {
                val id = it.asLongOrNull()
                binding.subjectAutoComplete.tag = id
                val subject = subjectsArrayAdapter.findItem { subject ->
                    subject.id == id
                }
                binding.subjectAutoComplete.setText(subject?.subject)
            },
            { onValueChanged ->
                binding.subjectAutoComplete.setOnItemClickListener { _, _, position, _ ->
                    val subject = subjectsArrayAdapter.getObject(position)
                    val id = subject?.id
                    binding.subjectAutoComplete.tag = id
                    onValueChanged(id)
                };
                { binding.subjectAutoComplete.onItemClickListener = null }
            },
            { onFocusChange ->
                binding.subjectAutoComplete.setOnFocusChangeListener { _, hasFocus ->
                    onFocusChange(binding.subjectAutoComplete.tag, hasFocus)
                };
                { binding.subjectAutoComplete.onFocusChangeListener = null }
            })

        // The contents field reads and writes the view-model list directly; a value that is not a
        // collection of FileContent becomes an empty list.
        formValidator.registerInput(
            "contents",
            Rules.Builder("Reading Materials Contents").build(this),
            getValue = { viewModel.readingContents },
            updateValue = { value ->
                val files = (value.value as? Collection<*>)?.takeIf {
                    it.all { it is FileContent }
                }?.map {
                    it as FileContent
                } ?: emptyList()

                viewModel.readingContents = files
            }
        )
    }
}

/**
 * Keys match the field names that createReadingMaterial reads back, so setValues fills the same
 * inputs that submission later collects.
 */
fun ReadingMaterial.toMap(): Map<String, Any?> {
    return mapOf(
        "title" to this.title,
        "link" to this.link,
        "class" to this.classId,
        "section" to this.sectionId,
        "subject" to this.subjectId,
        "contents" to this.content
    )
}
