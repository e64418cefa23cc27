/*
 * Routes the user at launch. It reads the injected token store in onCreate and starts either a
 * dashboard or the login screen, then finishes itself so the splash is not left on the back stack.
 * The driver role gets the driver dashboard, and every other role goes to the general dashboard,
 * including a missing one.
 */
package com.welmeria.sms.features.splash

import android.content.Intent
import android.os.Bundle

import com.welmeria.data.common.TokenStore
import com.welmeria.domain.common.UserType
import com.welmeria.sms.R
import com.welmeria.sms.core.di.Injectable
import com.welmeria.sms.core.ui.BaseActivity
import com.welmeria.sms.features.auth.LoginActivity
import com.welmeria.sms.features.dashboard.core.DashboardActivity
import com.welmeria.sms.features.dashboard.driver.DriverDashboardActivity

import javax.inject.Inject

/**
 * Splash screen
 */
class SplashActivity : BaseActivity(R.layout.activity_splash), Injectable {

    /**
     * Set by injection and read in onCreate, so it must be filled before then or the lateinit
     * access throws.
     */
    @Inject
    lateinit var tokenStore: TokenStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (tokenStore.isUserLoggedIn) {
            navigateToDashboard()
        } else {
            navigateToLogin()
        }
    }

    private fun navigateToDashboard() {
        val destination =
                when (tokenStore.role() ?: "") {
                    UserType.DRIVER.value -> DriverDashboardActivity::class.java
                    else -> DashboardActivity::class.java
                }
        val intent = Intent(this, destination)
        startActivity(intent)
        finish()
    }

    private fun navigateToLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        // NEW_TASK with CLEAR_TASK makes login the root of a fresh task. The dashboard path starts
        // its activity without these flags.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }
}
