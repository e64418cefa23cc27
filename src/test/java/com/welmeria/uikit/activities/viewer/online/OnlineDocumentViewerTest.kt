/*
 * Checks that OnlineDocumentViewer loads the given document through Google's docs viewer and shows
 * the given title.
 */
package com.welmeria.uikit.activities.viewer.online

import android.app.Application
import android.net.Uri
import android.webkit.WebView
import org.robolectric.RuntimeEnvironment
import com.welmeria.uikit.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnlineDocumentViewerTest {

    @Test
    fun loadsTheGivenDocumentUrlThroughTheDocsViewer() {
        val context = RuntimeEnvironment.getApplication()
        // The space and the own query string make sure the URL is encoded as a single query
        // parameter; getQueryParameter decodes it back, so equality proves that nothing was lost.
        val url = "https://school.example/files/homework 1.pdf?v=2"
        val intent = OnlineDocumentViewer.createIntent(context, "Homework", url)
        val activity = Robolectric.buildActivity(OnlineDocumentViewer::class.java, intent).setup().get()

        // The shadow WebView records the last URL handed to loadUrl; no page is actually fetched.
        val loaded = Uri.parse(shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        // Checks that the document is opened through Google's docs viewer, with the file's address
        // passed as its url parameter.
        assertEquals("docs.google.com", loaded.host)
        assertEquals(url, loaded.getQueryParameter("url"))
        assertEquals("Homework", activity.supportActionBar!!.title)
    }
}
