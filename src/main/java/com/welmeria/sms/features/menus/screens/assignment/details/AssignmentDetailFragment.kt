/*
 * Shows one Assignment passed in the fragment arguments: header text, an HTML description and a
 * horizontal list of attachments. Tapping a row opens it in FileViewer. Tapping its download icon
 * stores that item in requestingDownloadItem and runs a storage-permission check before
 * DownloadManager enqueues the file. A "submit" status embeds AssignmentSubmitFragment right away.
 * Any other status observes the view model's answer LiveData and picks a child fragment from the
 * result, with pull-to-refresh asking for the answer again.
 */
package com.welmeria.sms.features.menus.screens.assignment.details

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmeria.data.common.FormatterUtil
import com.welmeria.data.common.TokenStore
import com.welmeria.domain.common.Constant
import com.welmeria.domain.common.UserType
import com.welmeria.domain.entities.Assignment
import com.welmeria.domain.entities.AssignmentContent
import com.welmeria.domain.entities.FileContent
import com.welmeria.sms.R
import com.welmeria.sms.core.di.Injectable
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory
import com.welmeria.sms.core.extension.fromHTML
import com.welmeria.sms.core.extension.gone
import com.welmeria.sms.core.extension.toast
import com.welmeria.sms.core.extension.visible
import com.welmeria.sms.core.ui.BaseFragment
import com.welmeria.sms.core.utils.FileViewer
import com.welmeria.sms.features.menus.screens.assignment.submit.AssignmentSubmitFragment
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_assignment_details.*
import kotlinx.android.synthetic.main.fragment_assignment_details.view.*
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * Implements EasyPermissions.PermissionCallbacks so that permission results forwarded in
 * onRequestPermissionsResult come back to this fragment.
 */
class AssignmentDetailFragment : BaseFragment(R.layout.fragment_assignment_details), Injectable,
    EasyPermissions.PermissionCallbacks {

    /**
     * Role source: isStudent decides whether loadAnswer requests anything, and role() is compared
     * against UserType.STUDENT.value in canSubmitAssignment.
     */
    @Inject
    lateinit var tokenStore: TokenStore

    @Inject lateinit
    var viewModelFactory: ViewModelFactory
    @get:JvmName("answerDetailsViewModelDelegate")
    private val answerDetailsViewModel: AnswerDetailsViewModel by viewModels { viewModelFactory }

    /**
     * Read from the arguments on first access, so it only works once instance() has set them;
     * requireArguments() throws when there are none, and the cast throws when the value is missing
     * or of another type.
     */
    private var assignment: Lazy<Assignment> =
        lazy {
            requireArguments().getSerializable(ARG_ASSIGNMENT) as Assignment
        }

    /**
     * Assigned in onViewCreated; both click listeners look up the tapped row in its data list by
     * position.
     */
    private lateinit var assignmentContentAdapter: BaseQuickAdapter<AssignmentContent, BaseViewHolder>

    // Content waiting for the storage permission before it is downloaded
    private val requestingDownloadItem = AtomicReference<AssignmentContent?>()


    companion object {
        private const val ARG_ASSIGNMENT = "ARG_ASSIGNMENT"

        // Packs the Assignment into the arguments under ARG_ASSIGNMENT, where the lazy assignment
        // property reads it back.
        fun instance(assignment: Assignment): Fragment {
            return AssignmentDetailFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_ASSIGNMENT, assignment)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (lifecycleActivity as AppCompatActivity).setSupportActionBar(view.toolbar)
        (lifecycleActivity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Falls back to the fixed text when either the status object or its status string is null.
        view.status.text = assignment.value.status?.status ?: "No Available"
        view.subject.text = assignment.value.subject

        // Only the date part goes through FormatterUtil; deadlineTime is appended as stored.
        val deadLineDate =
            FormatterUtil.formatDate(
                assignment.value.deadlineDate,
                Constant.Date.DATE_MMM_DD_YYYY.pattern
            )

        // Bold "Class:" label, with the section in parentheses only when it is non-empty:
        // className "5" and sectionName "A" give "Class: 5 (A)", and an empty section gives
        // "Class: 5 " with a trailing space.
        view.classSection.text = """<b>Class: </b>${assignment.value.className} ${if (assignment.value.sectionName.isEmpty()) "" else "(${assignment.value.sectionName})"}""".fromHTML()
        view.deadline.text = "Deadline: $deadLineDate ${assignment.value.deadlineTime}"

        view.title.text = assignment.value.title
        view.description.text =
            HtmlCompat.fromHtml(assignment.value.description, HtmlCompat.FROM_HTML_MODE_LEGACY)

        // Visibility depends only on the initial contents list; nothing re-checks it if the
        // adapter's data changes later.
        if (assignment.value.contents.isNotEmpty()) {
            assignmentContentRecyclerView.visible()
            contentEmptyMessage.gone()
        } else {
            contentEmptyMessage.visible()
            assignmentContentRecyclerView.gone()
        }

        // The adapter works on a mutable copy of the contents, so its data list and the
        // Assignment's list are separate objects.
        assignmentContentAdapter =
            object : BaseQuickAdapter<AssignmentContent, BaseViewHolder>(
                R.layout.assignment_content_item,
                assignment.value.contents.toMutableList()
            ) {
                init {
                    // Registering downloadIcon is what makes the child-click listener below fire
                    // for that view, separate from the row click.
                    addChildClickViewIds(R.id.downloadIcon)
                }

                override fun convert(holder: BaseViewHolder, item: AssignmentContent) {
                    // The icon is a string resource set as the text of the R.id.icon view, chosen
                    // by file type.
                    holder.setText(R.id.icon, getIcon(item.fileType))
                    holder.getView<View>(R.id.downloadIcon).visible()
                }

                // Matching is case-insensitive: "PDF" maps to far_file_pdf, "JPG" to fas_image,
                // and null, "jpeg" or any other type to fas_file.
                fun getIcon(fileType: String?): String {
                    return when (fileType?.toLowerCase(Locale.getDefault())) {
                        "pdf" -> "${resources.getString(R.string.far_file_pdf)}"
                        "png", "jpg" -> "${resources.getString(R.string.fas_image)}"
                        else -> "${resources.getString(R.string.fas_file)}"
                    }
                }
            }

        // The item is stored before the permission check so that a rerun of
        // requestDownloadDocumentPerms after a later grant still knows what to download.
        assignmentContentAdapter.setOnItemChildClickListener { _, _, position ->
            val item = assignmentContentAdapter.data[position]
            requestingDownloadItem.set(item)
            requestDownloadDocumentPerms()
        }
        // Opens the tapped row in the document viewer and also hands over the whole attachment
        // list.
        assignmentContentAdapter.setOnItemClickListener { _, _, position ->
            val target = assignmentContentAdapter.data[position]
                FileViewer.openDocumentViewer(
                    requireActivity(),
                    "Assignment Attachment",
                    target as FileContent,
                    assignmentContentAdapter.data
                )
        }

        // A pull re-requests the answer; the observer below clears the spinner on success or
        // error.
        swipeToRefresh.setOnRefreshListener { loadAnswer() }
        // The attachments scroll horizontally.
        assignmentContentRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        assignmentContentRecyclerView.adapter = assignmentContentAdapter

        // With status "submit" there is no answer to load: refresh is turned off and the submit
        // form is embedded without an answer.
        if (isSubmit(assignment.value)) {
            swipeToRefresh.isEnabled = false
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.assignment_content_container,
                    AssignmentSubmitFragment.instance(assignment.value)
                )
                .commit()
        } else {
            swipeToRefresh.isEnabled = true
            // Observed with viewLifecycleOwner, so updates stop when the view is destroyed.
            getAnswerDetailsViewModel().assignmentAnswer()
                .observe(viewLifecycleOwner,
                    Observer {
                        if (it.isSuccessful()) {
                            swipeToRefresh.isRefreshing = false
                            // An empty result leaves the current child fragment as it is.
                            if (it.data.isEmpty) return@Observer

                            val answer = it.data.get()
                            // With status "resubmit", the submit form is shown again, pre-filled
                            // with the existing answer.
                            if (isReSubmit(assignment.value)) {
                                childFragmentManager.beginTransaction()
                                    .replace(
                                        R.id.assignment_content_container,
                                        AssignmentSubmitFragment.instance(assignment.value, answer)
                                    )
                                    .commit()
                                return@Observer
                            }
                            // For a student whose status is submit or resubmit, returns without
                            // showing answer details.
                            if (canSubmitAssignment(assignment.value)) return@Observer

                            // The answer gets the subject name from the assignment before it goes
                            // to the detail fragment.
                            answer.subjectName = assignment.value.subject
                            childFragmentManager.beginTransaction()
                                .replace(
                                    R.id.assignment_content_container,
                                    AnswerAnswerDetailFragment.instance(answer)
                                )
                                .commit()
                        } else if (it.hasError()) {
                            swipeToRefresh.isRefreshing = false
                        } else if (it.isLoading()) {
                            // Loading keeps the spinner on until a success or error result
                            // arrives.
                            swipeToRefresh.isRefreshing = true
                        }
                    })
            // The first request goes out after the observer is registered, so its results reach
            // it.
            loadAnswer()
        }
    }

    private fun loadAnswer() {
        // Only students request an answer; for other roles the call does nothing.
        if (tokenStore.isStudent) getAnswerDetailsViewModel().requestAssignmentAnswer(assignment.value.id)
    }

    private fun canSubmitAssignment(assignment: Assignment): Boolean {
        if (tokenStore.role() != UserType.STUDENT.value) return false
        return isSubmit(assignment) || isReSubmit(assignment)
    }

    /**
     * The status is compared in lowercase, so "Submit" counts, and a null assignment, status or
     * string gives false.
     */
    private fun isSubmit(assignment: Assignment?): Boolean =
        assignment?.status?.status?.toLowerCase(Locale.getDefault()) == "submit"

    private fun isReSubmit(assignment: Assignment?): Boolean =
        assignment?.status?.status?.toLowerCase(Locale.getDefault()) == "resubmit"

    private fun getAnswerDetailsViewModel() = answerDetailsViewModel

    /**
     * Returns without doing anything if no item is pending or its URL is empty.
     */
    private fun downloadFiles(item: AssignmentContent?) {
        if (null == item) return
        if (item.url.isEmpty()) return

        val downloadManager = requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val request = DownloadManager.Request(Uri.parse(item.url))
        request.setTitle("Downloading")
        request.setDescription(assignment.value.title + " content downloading")
        // The local file name is guessed from the URL, with no Content-Disposition header.
        val filename = URLUtil.guessFileName(
            item.url,
            null,
            MimeTypeMap.getFileExtensionFromUrl(item.url)
        )
        // The file is saved to the public Downloads directory, and the notification stays after
        // completion.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        // enqueue only queues the download, so the toast shows at once, not when the file has
        // finished.
        downloadManager.enqueue(request)
        toast("Downloading assignment content")
    }

    /**
     * Runs again through EasyPermissions once RC_FILE_STORE_PERM is granted, so the pending item
     * gets downloaded without a second tap.
     */
    @AfterPermissionGranted(RC_FILE_STORE_PERM)
    fun requestDownloadDocumentPerms() {
        // From Android Q onward the download runs without asking; on older versions
        // WRITE_EXTERNAL_STORAGE must already be granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || EasyPermissions.hasPermissions(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            // The pending item is not cleared here, so a later run downloads the most recently
            // tapped item again.
            downloadFiles(requestingDownloadItem.get())
        } else {
            // Shows the rationale and asks for the permission; the answer comes back through
            // onRequestPermissionsResult.
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.rationale_file_picker),
                RC_FILE_STORE_PERM,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * Only a permanent denial opens the app-settings dialog; otherwise nothing happens and the
     * item stays pending.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to EasyPermissions, which calls the callbacks above and reruns the
        // annotated method when the permission is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }
}
