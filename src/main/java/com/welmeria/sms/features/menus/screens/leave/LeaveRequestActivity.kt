package com.welmeria.sms.features.menus.screens.leave

import android.os.Bundle
import com.welmeria.sms.R
import com.welmeria.sms.core.ui.BaseActivity
import com.welmeria.sms.features.menus.screens.leave.history.LeaveRequestFragment

class LeaveRequestActivity:BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_leave_request)
        // The fragment is added on first creation only; after recreation with saved state the
        // restored fragment sits in main_content.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.main_content,LeaveRequestFragment()).commit()
        }
    }

    /**
     * Up navigation goes through back handling first, then returns the default result.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
