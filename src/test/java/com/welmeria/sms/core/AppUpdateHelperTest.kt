/*
 * Checks the in-app update flow as the screens start. AppUpdateManagerFactory is set up to report
 * an available update, to finish a download, and to report the install status. Between those steps
 * the test searches the activity's window for Snackbar layouts and their text views. Without an
 * update nothing starts and no snackbar shows. With one, a newly started screen starts a flexible
 * update, and a finished download shows a restart snackbar whose action installs.
 */
package com.welmeria.sms.core

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.welmeria.sms.AppTestSupport
import com.welmeria.sms.StubServerRule
import com.welmeria.sms.features.auth.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppUpdateHelperTest {

    @get:Rule
    val server = StubServerRule()

    @After
    fun resetStore() {
        // Resetting after each test keeps an offered update from carrying into the next test.
        AppUpdateManagerFactory.reset()
    }

    /**
     * Finds every Snackbar layout in the window, so the tests can count them.
     */
    private fun snackbars(view: View): List<Snackbar.SnackbarLayout> = when (view) {
        is Snackbar.SnackbarLayout -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { snackbars(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theUpdateCheckIsQuietWithoutAnUpdateAndOffersARestartOnceAFlexibleOneIsDownloaded() {
        AppTestSupport.launchLauncher()
        val login = AppTestSupport.launchNextStarted()
        // With no update offered, nothing is started and no snackbar is shown.
        assertNull(AppUpdateManagerFactory.startedUpdateType())
        assertTrue(snackbars(login.window.decorView).isEmpty())

        // the store offers an update: the next screen starts a flexible one
        AppUpdateManagerFactory.setAvailableUpdate(51, AppUpdateType.FLEXIBLE, AppUpdateType.IMMEDIATE)
        // A new LoginActivity is launched so the check runs again, now with the update offered.
        val next = AppTestSupport.launch(Intent(AppTestSupport.app, LoginActivity::class.java))
        assertEquals(AppUpdateType.FLEXIBLE, AppUpdateManagerFactory.startedUpdateType())
        // Nothing is shown while the download is still running.
        assertTrue(snackbars(next.window.decorView).isEmpty())

        AppUpdateManagerFactory.completeDownload()
        // Idling runs the work posted when the download completes, which is what adds the
        // snackbar.
        shadowOf(Looper.getMainLooper()).idle()
        val snackbar = snackbars(next.window.decorView).single()
        val texts = textViews(snackbar)
        // The first text view holds the message and the last holds the action, and tapping it
        // below completes the install.
        assertEquals(listOf("An update has just been downloaded.", "RESTART"), texts.map { it.text.toString() })
        texts.last().performClick()
        assertEquals(InstallStatus.INSTALLED, AppUpdateManagerFactory.installStatus())
    }
}
