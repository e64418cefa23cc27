/*
 * Shows one reading material, taken from the fragment arguments under the key "readingMaterial",
 * as labelled header text and a list of its content entries, each with a download and a view
 * button. A view tap hands the tapped entry and the whole list to FileViewer. A download tap
 * stores the entry in an atomic reference and then runs the storage permission check, which either
 * downloads at once or asks through EasyPermissions. After a grant the library calls the annotated
 * check method again, and that call reads the stored entry. Permission results must be passed on
 * to EasyPermissions in onRequestPermissionsResult for that second call to happen.
 */
package com.welmeria.sms.features.menus.screens.material.deails

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.method.LinkMovementMethod
import android.view.View
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmeria.domain.entities.ReadingMaterial
import com.welmeria.domain.entities.ReadingMaterialContent
import com.welmeria.sms.R
import com.welmeria.sms.core.extension.getSupportActionBar
import com.welmeria.sms.core.extension.setSupportActionBar
import com.welmeria.sms.core.ui.BaseFragment
import com.welmeria.sms.core.utils.FileViewer
import java.util.concurrent.atomic.AtomicReference
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

const val RC_FILE_STORE_PERM = 1001

class ReadingMaterialDetailsFragment :
  BaseFragment(R.layout.fragment_reading_material_details),
  EasyPermissions.PermissionCallbacks {

  /**
   * Keeps the entry whose download was asked for across the asynchronous permission round trip. It
   * is null until the first download tap, and each tap replaces it.
   */
  private val requestingDownloadItem = AtomicReference<ReadingMaterialContent>()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val toolbar: Toolbar = requireView().findViewById(R.id.toolbar)
    setSupportActionBar(toolbar)
    getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)

    val contentAdapter = object : BaseQuickAdapter<ReadingMaterialContent, BaseViewHolder>(
      R.layout.reading_material_content_item,
      mutableListOf()
    ) {

      init {
        // Only ids registered here raise the item child click listener set further down.
        addChildClickViewIds(
          R.id.downloadButton,
          R.id.viewButton
        )
      }

      override fun convert(holder: BaseViewHolder, item: ReadingMaterialContent) {
        // Rows are titled by position, not by the entry's data, e.g. zero-based position 2 shows
        // "Content 3".
        holder.setText(
          R.id.title,
          "Content ${holder.adapterPosition + 1}"
        )
      }
    }

    // requireArguments throws when the fragment has no arguments, and the cast throws when the
    // value is missing or not a ReadingMaterial.
    val readingMaterial: ReadingMaterial =
      requireArguments().getSerializable(
        "readingMaterial"
      ) as ReadingMaterial

    requireView().findViewById<TextView>(R.id.title)
      .text = readingMaterial.title

    requireView().findViewById<TextView>(R.id.subject)
      .text = HtmlCompat.fromHtml(
        "<b>Subject: </b>${readingMaterial.subjectName}",
        HtmlCompat.FROM_HTML_MODE_COMPACT
      )

    requireView().findViewById<TextView>(R.id.classSectionName)
      .text = HtmlCompat.fromHtml(
        "<b>Class:</b> ${readingMaterial.className} (${readingMaterial.sectionName})",
        HtmlCompat.FROM_HTML_MODE_COMPACT
      )

    requireView().findViewById<TextView>(R.id.uploadedBy)
      .text = HtmlCompat.fromHtml(
        "<b>Uploaded By: </b>${readingMaterial.uploadedBy}</a>",
        HtmlCompat.FROM_HTML_MODE_COMPACT
      )

    // With a null or empty link the anchor points to "#" and has empty text, so only the bold
    // label shows.
    requireView().findViewById<TextView>(R.id.materialLink)
      .text = HtmlCompat.fromHtml(
        "<b>Link: </b><a href=\"${
          if (readingMaterial.link.isNullOrEmpty()) "#" else readingMaterial.link
        }\">${
          if (readingMaterial.link.isNullOrEmpty()) "" else "Open Content Link"
        }</a>",
        HtmlCompat.FROM_HTML_MODE_COMPACT
      )

    // The anchor can only be tapped once this movement method is set.
    requireView().findViewById<TextView>(R.id.materialLink).movementMethod =
      LinkMovementMethod.getInstance()

    contentAdapter.setOnItemChildClickListener { _, childView, position ->
      val item = contentAdapter.data[position]

      when (childView.id) {
        R.id.downloadButton -> {
          requestingDownloadItem.set(item)
          requestDownloadDocumentPerms()
        }
        R.id.viewButton -> {
          FileViewer.openDocumentViewer(
            requireActivity(),
            "Reading Material",
            item,
            contentAdapter.data
          )
        }
      }
    }

    contentAdapter.setNewInstance(
      readingMaterial
        .content
        .toMutableList()
    )

    requireView().findViewById<RecyclerView>(R.id.materialsContentRecyclerView)
      .layoutManager = LinearLayoutManager(requireContext())
    requireView().findViewById<RecyclerView>(R.id.materialsContentRecyclerView)
      .adapter = contentAdapter
  }

  private fun downloadFiles(contentEntity: ReadingMaterialContent?) {
    // Returns quietly when no entry has been stored yet.
    contentEntity ?: return

    val downloadManager =
      requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    // The guessed name is used both as the notification title and as the file name in the public
    // Downloads folder.
    val fileName = URLUtil.guessFileName(
      contentEntity.url,
      null,
      MimeTypeMap.getFileExtensionFromUrl(contentEntity.url)
    )

    val downloadUri = Uri.parse(contentEntity.url)
    val request = DownloadManager.Request(downloadUri)
      .apply {
        setTitle(fileName)
        setDescription("Downloading...")
        setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        // The system notification stays visible while the file downloads and after it completes.
        setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
      }

    // enqueue puts the download request in the queue.
    downloadManager.enqueue(request)

    Toast.makeText(
      requireContext(),
      "Downloading reading material content",
      Toast.LENGTH_SHORT
    ).show()
  }

  @AfterPermissionGranted(RC_FILE_STORE_PERM)
  fun requestDownloadDocumentPerms() {
    // On API 29 and later the runtime check is skipped and the download starts at once; below that
    // it starts only if WRITE_EXTERNAL_STORAGE is already held.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || EasyPermissions.hasPermissions(
        requireContext(),
        Manifest.permission.WRITE_EXTERNAL_STORAGE
      )
    ) {
      downloadFiles(requestingDownloadItem.get())
    } else {
      // Do not have permissions, request them now
      EasyPermissions.requestPermissions(
        this,
        getString(R.string.rationale_file_picker),
        RC_FILE_STORE_PERM,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
      )
    }
  }

  override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    // Do nothing
  }

  override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
    // Only a permanent denial opens the app settings dialog; any other denial leaves the screen
    // unchanged.
    if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
      AppSettingsDialog.Builder(this).build().show()
    }
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // Passing the result to EasyPermissions is what triggers the grant and deny callbacks and the
    // annotated method.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
  }
}
