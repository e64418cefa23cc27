/*
 * Checks where the app goes after it starts, with a StubApiServer running around each test.
 * Without a stored session the launcher must lead to LoginActivity. Signing in as a student or as
 * a driver must then open their different dashboards, using the shared sign-in helper that drives
 * the login screen.
 */
package com.welmeria.sms

import android.view.View
import com.welmeria.sms.features.auth.LoginActivity
import com.welmeria.sms.features.dashboard.core.DashboardActivity
import com.welmeria.sms.features.dashboard.driver.DriverDashboardActivity
import com.welmeria.sms.features.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /**
     * The rule starts a fresh server before each test and stops it afterwards.
     */
    @get:Rule
    val server = StubServerRule()

    @Test
    fun withoutSessionTheLauncherOpensTheLoginScreen() {
        AppTestSupport.launchLauncher()
        // The launcher only asks to start the next screen, so that request is launched here to get
        // the actual login activity.
        val login = AppTestSupport.launchNextStarted()
        assertTrue(login is LoginActivity)
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.btnLogin)!!.visibility)
    }

    @Test
    fun studentSignInOpensTheDashboard() {
        val next = AppTestSupport.signIn("student", "student123")
        assertTrue(next is DashboardActivity)
        val dashboard = next as DashboardActivity
        // The home fragment can be attached after the activity has resumed, so the test polls
        // until it sits in the main container.
        AppTestSupport.idleUntil(message = "the home tab") {
            dashboard.supportFragmentManager.findFragmentById(R.id.main_container) is HomeFragment
        }
    }

    @Test
    fun driverSignInOpensTheDriverDashboard() {
        val next = AppTestSupport.signIn("driver", "driver123")
        assertTrue(next is DriverDashboardActivity)
    }
}
