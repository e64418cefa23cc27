/*
 * Hosts the digital class screens in one container. On first creation it sets the layout and puts
 * DigitalClassFragment into main_container, while the companion holds argument key strings.
 */
package com.welmeria.sms.features.menus.screens.digitalClass

import android.os.Bundle

import com.welmeria.sms.R
import com.welmeria.sms.core.di.Injectable
import com.welmeria.sms.core.ui.BaseActivity
import com.welmeria.sms.features.menus.screens.digitalClass.classes.DigitalClassFragment

class DigitalClassActivity : BaseActivity(), Injectable {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_digital_class)
        // After recreation the fragment manager restores the existing fragment itself, so
        // replacing it again here would discard that restored state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.main_container, DigitalClassFragment()).commit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar Up arrow is handled as a back press before the default Up handling runs.
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    companion object {

        const val ARG_GRADE_ID = "ARG_GRADE_ID"

        const val ARG_SUBJECT_ID = "ARG_SUBJECT_ID"

        const val ARG_GRADE_NAME = "ARG_GRADE_NAME"

        const val ARG_SUBJECT_NAME = "ARG_SUBJECT_NAME"
    }
}
