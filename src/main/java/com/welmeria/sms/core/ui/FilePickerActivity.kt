/*
 * Subclasses supply the attachment limit and the current attachments. A pick call first checks
 * permissions through EasyPermissions, which calls the same pick method again once the request is
 * granted. The pick method then opens the droidninja picker with a cap that keeps the total within
 * the limit. The picker answers through onActivityResult, which routes the Uri list by request
 * code to the matching hook. onRequestPermissionsResult must keep forwarding to EasyPermissions,
 * or neither the rerun nor the denial handling happens.
 */
package com.welmeria.sms.core.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.welmeria.domain.entities.FileContent
import com.welmeria.sms.R
import com.welmeria.uikit.dialog.FileSelectorDialog
import droidninja.filepicker.FilePickerBuilder
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * An activity that attaches files: [pickDocuments] and [pickPhotos] ask for the storage (and
 * camera) permission, open the picker with what is already attached preselected, and hand the
 * picked Uris to [onDocumentPick] / [onPhotoPick]. At most [maxAttachmentCount] files in all.
 */
abstract class FilePickerActivity : BaseActivity(), EasyPermissions.PermissionCallbacks {

    abstract val maxAttachmentCount: Int

    /**
     * Called again each time a picker opens; both the limit check and the preselection work from
     * this list.
     */
    abstract fun selectedFiles(): List<FileContent>

    open fun onDocumentPick(uris: List<Uri>) {}

    open fun onPhotoPick(uris: List<Uri>) {}

    /**
     * EasyPermissions calls this method again by reflection once every permission requested under
     * RC_FILE_PICKER_PERM is granted, so it must stay public and take no arguments.
     */
    @AfterPermissionGranted(RC_FILE_PICKER_PERM)
    fun pickDocuments() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            openDocumentPicker()
        } else {
            EasyPermissions.requestPermissions(
                this, getString(R.string.rationale_file_picker),
                RC_FILE_PICKER_PERM, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    @AfterPermissionGranted(RC_PHOTO_PICKER_PERM)
    fun pickPhotos() {
        // The photo picker can open the camera, so the camera permission is required together with
        // storage, and both are requested under one request code.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            openPhotoPicker()
        } else {
            EasyPermissions.requestPermissions(
                this, getString(R.string.rationale_file_picker),
                RC_PHOTO_PICKER_PERM, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    private fun isDocument(file: FileContent) =
        file.fileType in FileSelectorDialog.PDF_TYPES || file.fileType in FileSelectorDialog.DOC_TYPES

    private fun openDocumentPicker() {
        val selected = selectedFiles()
        // Opening is refused once the limit is reached, which also keeps the cap passed below at 1
        // or more.
        if (selected.size >= maxAttachmentCount) {
            Toast.makeText(this, "Cannot select more than $maxAttachmentCount items", Toast.LENGTH_SHORT).show()
            return
        }
        val documents = selected.filter { isDocument(it) }
        // With a limit of 5 and 3 attachments, 1 of them a document, the cap is 5 - (3 - 1) = 3
        // and the 1 document is preselected. Only LocalUriContent carries a Uri, so other
        // attachments are never preselected.
        FilePickerBuilder()
            // files of the other kind still count towards the limit
            .setMaxCount(maxAttachmentCount - (selected.size - documents.size))
            .setSelectedFiles(ArrayList(documents.filterIsInstance<LocalUriContent>().map { it.uri }))
            .showFolderView(true)
            .enableDocSupport(false)
            .addFileSupport("PDF", FileSelectorDialog.PDF_TYPES, R.drawable.icon_file_pdf)
            .addFileSupport("DOC", FileSelectorDialog.DOC_TYPES, R.drawable.icon_file_doc)
            .setActivityTheme(R.style.AppTheme_NoActionBar)
            .pickFile(this)
    }

    private fun openPhotoPicker() {
        val selected = selectedFiles()
        if (selected.size >= maxAttachmentCount) {
            Toast.makeText(this, "Cannot capture more than $maxAttachmentCount items", Toast.LENGTH_SHORT).show()
            return
        }
        // Everything that is not a PDF or DOC type counts as a photo here, which is the reverse of
        // the split in openDocumentPicker.
        val photos = selected.filterNot { isDocument(it) }
        FilePickerBuilder()
            .setMaxCount(maxAttachmentCount - (selected.size - photos.size))
            .setSelectedFiles(ArrayList(photos.filterIsInstance<LocalUriContent>().map { it.uri }))
            .setActivityTheme(R.style.AppTheme_NoActionBar)
            .enableCameraSupport(true)
            .pickPhoto(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or a null Intent does nothing. An Intent without the extra reaches the
        // hook as an empty list.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            REQUEST_CODE_DOC -> onDocumentPick(data.getParcelableArrayListExtra<Uri>("SELECTED_DOCS") ?: emptyList())
            REQUEST_CODE_PHOTO -> onPhotoPick(data.getParcelableArrayListExtra<Uri>("SELECTED_PHOTOS") ?: emptyList())
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Only a permanent denial opens the settings dialog. An ordinary denial does nothing
        // further, and the next pick call asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    companion object {
        /**
         * Separate permission request codes let EasyPermissions rerun only the pick method whose
         * request was granted.
         */
        private const val RC_FILE_PICKER_PERM = 321
        private const val RC_PHOTO_PICKER_PERM = 322
        /** The picker's request codes: 233 answers with "SELECTED_PHOTOS", 234 with "SELECTED_DOCS". */
        private const val REQUEST_CODE_PHOTO = 233
        private const val REQUEST_CODE_DOC = 234
    }
}
