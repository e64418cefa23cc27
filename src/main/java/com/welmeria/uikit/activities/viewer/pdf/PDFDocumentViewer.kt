/*
 * Shows a PDF, read from a file path passed in the launching intent, as a paged view under a
 * toolbar whose title also comes from the intent. callingIntent puts the "path" and "title" extras
 * that onCreate reads back. onCreate attaches a PDFPagerAdapter to the pager, and onDestroy closes
 * that same adapter.
 */
package com.welmeria.uikit.activities.viewer.pdf

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.welmeria.uikit.R
import com.welmeria.uikit.utils.DisplayUtils
import es.voghdev.pdfviewpager.library.PDFViewPager
import es.voghdev.pdfviewpager.library.adapter.BasePDFPagerAdapter
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter
import es.voghdev.pdfviewpager.library.adapter.PdfScale

class PDFDocumentViewer : AppCompatActivity(R.layout.activity_pdf_viewer)  {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val path = intent.getStringExtra("path")
        // The title falls back to "Read Document" when the extra is missing, but path has no
        // fallback, so a null path goes straight to setPdfPath.
        val title = intent.getStringExtra("title")?: "Read Document"

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.title = title
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val pdfViewPager = findViewById<PDFViewPager>(R.id.pdfViewPager)
        pdfViewPager.adapter =
            PDFPagerAdapter.Builder(this)
                .setPdfPath(path)
                .setScale(getPdfScale())
                .setOnPageClickListener({
                    // Tapping a page hides the whole pager, and nothing in this class makes it
                    // visible again.
                    findViewById<PDFViewPager>(R.id.pdfViewPager).visibility=View.GONE
                }).create()
    }

    /**
     * Zooms pages 3x around the screen's horizontal middle at the top edge. For example, a 1081 px
     * wide screen gives 1081/2 = 540 by integer division, so centerX is 540f and centerY is 0f.
     */
    private fun getPdfScale(): PdfScale {
        return PdfScale().apply {
            scale = 3f
            centerX = (DisplayUtils.getScreenWidth(this@PDFDocumentViewer)/2).toFloat()
            centerY =0f
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val pdfViewPager = findViewById<PDFViewPager>(R.id.pdfViewPager)
        (pdfViewPager.adapter as BasePDFPagerAdapter?)?.close()
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up arrow acts the same as the Back button.
        onBackPressed()
        return super.onSupportNavigateUp()
    }
    companion object {
        /**
         * The extra keys must match the ones onCreate reads.
         */
        fun callingIntent(context: Context, path: String, title: String): Intent {
            return Intent(context, PDFDocumentViewer::class.java).apply {
                putExtra("path", path)
                putExtra("title", title)
            }
        }
    }
}
