/*
 * Shows one submitted assignment answer passed in through the fragment arguments and lets
 * non-student users review it. onViewCreated fills the header, text and status fields from that
 * answer and builds a horizontal attachment list. It also wires the submit button to the view
 * model's reviewAnswer, whose LiveData result drives a progress dialog and updates the on-screen
 * status and remarks. Tapping an attachment opens it in a viewer chosen by file type. Tapping its
 * download icon stores the item in requestingDownloadItem and goes through the storage permission
 * flow before DownloadManager saves the file.
 */
package com.welmeria.sms.features.menus.screens.assignment.answers

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.welmeria.data.common.FormatterUtil
import com.welmeria.data.common.TokenStore
import com.welmeria.domain.common.Constant
import com.welmeria.domain.common.UserType
import com.welmeria.domain.entities.AssignmentAnswer
import com.welmeria.domain.entities.AssignmentAnswerContent
import com.welmeria.domain.entities.Response
import com.welmeria.sms.R
import com.welmeria.sms.core.di.Injectable
import com.welmeria.sms.core.di.viewmodel.Resource
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory
import com.welmeria.sms.core.extension.gone
import com.welmeria.sms.core.extension.visible
import com.welmeria.sms.core.ui.BaseFragment
import com.welmeria.sms.core.utils.CustomTabActivityUtils
import com.welmeria.sms.features.menus.screens.assignment.isPdfFile
import com.welmeria.sms.features.menus.screens.assignment.isSupportedImage
import com.welmeria.sms.features.menus.screens.assignment.isWordFile
import com.welmeria.uikit.activities.gallery.FullScreenImageGalleryActivity
import com.welmeria.uikit.activities.viewer.online.OnlineDocumentViewer
import com.welmeria.uikit.dialog.AnimatedDialog

import java.util.Locale
import java.util.concurrent.atomic.AtomicReference

import javax.inject.Inject

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * Implements the EasyPermissions callbacks so that permission results forwarded from
 * onRequestPermissionsResult reach onPermissionsDenied and the annotated download method.
 */
class AssignmentAnswerDetailFragment : BaseFragment(R.layout.fragment_assignment_answer_details),
    Injectable, EasyPermissions.PermissionCallbacks {

    /**
     * Set from the arguments in onViewCreated; the click handlers, the submit button and
     * downloadFiles all read it from here.
     */
    private var assignment: AssignmentAnswer? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Scoped to this fragment through ViewModelProvider, so a review request and its result
     * outlive configuration changes along with it.
     */
    private lateinit var assignmentsViewModel: AssignmentAnswerViewModel

    /**
     * Read only for the user role, which decides whether the review controls are shown.
     */
    @Inject
    lateinit var tokenStore: TokenStore
    private lateinit var assignmentContentAdapter: BaseQuickAdapter<AssignmentAnswerContent, BaseViewHolder>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (getLifecycleActivity() as AppCompatActivity).setSupportActionBar(requireView().findViewById(R.id.toolbar))
        (getLifecycleActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        assignmentsViewModel = ViewModelProvider(
            this,
            viewModelFactory
        ).get(AssignmentAnswerViewModel::class.java)

        // Reads the answer stored by instance() under ARG_ASSIGNMENT. The cast is to a non-null
        // type, so the fragment expects to be created through instance().
        assignment = arguments?.getSerializable(ARG_ASSIGNMENT) as AssignmentAnswer
        (getLifecycleActivity() as AppCompatActivity).supportActionBar?.title =
            assignment?.assignmentTitle ?: ""
        // Pull-to-refresh is disabled on this screen.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).apply {
            isEnabled = false
        }
        requireView().findViewById<TextView>(R.id.status).apply {
            text = assignment?.assignmentStatus ?: "No Available"
        }

        // Preselects the dropdown with the status in upper case, so a stored "approved" shows as
        // "APPROVED" and matches an entry of statusLists.
        requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteStatus).apply {
            this.setText(
                (assignment?.assignmentStatus ?: "").uppercase(Locale.getDefault())
            )
        }
        // Display answer class and section
        requireView().findViewById<TextView>(R.id.classSection).apply {
            // A missing part becomes empty, so className "7" with no section shows "7,  ".
            text = StringBuilder()
                .append(assignment?.className ?: "")
                .append(",  ")
                .append(assignment?.sectionName ?: "")
        }

        // Formats submittedAt with the DATE_MMM_DD_YYYY pattern before it is placed in the HTML
        // line below.
        val formattedPublishedAt = FormatterUtil.formatDate(
            assignment?.submittedAt,
            Constant.Date.DATE_MMM_DD_YYYY.pattern
        )

        // Built as HTML so the date and the student name render bold; a missing student name shows
        // as "-".
        val subject = HtmlCompat.fromHtml(
            StringBuilder().append("Submitted at <b>")
                .append(formattedPublishedAt)
                .append(" </b> by <b>")
                .append(assignment?.studentName ?: "-").append(" </b>")
                .toString(),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        // set submission date and student information
        requireView().findViewById<TextView>(R.id.submittedBy).apply {
            text = subject
        }


        // Display answer title
        requireView().findViewById<TextView>(R.id.title).apply {
            text = assignment?.answerTitle
        }

        // Display answer description
        requireView().findViewById<TextView>(R.id.description).apply {
            text = HtmlCompat.fromHtml(
                assignment?.answerDescription ?: "",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        }

        // populate answer remarks
        if (!TextUtils.isEmpty(assignment?.review)) {
            // Only a non-empty review replaces the previousRemarks text; otherwise the view keeps
            // what the layout gives it.
            requireView().findViewById<TextView>(R.id.previousRemarks).apply {
                text = HtmlCompat.fromHtml(
                    assignment?.review ?: "",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }
        }

        // determine review submit button's visibility
        if (tokenStore.role().equals(UserType.STUDENT.value)) {
            // Students only read the answer. The remarks field and submit button are hidden, the
            // button is also disabled, and the status dropdown cannot be changed.
            requireView().findViewById<TextInputLayout>(R.id.remarksTIL).gone()
            requireView().findViewById<MaterialButton>(R.id.submitBtn).apply {
                gone()
                isEnabled = false
            }
            requireView().findViewById<TextInputLayout>(R.id.statusSelector).apply {
                isEnabled = false
            }
        } else {
            // Any other role gets every review control shown and enabled; the state is set
            // explicitly in both branches.
            requireView().findViewById<TextInputLayout>(R.id.remarksTIL).visible()
            requireView().findViewById<MaterialButton>(R.id.submitBtn).apply {
                visible()
                isEnabled = true
            }
            requireView().findViewById<TextInputLayout>(R.id.statusSelector).apply {
                isEnabled = true
            }
        }

        // determine answer content visibility
        if (assignment?.answerContent != null && assignment?.answerContent?.isNotEmpty() == true) {
            requireView().findViewById<RecyclerView>(R.id.assignmentContentRecyclerView).apply {
                visible()
            }
            requireView().findViewById<TextView>(R.id.contentEmptyMessage).apply {
                gone()
            }
        } else {
            requireView().findViewById<TextView>(R.id.contentEmptyMessage).apply {
                visible()
            }
            requireView().findViewById<RecyclerView>(R.id.assignmentContentRecyclerView).apply {
                gone()
            }
        }

        // Set answer content recycler view adapter
        assignmentContentAdapter =
            object : BaseQuickAdapter<AssignmentAnswerContent, BaseViewHolder>(
                R.layout.assignment_content_item,
                ArrayList(assignment?.answerContent ?: emptyList())
            ) {

                init {
                    // Registering the download icon as a child-click view is what makes
                    // setOnItemChildClickListener fire for it, separately from a tap on the whole
                    // item.
                    addChildClickViewIds(R.id.downloadIcon)
                }

                override fun convert(holder: BaseViewHolder, item: AssignmentAnswerContent) {
                    holder.setText(R.id.icon, getIcon(item.type))
                    holder.getView<View>(R.id.downloadIcon).visible()
                }

                // PDF is checked before image. Anything else, including Word files and a null
                // type, gets the generic file icon.
                fun getIcon(type: String?): Int {
                    return when {
                        type.isPdfFile() -> R.string.far_file_pdf
                        type.isSupportedImage() -> R.string.fas_image
                        else -> R.string.fas_file
                    }
                }
            }

        // The item is stored before asking for permission because the permission flow may call
        // requestDownloadDocumentPerms again later with no arguments.
        assignmentContentAdapter.setOnItemChildClickListener { _, _, position ->
            val item  = assignmentContentAdapter.data[position]
            requestingDownloadItem.set(item)
            requestDownloadDocumentPerms()
        }

        // A tap on the item itself picks a viewer by type: PDF and Word files go to the online
        // document viewer, images to a gallery, and anything else to a custom tab.
        assignmentContentAdapter.setOnItemClickListener { _, _, position ->
            val item = assignmentContentAdapter.data[position]
            when{
                item.type.isPdfFile() || item.type.isWordFile() ->
                {
                    startActivity(
                        OnlineDocumentViewer.createIntent(
                            requireContext(),
                            assignment?.answerTitle,
                            item.file
                        )
                    )
                }
                item.type.isSupportedImage() ->
                {
                    // The gallery receives only image attachments, in adapter order, and starts at
                    // the tapped one. With items [pdf, imgA, imgB], tapping imgB gives links [A,
                    // B] and index 1.
                    val imageContents = assignmentContentAdapter.data
                        .filter { it.type.isSupportedImage() }
                    val fileLinks =
                        imageContents.map { it.file }
                    var index = fileLinks.indexOf(item.file)
                    // If the tapped file is not found among the image links, the gallery opens at
                    // the first image.
                    if (index == -1) {
                        index = 0
                    }
                    startActivity(
                        FullScreenImageGalleryActivity.createIntent(
                            requireContext(),
                            ArrayList(fileLinks),
                            index
                        )
                    )
                }
                else ->{
                    CustomTabActivityUtils.openDocument(
                        requireActivity(),
                        "Assignment Attachment",
                        item.file
                    )
                }
            }

        }

        requireView().findViewById<RecyclerView>(R.id.assignmentContentRecyclerView).apply {
            // Attachments scroll horizontally in a single row.
            layoutManager = LinearLayoutManager(this@AssignmentAnswerDetailFragment.context, RecyclerView.HORIZONTAL, false)
            adapter = assignmentContentAdapter
        }

        // The dropdown offers the fixed statusLists values. Its text is what submit sends as the
        // status.
        val statusArrayAdapter = ArrayAdapter(
            requireContext(), android.R.layout.simple_dropdown_item_1line, statusLists
        )
        requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteStatus).setAdapter(
            statusArrayAdapter
        )

        // Shared by the observer's branches: the loading state creates the dialog, and the success
        // or error state dismisses it. Null means no dialog has been shown yet.
        var progressDialog: AnimatedDialog? = null
        assignmentsViewModel.assignmentAnswerReviewStatus().observe(
            viewLifecycleOwner,
            object : Observer<Resource<Response>> {
                override fun onChanged(resource: Resource<Response>) {
                    when {
                        resource.isSuccessful -> {
                            progressDialog?.dismissWithAnimation()
                            // Shows the message carried in the successful response.
                            Toast.makeText(requireContext(), resource.data.get().message, Toast.LENGTH_SHORT)
                                .show()
                            // The screen is updated locally instead of being reloaded. The chosen
                            // status is copied in lower case to the status label, the entered
                            // remarks become the previous remarks, and the remarks field is
                            // cleared.
                            requireView().run {
                                findViewById<TextView>(R.id.status)?.apply {
                                    text = this@run.findViewById<AutoCompleteTextView>(R.id.autoCompleteStatus)
                                        .text
                                        .toString()
                                        .lowercase(Locale.getDefault())
                                }
                                findViewById<TextView>(R.id.previousRemarks)?.apply {
                                    text = this@run.findViewById<TextInputEditText>(R.id.edtRemarks).text
                                }
                                findViewById<TextInputEditText>(R.id.edtRemarks).setText("")
                            }
                        }
                        resource.hasError() -> {
                            progressDialog?.dismissWithAnimation()
                            Toast.makeText(requireContext(), resource.message, Toast.LENGTH_SHORT)
                                .show()
                        }
                        resource.isLoading -> {
                            // reviewAnswer posts loading before the request starts, so the dialog
                            // appears as soon as submit passes validation.
                            progressDialog = showProgressDialog("Submitting review")
                        }
                    }
                }
            }
        )

        requireView().findViewById<MaterialButton>(R.id.submitBtn)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Nothing is sent unless validate() passes. The status comes from the dropdown
                    // text, and the answer id is sent as a string.
                    if (validate()) {
                        val status = requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteStatus).text.toString()
                        val review = requireView().findViewById<TextInputEditText>(R.id.edtRemarks).text.toString()
                        assignmentsViewModel.reviewAnswer(assignment?.id.toString(), status, review)
                    }
                }
            })
    }

    /**
     * Checks only the remarks field: empty text sets an error on remarksTIL and returns false. The
     * status text is not checked here.
     */
    private fun validate(): Boolean {
        return when {
            TextUtils.isEmpty(requireView().findViewById<TextInputEditText>(R.id.edtRemarks).text.toString()) -> {
                requireView().findViewById<TextInputLayout>(R.id.remarksTIL).error = "Remarks is required"
                false
            }
            else -> true
        }
    }


    /**
     * Holds the attachment chosen for download across the permission request, because the
     * annotated method cannot take it as an argument.
     */
    private val requestingDownloadItem = AtomicReference<AssignmentAnswerContent>()

    /**
     * EasyPermissions calls this again after the permission is granted for RC_FILE_STORE_PERM, so
     * it must stay public and take no arguments; the item to download is kept in
     * requestingDownloadItem for that second call.
     */
    @AfterPermissionGranted(RC_FILE_STORE_PERM)
    fun requestDownloadDocumentPerms() {
        // From Android 10 (API 29) on, the download runs without asking for
        // WRITE_EXTERNAL_STORAGE. Below that the permission must already be held; otherwise
        // EasyPermissions asks for it with a rationale and request code RC_FILE_STORE_PERM.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
            EasyPermissions.hasPermissions(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            downloadFiles(requestingDownloadItem.get())
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.rationale_file_picker),
                RC_FILE_STORE_PERM,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * A null item, a null file link or an empty link does nothing. Otherwise one DownloadManager
     * request is queued and a toast confirms it.
     */
    private fun downloadFiles(item: AssignmentAnswerContent?) {
        item?.file?.let { downloadURL ->
            if (downloadURL.isNotEmpty()) {
                val manager = requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                val extension = MimeTypeMap.getFileExtensionFromUrl(downloadURL)
                // The saved file name is derived from the URL by URLUtil.guessFileName, with the
                // URL's extension passed as its third argument.
                val filename = URLUtil.guessFileName(downloadURL, null, extension)
                val downloadURI = Uri.parse(downloadURL)
                val request = DownloadManager.Request(downloadURI).apply {
                    setTitle("Downloading")
                    setDescription("${assignment?.assignmentTitle} answer downloading")
                    // Files are saved to the public Downloads directory, which is why
                    // WRITE_EXTERNAL_STORAGE is requested before this runs on older Android versions.
                    setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)
                    // The system notification stays visible while the download runs and after it
                    // completes.
                    setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                }
                manager.enqueue(request)
                Toast.makeText(requireContext(), "Downloading assignment answer content", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Results must be handed to EasyPermissions so it can rerun requestDownloadDocumentPerms on
     * grant or call onPermissionsDenied.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // The user is sent to the app settings dialog only when a permission is permanently
        // denied; an ordinary denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    /**
     * Left empty because the download resumes through the AfterPermissionGranted method instead.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
    }


    companion object {
        /**
         * Bundle key shared by instance() and onViewCreated.
         */
        private const val ARG_ASSIGNMENT = "ARG_ASSIGNMENT_ANSWER"

        /**
         * Dropdown choices; onViewCreated upper-cases the current status to match them.
         */
        private val statusLists = listOf("PENDING", "APPROVED", "RESUBMIT")

        /**
         * Builds the fragment with the answer under ARG_ASSIGNMENT, which onViewCreated requires.
         */
        fun instance(assignment: AssignmentAnswer): Fragment {
            val fragment = AssignmentAnswerDetailFragment()
            val args = Bundle().apply {
                putSerializable(ARG_ASSIGNMENT, assignment)
            }
            fragment.arguments = args
            return fragment
        }
    }
}

/**
 * Request code that ties requestPermissions to the AfterPermissionGranted method; both places must
 * use the same value.
 */
const val RC_FILE_STORE_PERM = 1001
