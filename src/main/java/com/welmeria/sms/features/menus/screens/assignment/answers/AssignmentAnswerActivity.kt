/*
 * Hosts the assignment answers fragment in its own activity and hides the layout's error view on
 * first start.
 */
package com.welmeria.sms.features.menus.screens.assignment.answers

import android.os.Bundle
import com.welmeria.sms.R
import com.welmeria.sms.core.extension.gone
import com.welmeria.sms.core.ui.BaseActivity
import com.welmeria.uikit.views.ErrorView

class AssignmentAnswerActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_assignment_answer)
        // On recreation the fragment and view state are restored, so the error view is hidden and
        // the fragment added only on a fresh start.
        if (savedInstanceState == null) {
            val errorView: ErrorView = findViewById(R.id.errorView)
            errorView.gone()
            supportFragmentManager.beginTransaction()
                    .add(R.id.main_content, AssignmentAnswersFragment())
                    .commit()
        }

    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
