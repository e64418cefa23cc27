/*
 * Opens a document either in a Custom Tab or, for jpg, jpeg or png files, in the full-screen image
 * gallery. The String overload decides by extension and hands everything else to the Uri overload.
 * Both overloads show a toast when given no URI or URL, and the Uri overload also shows one when
 * launching fails.
 */
package com.welmeria.sms.core.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.welmeria.sms.R
import com.welmeria.uikit.activities.gallery.FullScreenImageGalleryActivity

object CustomTabActivityUtils {
    private val DOCS_URL = "http://docs.google.com/gview?embedded=true&url="
    private val imageTypes: List<String> = listOf("jpg", "jpeg", "png")

    fun openDocument(activity: Activity, title: String = "Document", uri: Uri?) {
        if (uri == null) {
            Toast.makeText(activity, "Could not open the $title", Toast.LENGTH_SHORT).show()
            return
        }
        try {
            val customTabsIntent: CustomTabsIntent = CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(activity, R.color.colorPrimary))
                .build()
            // Read permission is granted so the tab can read content URIs, such as the
            // FileProvider URIs passed in by FileViewer.
            customTabsIntent.intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            customTabsIntent.launchUrl(activity, uri)
        } catch (e: Exception) {
            Toast.makeText(activity, "Could not open the $title", Toast.LENGTH_SHORT).show()
        }
    }

    fun openDocument(activity: Activity, fileName: String = "Document", fileUrl: String?) {
        if (fileUrl.isNullOrEmpty()) {
            Toast.makeText(activity, "Could not open the $fileName", Toast.LENGTH_SHORT).show()
            return
        }
        val ext = extension(fileName)
        val urlExt = extensionFromUrl(fileUrl)
        // Either test can select the gallery. A fileName of "Report" gives no extension, but a URL
        // such as ".../scan.png" contains "png", so it still opens as an image. Matching is
        // case-sensitive against the lowercase types.
        if (imageTypes.contains(ext) || imageTypes.contains(urlExt)) {
            try {
                val intent =
                    Intent(activity, FullScreenImageGalleryActivity::class.java)
                val bundle = Bundle()
                bundle.putStringArrayList("KEY_IMAGES", arrayListOf(fileUrl))
                bundle.putInt("KEY_POSITION", 0)
                intent.putExtras(bundle)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                activity.startActivity(intent)
            } catch (ignored: Exception) {
            }
        } else openDocument(activity, fileName, uri = Uri.parse(fileUrl))
    }


    private fun extensionFromUrl(url: String): String {
        // Returns the first image type found anywhere in the URL, not only at its end, or an empty
        // string if none is found.
        return imageTypes.find { url.contains(it) } ?: ""
    }

    private fun extension(url: String): String {
        return MimeTypeMap.getFileExtensionFromUrl(url) ?: ""
    }
}
