/*
 * Hosts the assignments listing in one activity and defines helpers that classify attachment types
 * by extension.
 */
package com.welmeria.sms.features.menus.screens.assignment

import android.os.Bundle
import com.welmeria.sms.R
import com.welmeria.sms.core.ui.BaseActivity
import com.welmeria.sms.features.menus.screens.assignment.listing.AssignmentsFragment

class AssignmentActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_assignment)
        // Only a fresh start adds the fragment. After recreation the fragment manager restores it,
        // so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.main_content, AssignmentsFragment())
                    .commit()
        }

    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

}

/**
 * Matches case-insensitively, so "JPG" passes; null or any other value gives false.
 */
internal fun isSupportedImage(value: String?): Boolean = when (value?.lowercase()) {
    "jpg", "jpeg", "png" -> true
    else -> false
}

internal fun isWordFile(value: String?): Boolean = when (value?.lowercase()) {
    "doc", "docx" -> true
    else -> false
}

internal fun isPdfFile(value: String?): Boolean = when (value?.lowercase()) {
    "pdf" -> true
    else -> false
}
