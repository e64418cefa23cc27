/*
 * Small file helpers: one maps a content URI's MIME type to a file extension, the other grabs a
 * preview frame from a video URL.
 */
package com.welmeria.sms.core.utils

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.webkit.MimeTypeMap
import com.welmeria.data.common.Logger
import java.io.IOException

object FileUtils {
    fun getFileExtension(context: Context, uri: Uri): String? {
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri))
    }

    @Throws(IOException::class)
    fun retrieveVideoFrame(videoUrl: String): Bitmap? {
        var retriever: MediaMetadataRetriever? = null
        return try {
            retriever = MediaMetadataRetriever()
            retriever.setDataSource(videoUrl, emptyMap())
            // The time is in microseconds, so this takes the frame closest to the very start of
            // the video.
            retriever.getFrameAtTime(5, MediaMetadataRetriever.OPTION_CLOSEST)
        } catch (e: Exception) {
            Logger.error("retrieveVideoFrame", e)
            // Any failure is logged and yields null; the finally block releases the retriever on
            // both paths.
            null
        } finally {
            retriever?.release();
        }
    }
}
