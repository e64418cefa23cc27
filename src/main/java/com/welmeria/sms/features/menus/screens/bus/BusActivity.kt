/*
 * Hosts the bus screens: it puts the bus list fragment into the main container on first creation,
 * and the toolbar's up arrow acts like the back button.
 */
package com.welmeria.sms.features.menus.screens.bus

import android.os.Bundle

import com.welmeria.sms.R
import com.welmeria.sms.core.ui.BaseActivity
import com.welmeria.sms.features.menus.screens.bus.list.BusesFragment

class BusActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buses)
        // This is skipped on recreation because the fragment manager restores the fragment already
        // there, and replacing it again would build a second list.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.main_container, BusesFragment())
                .commitAllowingStateLoss()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
