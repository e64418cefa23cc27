/*
 * Adds ReadingMaterialsFragment to main_container only when there is no saved state. On recreation
 * the fragment manager restores what was shown, including an open detail, and adding again would
 * stack a duplicate list.
 */
package com.welmeria.sms.features.menus.screens.material

import android.os.Bundle
import com.welmeria.sms.R
import com.welmeria.sms.core.ui.BaseActivity
import com.welmeria.sms.features.menus.screens.material.list.ReadingMaterialsFragment

/**
 * Hosts the reading-material list; details open in the same container.
 */
class ReadingMaterialActivity : BaseActivity(R.layout.activity_reading_material) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.main_container, ReadingMaterialsFragment())
                .commit()
        }
    }

    /**
     * Up is treated as back, so it follows the same path as the system back key.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
