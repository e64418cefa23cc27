/*
 * Binds file attachments into list rows through BaseQuickAdapter. Each row gets a file-type icon,
 * a progress bar while a local file is uploading, and a remove icon whose click asks for
 * confirmation before removal. The icon glyph strings come from the owning fragment's resources,
 * so the fragment must be attached while rows bind.
 */
package com.welmeria.sms.features.menus.screens.assignment.create

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmeria.domain.entities.FileContent
import com.welmeria.domain.entities.LocalContent
import com.welmeria.domain.entities.RemoteContent
import com.welmeria.domain.entities.UploadStatus
import com.welmeria.sms.R
import com.welmeria.sms.features.menus.screens.assignment.isPdfFile
import com.welmeria.sms.features.menus.screens.assignment.isSupportedImage
import com.welmeria.uikit.views.FontAwesome

internal class AttachmentAdapter(
    val fragment: AssignmentCreateFragment,
    layoutId: Int,
    data: MutableList<FileContent>
) : BaseQuickAdapter<FileContent, BaseViewHolder>(layoutId, data) {

    init {
        addChildClickViewIds(R.id.removeIcon)
    }

    override fun convert(holder: BaseViewHolder, item: FileContent) {
        val isLocal = item is LocalContent
        // Only a LocalContent whose status is UPLOADING counts as uploading, so remote items and
        // local items in any other status show no progress bar.
        val isUploading = isLocal && (item as LocalContent).uploadStatus == UploadStatus.UPLOADING
        val isRemote = item is RemoteContent

        holder.getView<FontAwesome>(R.id.icon).setIcon(getIcon(item.fileType))
        holder.setText(R.id.icon, getIcon(item.fileType))
        holder.setVisible(R.id.progressBar, isUploading)
        // The remove icon is hidden only while the item uploads, because an uploading item is
        // always local and therefore never remote.
        holder.setVisible(R.id.removeIcon, if (isUploading && !isRemote) false else true)
        holder.getView<View>(R.id.removeIcon)
            .setOnClickListener(RemoveAttachmentClickListener(this, item))
    }

    /**
     * Picks a glyph string by file type: PDF is checked first, then supported images, and anything
     * else gets the generic file glyph.
     */
    fun getIcon(type: String): String {
        return when {
            isPdfFile(type) -> fragment.resources.getString(R.string.far_file_pdf)
            isSupportedImage(type) -> fragment.resources.getString(R.string.fas_image)
            else -> fragment.resources.getString(R.string.fas_file)
        }
    }
}
