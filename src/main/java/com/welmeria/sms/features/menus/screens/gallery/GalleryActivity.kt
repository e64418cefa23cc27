/*
 * Opens the gallery by adding an AlbumFragment to main_content on first creation only. After
 * recreation the fragment manager restores the existing fragment, so adding again would stack a
 * second one.
 */
package com.welmeria.sms.features.menus.screens.gallery

import android.os.Bundle
import com.welmeria.sms.R
import com.welmeria.sms.core.ui.BaseActivity

/**
 * Hosts the album grid; an album opens its contents in the same container.
 */
class GalleryActivity : BaseActivity(R.layout.activity_gallery_albums) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.main_content, AlbumFragment())
                .commit()
        }
    }

    /**
     * Up is handled as back.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
