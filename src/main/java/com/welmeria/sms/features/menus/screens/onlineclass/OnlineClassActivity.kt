package com.welmeria.sms.features.menus.screens.onlineclass

import android.os.Bundle
import com.welmeria.sms.R
import com.welmeria.sms.core.ui.BaseActivity
import com.welmeria.sms.features.menus.screens.onlineclass.list.OnlineClassFragment

class OnlineClassActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_online_class)
        // Adds a new fragment on every onCreate, including recreation after rotation, so a
        // restored fragment can be joined by a second one.
        supportFragmentManager.beginTransaction()
            .add(R.id.main_content, OnlineClassFragment())
            .commit()
    }

    /**
     * Back is handled first, then the default up handling runs and its result is returned.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
