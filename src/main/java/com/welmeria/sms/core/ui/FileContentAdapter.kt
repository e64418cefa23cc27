/*
 * Shows FileContent items as rows, each with a position label, a file-type icon, an upload
 * progress bar and an optional remove icon. Tapping a row opens FileViewer on that item with the
 * whole list. Tapping the remove icon passes the row position to onRemoveItemClicked, which must
 * do any removal itself.
 */
package com.welmeria.sms.core.ui

import androidx.appcompat.app.AppCompatActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmeria.domain.entities.FileContent
import com.welmeria.domain.entities.LocalContent
import com.welmeria.domain.entities.RemoteContent
import com.welmeria.domain.entities.UploadStatus
import com.welmeria.sms.R
import com.welmeria.sms.core.utils.FileViewer
import com.welmeria.sms.features.menus.screens.assignment.isPdfFile
import com.welmeria.sms.features.menus.screens.assignment.isSupportedImage
import com.welmeria.uikit.views.FontAwesome

class FileContentAdapter(
    private val activity: AppCompatActivity,
    private val previewTitle: String = "File Viewer",
    private val removable: Boolean = true,
    private val showProgress: Boolean = true
) : BaseQuickAdapter<FileContent, BaseViewHolder>(R.layout.assignment_content_item, mutableListOf()) {

    /**
     * The default does nothing, so remove taps are ignored until a caller assigns this.
     */
    var onRemoveItemClicked: (Int) -> Unit = {}

    init {
        // The remove icon must be registered as a child-click view for the child listener below to
        // receive its taps.
        addChildClickViewIds(R.id.removeIcon)
        setOnItemClickListener { _, _, i ->
            FileViewer.openDocumentViewer(activity, previewTitle, data[i], data)
        }
        setOnItemChildClickListener { _, view, i ->
            if(view.id == R.id.removeIcon) {
                onRemoveItemClicked(i)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: FileContent) {
        val isPreparingOrUploading = item is LocalContent && item.uploadStatus == UploadStatus.UPLOADING
        val isRemote = item is RemoteContent

        // Position is zero-based, so with five items the first row reads 0/5 and the last reads
        // 4/5.
        holder.setText(R.id.identifierLabel, "${holder.bindingAdapterPosition}/${itemCount}")
        holder.getView<FontAwesome>(R.id.icon).setIcon(getIcon(item.fileType))
        holder.setText(R.id.icon, getIcon(item.fileType))
        holder.setVisible(R.id.progressBar, isPreparingOrUploading && showProgress)
        // The icon is hidden entirely when removable is false; otherwise it is hidden only for a
        // local item in UPLOADING.
        holder.setVisible(R.id.removeIcon, removable && (!isPreparingOrUploading || isRemote))
    }

    /**
     * PDF is checked before image, and any other type gets the generic file icon.
     */
    private fun getIcon(type: String): String {
        return when {
            isPdfFile(type) -> activity.resources.getString(R.string.far_file_pdf)
            isSupportedImage(type) -> activity.resources.getString(R.string.fas_image)
            else -> activity.resources.getString(R.string.fas_file)
        }
    }
}
