/*
 * Shows one submitted assignment answer, passed in through the fragment arguments: its submission
 * date, title, HTML description, any review remarks and a horizontal list of attachments. Tapping
 * an attachment opens it according to its type. Tapping its download icon stores the item and runs
 * requestDownloadDocumentPerms. That method either queues a DownloadManager download or asks for
 * storage permission through EasyPermissions. After a grant, EasyPermissions calls the annotated
 * method again, and it reads the same stored item, so the item must be stored before the
 * permission check.
 */
package com.welmeria.sms.features.menus.screens.assignment.details

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.DownloadManager
import android.content.Context.DOWNLOAD_SERVICE
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import android.widget.TextView
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.HORIZONTAL
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmeria.data.common.FormatterUtil
import com.welmeria.domain.common.Constant
import com.welmeria.domain.entities.AssignmentAnswer
import com.welmeria.domain.entities.AssignmentAnswerContent
import com.welmeria.sms.R
import com.welmeria.sms.core.extension.gone
import com.welmeria.sms.core.extension.visible
import com.welmeria.sms.core.ui.BaseFragment
import com.welmeria.sms.core.utils.CustomTabActivityUtils
import com.welmeria.sms.features.menus.screens.assignment.isPdfFile
import com.welmeria.sms.features.menus.screens.assignment.isSupportedImage
import com.welmeria.sms.features.menus.screens.assignment.isWordFile
import com.welmeria.uikit.activities.gallery.FullScreenImageGalleryActivity
import com.welmeria.uikit.activities.viewer.online.OnlineDocumentViewer
import com.welmeria.uikit.views.FontAwesome
import java.util.concurrent.atomic.AtomicReference
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class AnswerAnswerDetailFragment : BaseFragment(R.layout.fragment_answer_details), EasyPermissions.PermissionCallbacks {

  /**
   * Filled once in onViewCreated from the arguments; every later read uses safe calls, so missing
   * fields show as empty or null text.
   */
  private var assignment: AssignmentAnswer? = null

  /**
   * Built in onViewCreated before either click listener can fire; both listeners look items up by
   * position in its data list.
   */
  private lateinit var assignmentContentAdapter: BaseQuickAdapter<AssignmentAnswerContent, BaseViewHolder>

  /**
   * Holds the attachment whose download icon was tapped last, so the download can still find it
   * when EasyPermissions re-enters requestDownloadDocumentPerms after a grant; a newer tap
   * replaces it.
   */
  private val requestingDownloadItem = AtomicReference<AssignmentAnswerContent>()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The cast is non-nullable, so the fragment must carry this argument, as instance() sets it.
    this.assignment = (arguments?.getSerializable(ARG_ASSIGNMENT) as AssignmentAnswer)

    // The date is formatted with the DATE_MMM_DD_YYYY pattern and bolded inside legacy-mode HTML.
    val submittedAt = HtmlCompat.fromHtml(
      "Submitted at <b>${
        FormatterUtil.formatDate(
          assignment?.submittedAt, Constant.Date.DATE_MMM_DD_YYYY.pattern
        )
      } </b>",
      FROM_HTML_MODE_LEGACY
    )
    requireView().findViewById<TextView>(R.id.submittedAt).let {
      it.text = submittedAt
    }

    requireView().findViewById<TextView>(R.id.title).let {
      it.text = assignment?.answerTitle
    }

    requireView().findViewById<TextView>(R.id.description).let {
      val description = assignment?.answerDescription ?: ""
      it.text = HtmlCompat.fromHtml(description, FROM_HTML_MODE_LEGACY)
    }

    // Remarks are set only when a review exists; otherwise the TextView keeps the text from its
    // layout.
    if (!TextUtils.isEmpty(assignment?.review)) {
      requireView().findViewById<TextView>(R.id.previousRemarks).let {
        val previousRemarks = assignment?.review ?: ""
        it.text = HtmlCompat.fromHtml(previousRemarks, FROM_HTML_MODE_LEGACY)
      }
    }

    // Exactly one of the list and the empty message is visible, chosen by whether the answer has
    // any content.
    if (assignment?.answerContent.orEmpty().isNotEmpty()) {
      requireView().findViewById<RecyclerView>(R.id.assignmentContentRecyclerView).let {
        it.visible()
      }

      requireView().findViewById<TextView>(R.id.contentEmptyMessage).gone()
    } else {
      requireView().findViewById<TextView>(R.id.contentEmptyMessage).visible()

      requireView().findViewById<RecyclerView>(R.id.assignmentContentRecyclerView).gone()
    }

    // The ArrayList constructor copies the content, so the adapter works on its own mutable list
    // rather than the entity's.
    val contentList = ArrayList(assignment?.answerContent.orEmpty())
    assignmentContentAdapter =
      object : BaseQuickAdapter<AssignmentAnswerContent, BaseViewHolder>(
        R.layout.assignment_content_item,
        contentList
      ) {

        init {
          // Registering the icon sends its taps to the child click listener below instead of the
          // item click listener.
          addChildClickViewIds(R.id.downloadIcon)
        }

        override fun convert(holder: BaseViewHolder, item: AssignmentAnswerContent) {
          holder.getView<FontAwesome>(R.id.icon).setIcon(getIcon(item.type))
          holder.getView<View>(R.id.downloadIcon).visible()
        }

        // The PDF check comes first; Word files and any other types fall through to the generic
        // file icon.
        fun getIcon(type: String): Int {
          return when {
            isPdfFile(type) -> R.string.far_file_pdf
            isSupportedImage(type) -> R.string.fas_image
            else -> R.string.fas_file
          }
        }
      }.apply {
        // The tapped item is stored first, because a permission prompt may defer the download
        // until the method runs again.
        setOnItemChildClickListener { _, _, position ->
          val item = assignmentContentAdapter.data[position]
          requestingDownloadItem.set(item)
          requestDownloadDocumentPerms()
        }
      }

    assignmentContentAdapter.setOnItemClickListener { _, _, position ->
      val item = assignmentContentAdapter.data[position]
      when {
        // PDF and Word files both open in the online viewer, titled with the answer title.
        isPdfFile(item.type) || isWordFile(item.type) -> {
          startActivity(
            OnlineDocumentViewer.createIntent(
              requireContext(),
              assignment?.answerTitle,
              item.file
            )
          )
        }
        isSupportedImage(item.type) -> {
          // The gallery gets every image attachment in list order. For example, with [pdf A, image
          // B, image C], tapping C gives the images [B, C] and a start index of 1; indexOf matches
          // the first equal URL, and -1 falls back to 0.
          val images = assignmentContentAdapter.data.filter {
            isSupportedImage(it.type)
          }.map { it.file }

          val selectedIndex = images.indexOf(item.file)
          val intent = FullScreenImageGalleryActivity.createIntent(
            requireContext(),
            ArrayList(images),
            if (selectedIndex == -1) 0 else selectedIndex
          )
          startActivity(intent)
        }
        else -> {
          // Any other type opens through a custom tab with a fixed title.
          CustomTabActivityUtils.openDocument(
            requireActivity(),
            "Assignment Answer Attachment",
            item.file
          )
        }
      }
    }

    requireView().findViewById<RecyclerView>(R.id.assignmentContentRecyclerView).run {
      // Attachments scroll horizontally.
      layoutManager = LinearLayoutManager(this@AnswerAnswerDetailFragment.context, HORIZONTAL, false)
      adapter = assignmentContentAdapter
    }
  }

  private fun downloadFiles(item: AssignmentAnswerContent?) {
    // A null or empty URL returns without queuing anything or showing the toast.
    if (item?.file.isNullOrEmpty()) {
      return
    }
    val manager = requireActivity().getSystemService(DOWNLOAD_SERVICE) as DownloadManager
    // The saved file name is guessed from the URL.
    val filename = URLUtil.guessFileName(
      item?.file,
      null, MimeTypeMap.getFileExtensionFromUrl(item?.file)
    )
    val uri = Uri.parse(item?.file)
    // The file is saved under that name in the public Downloads directory, and the notification
    // stays after completion.
    val request = DownloadManager.Request(uri)
      .setTitle(filename).setDescription("Downloading...")
      .setDestinationInExternalPublicDir(
        Environment.DIRECTORY_DOWNLOADS, filename
      ).setNotificationVisibility(
        DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
      )
    manager.enqueue(request)
    // The toast confirms only that the download was queued, not that it finished.
    Toast.makeText(requireContext(), "Downloading assignment content", Toast.LENGTH_SHORT).show()
  }

  /**
   * The annotation makes EasyPermissions call this method again once the request with
   * RC_FILE_STORE_PERM is granted, and the download then continues with the stored item.
   */
  @AfterPermissionGranted(RC_FILE_STORE_PERM)
  fun requestDownloadDocumentPerms() {
    when {
      // From Android Q on, the storage permission check is skipped entirely.
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || EasyPermissions.hasPermissions(
        requireContext(),
        WRITE_EXTERNAL_STORAGE
      ) -> downloadFiles(requestingDownloadItem.get())
      else ->
        EasyPermissions.requestPermissions(
          this,
          getString(R.string.rationale_file_picker),
          RC_FILE_STORE_PERM,
          WRITE_EXTERNAL_STORAGE
        )
    }
  }

  override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {

  }

  /**
   * Only a permanent denial leads to the settings dialog; after an ordinary denial nothing
   * happens, and the stored item stays until the next tap.
   */
  override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
    if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
      AppSettingsDialog.Builder(this).build().show()
    }
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // Passes the result to EasyPermissions, which dispatches to the callbacks and to the annotated
    // method.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
  }

  companion object {
    private const val ARG_ASSIGNMENT = "ARG_ASSIGNMENT_ANSWER"

    /**
     * The answer is stored as a Serializable under ARG_ASSIGNMENT, which onViewCreated reads back.
     */
    fun instance(assignment: AssignmentAnswer): Fragment {
      return AnswerAnswerDetailFragment().apply {
        arguments = Bundle().apply {
          putSerializable(ARG_ASSIGNMENT, assignment)
        }
      }
    }
  }
}
