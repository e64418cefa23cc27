/*
 * Loads a document URL from the intent inside an embedded viewer page. The WebViewClient drives
 * the shared error view: each page start shows it in progress mode, and a main-frame error
 * switches it to an error with a retry button. A finished load hides it only if no error came
 * first. Retry reloads the same viewer URL.
 */
package com.welmeria.uikit.activities.viewer.online

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.welmeria.uikit.R
import com.welmeria.uikit.databinding.ActivityOnlineDocumentViewerBinding
import com.welmeria.uikit.views.ErrorView

/**
 * Shows a remote PDF or Word document in a web view, through the Google Docs viewer (a web view
 * cannot render these files itself). A failed load shows the error view with a retry button.
 */
class OnlineDocumentViewer : AppCompatActivity() {

    private lateinit var binding: ActivityOnlineDocumentViewerBinding

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_URL = "url"
        private const val DOCS_VIEWER_URL = "https://docs.google.com/gview?embedded=true&url="

        /**
         * title may be null; the toolbar then shows an empty title.
         */
        fun createIntent(context: Context, title: String?, url: String): Intent =
            Intent(context, OnlineDocumentViewer::class.java).apply {
                putExtra(KEY_TITLE, title)
                putExtra(KEY_URL, url)
            }

        /**
         * The document URL is percent-encoded with Uri.encode so its own = and & stay inside the
         * url parameter instead of ending it, e.g. a=1&b=2 becomes a%3D1%26b%3D2.
         */
        fun viewerUrl(url: String): String = DOCS_VIEWER_URL + Uri.encode(url)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnlineDocumentViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = intent.getStringExtra(KEY_TITLE) ?: ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A missing extra still loads the viewer, with an empty url parameter.
        val url = viewerUrl(intent.getStringExtra(KEY_URL) ?: "")
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            // Set by a main-frame error so that the next onPageFinished leaves the error view
            // visible.
            private var failed = false

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Cleared on every load so a retry that succeeds can hide the error view again.
                failed = false
                binding.errorView.visibility = View.VISIBLE
                binding.errorView.changeType(ErrorView.PROGRESS)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // A null request is treated as the main frame. Errors of subresources such as
                // images are ignored, so one missing asset does not cover the page.
                if (request?.isForMainFrame != false) {
                    failed = true
                    binding.errorView.setErrorTitle(getString(R.string.uikit_document_error))
                    binding.errorView.setErrorDescription(error?.description?.toString())
                    binding.errorView.changeType(ErrorView.ERROR_WITH_BUTTON)
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                if (!failed) binding.errorView.visibility = View.GONE
            }
        }
        binding.errorView.setButtonText(getString(R.string.uikit_retry))
        // Retry reloads the viewer URL, and onPageStarted then switches the error view back to
        // progress.
        binding.errorView.setOnRetryListener { binding.webView.loadUrl(url) }
        binding.webView.loadUrl(url)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
