/*
 * Checks that PDFDocumentViewer titles itself and pages through a PDF, rendering each page at its
 * own width-to-height ratio. The file is written with PdfDocument and read back through
 * PdfRenderer, both of which work here only through the shadows listed in @Config.
 */
package com.welmeria.uikit.activities.viewer.pdf

import android.app.Application
import android.graphics.drawable.BitmapDrawable
import android.graphics.pdf.PdfDocument
import android.os.Looper
import android.widget.ImageView
import com.welmeria.uikit.R
import es.voghdev.pdfviewpager.library.PDFViewPager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowPdfDocument::class, ShadowPdfProcessor::class])
class PDFDocumentViewerTest {

    @Test
    fun showsEveryPageOfTheDocumentAtItsShape() {
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.cacheDir, "notes.pdf")
        val document = PdfDocument()
        // Page numbers start at 1; pages 1 and 2 are 200×300 portrait and page 3 is 300×200
        // landscape.
        listOf(200 to 300, 200 to 300, 300 to 200).forEachIndexed { i, (w, h) ->
            document.finishPage(document.startPage(PdfDocument.PageInfo.Builder(w, h, i + 1).create()))
        }
        file.outputStream().use { document.writeTo(it) }
        document.close()

        val activity = Robolectric.buildActivity(PDFDocumentViewer::class.java,
            PDFDocumentViewer.callingIntent(context, file.absolutePath, "Notes")).setup().get()
        val pager = activity.findViewById<PDFViewPager>(R.id.pdfViewPager)!!

        assertEquals("Notes", activity.supportActionBar!!.title)
        assertEquals(3, pager.adapter!!.count)
        // Index 2 is page 3; the pager keeps the current page and its neighbour as children, so
        // pages 2 and 3 get rendered.
        pager.currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        val shapes = (0 until pager.childCount).map {
            val bitmap = ((pager.getChildAt(it) as ImageView).drawable as BitmapDrawable).bitmap
            // Each ratio is scaled by ten and rounded: 200/300 gives 6.67, which rounds to 7, and
            // 300/200 gives 15.
            Math.round(bitmap.width * 10f / bitmap.height)
        }
        // Pages 2 and 3 are laid out around the current page: one portrait, one landscape.
        assertEquals(setOf(7, 15), shapes.toSet())
    }
}
