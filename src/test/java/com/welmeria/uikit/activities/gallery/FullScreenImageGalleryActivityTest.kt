/*
 * Checks that the gallery built by createIntent with three paths and start index 1 opens on the
 * second page, with the 1-based title "2/3", and that moving the pager to index 2 changes the
 * title to "3/3".
 */
package com.welmeria.uikit.activities.gallery

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import androidx.viewpager.widget.ViewPager
import com.welmeria.uikit.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FullScreenImageGalleryActivityTest {

    @Test
    fun pagesThroughTheGivenImagesFromTheGivenPosition() {
        val context = RuntimeEnvironment.getApplication()
        val images = arrayListOf("/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg")
        val intent = FullScreenImageGalleryActivity.createIntent(context, images, 1, true)
        val activity = Robolectric.buildActivity(FullScreenImageGalleryActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)!!

        assertEquals(3, pager.adapter!!.count)
        assertEquals(1, pager.currentItem)
        assertEquals("2/3", activity.supportActionBar!!.title)

        pager.currentItem = 2
        // The title changes in response to the page change, which runs on the main looper; without
        // idling, the old title would still be shown.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("3/3", activity.supportActionBar!!.title)
    }
}
