/*
 * Routes a file to a viewer based on whether it is local or remote and on its type. Local PDFs go
 * to the PDF viewer, and remote PDFs and Word files go to the online viewer. Images of either kind
 * open in the full-screen gallery, and anything else goes to CustomTabActivityUtils. For images,
 * the contents list of the same kind supplies the gallery pages, and the tapped file sets the
 * start position.
 */
package com.welmeria.sms.core.utils

import android.app.Activity
import android.content.Context
import androidx.core.content.FileProvider
import com.welmeria.domain.entities.FileContent
import com.welmeria.domain.entities.LocalContent
import com.welmeria.domain.entities.RemoteContent
import com.welmeria.sms.core.extension.toast
import com.welmeria.uikit.activities.gallery.FullScreenImageGalleryActivity
import com.welmeria.uikit.activities.viewer.online.OnlineDocumentViewer
import com.welmeria.uikit.activities.viewer.pdf.PDFDocumentViewer
import java.util.Locale

object FileViewer {
    /**
     * The value is lowercased with the default locale; null is never in the array, so every check
     * returns false for a null type.
     */
    fun isSupportedImage(value: String?): Boolean = value?.lowercase(Locale.getDefault()) in arrayOf("jpg", "jpeg", "png")
    fun isPdfFile(value: String?): Boolean = value?.lowercase(Locale.getDefault()) in arrayOf("pdf")
    fun isWordFile(value: String?): Boolean = value?.lowercase(Locale.getDefault()) in arrayOf("doc", "docx")

    fun openDocumentViewer(
            context: Activity,
            title: String,
            content: FileContent,
            contents: List<FileContent> = emptyList()
    ) {
        when (content) {
            is LocalContent -> {
                if (isPdfFile(content.fileType)) {
                    context.startActivity(
                        PDFDocumentViewer.callingIntent(context,
                            content.file.absolutePath, title)
                    )
                } else if (isSupportedImage(content.fileType)) {
                    // Example: contents [a.png, b.pdf, c.jpg] with c.jpg tapped gives images
                    // [a.png, c.jpg] and position 1.
                    var images = contents.filterIsInstance<LocalContent>()
                        .filter { isSupportedImage(it.fileType) }.map { it.file.absolutePath }
                    // An empty list holds just the tapped file. If contents has images but not
                    // this one, indexOf gives -1 and the gallery opens at the first image.
                    if (images.isEmpty()) images = listOf(content.file.absolutePath)
                    var position = images.indexOf(content.file.absolutePath)
                    if (position == -1) position = 0
                    context.startActivity(
                        FullScreenImageGalleryActivity.createIntent(
                            context,
                            ArrayList(images),
                            position,
                            true
                        )
                    )
                } else {
                    // Wraps the file in a content URI under the "packageName.fileprovider"
                    // authority, so the custom tab can read it through the granted permission.
                    val filePath = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", content.file)
                    CustomTabActivityUtils.openDocument(context, title, filePath)
                }
            }
            is RemoteContent -> {
                if (isPdfFile(content.fileType) || isWordFile(content.fileType)) {
                    context.startActivity(OnlineDocumentViewer.createIntent(context, title, content.url))
                } else if (isSupportedImage(content.fileType)) {
                    var images = contents.filterIsInstance<RemoteContent>()
                        .filter { isSupportedImage(it.fileType) }.map { it.url }
                    if (images.isEmpty()) images = listOf(content.url)
                    var position = images.indexOf(content.url)
                    if (position == -1) position = 0
                    openImageGallery(context, images = images, defaultPosition = position)
                } else {
                    // The String overload checks the title and URL for image extensions again, so
                    // a URL containing "png" can still open in the gallery.
                    CustomTabActivityUtils.openDocument(context, title, content.url)
                }
            }
            else -> {
                // Reached for any FileContent that is neither LocalContent nor RemoteContent.
                context.toast("Could not open the provided document")
            }
        }
    }

    /**
     * A null defaultPosition opens the gallery at the first image.
     */
    fun openImageGallery(context: Context, images: List<String>, defaultPosition: Int? = 0) {
        context.startActivity(
            FullScreenImageGalleryActivity.createIntent(
                context,
                ArrayList(images),
                defaultPosition ?: 0
            )
        )
    }
}
