/*
 * Two Robolectric shadows that make PDFs work in tests. ShadowPdfDocument's writer builds a file
 * from the finished pages' sizes. ShadowPdfProcessor's create then finds those sizes again with a
 * regex written for that exact MediaBox text, so changing one format without the other breaks
 * reading. The renderer calls create before asking for page counts or sizes, and until then it
 * reports no pages.
 */
package com.welmeria.uikit.activities.viewer.pdf

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.LoadParams
import android.graphics.pdf.PdfDocument
import android.graphics.pdf.RenderParams
import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import java.io.FileInputStream
import java.io.OutputStream

// Robolectric has no PDF engine (PdfDocument's and PdfRenderer's natives do nothing there). These two
// shadows stand in for it in the tests: PdfDocument writes a plain PDF (one page object with a MediaBox
// per page, no content) and PdfRenderer's processor reads the pages and their sizes back from the file.

@Implements(PdfDocument::class)
class ShadowPdfDocument {
    /**
     * Robolectric injects the PdfDocument being shadowed, so the writer can read its finished
     * pages.
     */
    @RealObject
    private lateinit var document: PdfDocument

    /**
     * A fixed handle; every shadowed native here ignores it.
     */
    @Implementation
    protected fun nativeCreateDocument(): Long = 1L

    @Implementation
    protected fun nativeFinishPage(nativeDocument: Long) {}

    @Implementation
    protected fun nativeClose(nativeDocument: Long) {}

    @Implementation
    protected fun nativeWriteTo(nativeDocument: Long, out: OutputStream, chunk: ByteArray) {
        val pages = document.pages
        // Object 1 is the catalog, object 2 the page tree, and pages take numbers from 3 on; with
        // three pages, Kids is [3 0 R 4 0 R 5 0 R].
        val objects = mutableListOf("<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Count ${pages.size} /Kids [${pages.indices.joinToString(" ") { "${it + 3} 0 R" }}] >>")
        pages.forEach { objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 ${it.pageWidth} ${it.pageHeight}] >>") }
        val pdf = StringBuilder("%PDF-1.4\n")
        // Each object's offset is the buffer length just before it is appended; all the text is
        // ASCII, so character counts equal byte counts.
        val offsets = objects.mapIndexed { i, body -> pdf.length.also { pdf.append("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = pdf.length
        // The table has one entry more than there are objects, because entry 0 is the free-list
        // head.
        pdf.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        // Each entry is exactly 20 bytes (a 10-digit offset, a space, 5 digits, a space, n, a
        // space and a newline), the fixed width that xref tables use.
        offsets.forEach { pdf.append("%010d 00000 n \n".format(it)) }
        // startxref gives the byte offset where the xref table begins, measured just before it was
        // written.
        pdf.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        out.write(pdf.toString().toByteArray())
    }

    companion object {
        @JvmStatic
        @Implementation
        protected fun nativeStartPage(nativeDocument: Long, pageWidth: Int, pageHeight: Int, contentLeft: Int, contentTop: Int, contentRight: Int, contentBottom: Int): Long {
            // The page's canvas needs a canvas handle that Robolectric knows: borrow one of a plain canvas.
            val canvas = Canvas()
            // The canvas is kept referenced while the page uses its handle.
            canvases.add(canvas)
            return ReflectionHelpers.getField(canvas, "mNativeCanvasWrapper")
        }

        private val canvases = mutableListOf<Canvas>()
    }
}

/**
 * PdfProcessor is a hidden class, not part of the public SDK, so it is shadowed by its name.
 */
@Implements(className = "android.graphics.pdf.PdfProcessor", isInAndroidSdk = false)
class ShadowPdfProcessor {
    /**
     * Width and height of each page, in file order; empty until create has run.
     */
    private var sizes: List<Pair<Int, Int>> = emptyList()

    @Implementation
    protected fun create(input: ParcelFileDescriptor, params: LoadParams?) {
        // ISO-8859-1 maps each byte to one character, so any file decodes and the regex sees the
        // exact bytes.
        val text = FileInputStream(input.fileDescriptor).readBytes().toString(Charsets.ISO_8859_1)
        // Matches only page objects; the "/Type /Pages" tree object fails at the "s". For example,
        // "/MediaBox [0 0 300 200]" gives 300 to 200.
        sizes = Regex("/Type /Page /Parent [^>]*/MediaBox \\[0 0 (\\d+) (\\d+)]").findAll(text)
            .map { it.groupValues[1].toInt() to it.groupValues[2].toInt() }.toList()
        // A file with no page objects is rejected as not a PDF.
        if (sizes.isEmpty()) throw java.io.IOException("not a PDF")
    }

    @Implementation
    protected fun getNumPages(): Int = sizes.size

    /**
     * An index outside the pages throws IndexOutOfBoundsException from the list.
     */
    @Implementation
    protected fun getPageWidth(index: Int): Int = sizes[index].first

    @Implementation
    protected fun getPageHeight(index: Int): Int = sizes[index].second

    @Implementation
    protected fun retainPage(index: Int) {}

    @Implementation
    protected fun releasePage(index: Int) {}

    @Implementation
    protected fun renderPage(index: Int, bitmap: Bitmap, clip: android.graphics.Rect?, transform: android.graphics.Matrix?, params: RenderParams?, renderFormFields: Boolean) {
        // Nothing is drawn apart from white; the bitmap's size is whatever the caller allocated.
        bitmap.eraseColor(Color.WHITE)
    }

    @Implementation
    protected fun ensurePdfDestroyed() {}
}
