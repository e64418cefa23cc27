package com.welmeria.sms.features.menus.screens.virtualclass

import android.os.Bundle
import com.welmeria.sms.R
import com.welmeria.sms.core.ui.BaseActivity
import com.welmeria.sms.features.menus.screens.virtualclass.list.VirtualClassFragment

class VirtualClassActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_virtual_class)
        // The fragment is added only on first creation; a restored activity keeps the one the
        // fragment manager brings back.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.main_content, VirtualClassFragment())
                .commitAllowingStateLoss()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up behaves exactly like the back button, returning to whatever screen opened this one.
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
