/*
 * Shows the driver dashboard by inflating its layout in onCreate; no views, view models or
 * listeners are set up.
 */
package com.welmeria.sms.features.dashboard.driver

import android.os.Bundle
import com.welmeria.sms.R
import com.welmeria.sms.core.ui.BaseActivity

class DriverDashboardActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_dashboard)
    }
}
