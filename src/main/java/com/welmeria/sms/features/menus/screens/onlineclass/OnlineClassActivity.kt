/*
 * Hosts the online class screen: it inflates the activity layout and places an OnlineClassFragment
 * in main_content.
 */
package com.welmeria.sms.features.menus.screens.onlineclass

import android.os.Bundle
import com.welmeria.sms.R
import com.welmeria.sms.core.ui.BaseActivity
import com.welmeria.sms.features.menus.screens.onlineclass.list.OnlineClassFragment

class OnlineClassActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_online_class)
        // Adds the fragment on first creation only; after recreation the restored one is kept.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.main_content, OnlineClassFragment())
                .commit()
        }
    }

    /**
     * Up in the toolbar does the same as Back, then uses the default handling for the return
     * value.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
