/*
 * Checks the gallery screen against the stub server. openAlbum signs in as the student, waits for
 * the two albums and taps one by its title. It then waits until a GalleryFragment fills
 * main_content, and each test reads that fragment's view. One test follows an album's image to the
 * full-screen gallery and its video to the standalone player; the other removes an album's item on
 * the server first to reach the empty message.
 */
package com.welmeria.sms.features.menus.screens.gallery

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.youtube.player.StandalonePlayerActivity
import com.welmeria.sms.AppTestSupport
import com.welmeria.sms.R
import com.welmeria.sms.Screen
import com.welmeria.sms.StubServerRule
import com.welmeria.sms.UserActions
import com.welmeria.uikit.activities.gallery.FullScreenImageGalleryActivity
import com.welmeria.uikit.views.ErrorView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GalleryActivityTest {

    @get:Rule
    val server = StubServerRule()

    private fun openAlbum(title: String): GalleryActivity {
        val screen = UserActions.open("student", "student123", "Gallery") as GalleryActivity
        val albums = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The stub data holds two albums; tapping before they load would find no row to click.
        AppTestSupport.idleUntil(message = "the albums") { albums.adapter?.itemCount == 2 }
        Screen.row(albums, R.id.albumTitleTV, title).performClick()
        // The tap swaps what main_content holds, and that happens asynchronously. Callers may only
        // read the fragment's views after this wait returns.
        AppTestSupport.idleUntil(message = "the album") {
            screen.supportFragmentManager.findFragmentById(R.id.main_content) is GalleryFragment
        }
        return screen
    }

    @Test
    fun studentOpensAnAlbumItsImageFullScreenAndItsVideo() {
        val screen = openAlbum("Sports week")
        val contents = screen.supportFragmentManager.findFragmentById(R.id.main_content)!!
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        assertEquals(listOf("Relay race", "Football final", "Highlights"), UserActions.texts(contents, R.id.galleryTitleTV))
        // Only the video row shows a play button, and this same row later opens the player.
        assertEquals(View.VISIBLE, Screen.row(contents, R.id.galleryTitleTV, "Highlights").findViewById<View>(R.id.playButton)!!.visibility)

        Screen.row(contents, R.id.galleryTitleTV, "Football final").performClick()
        val gallery = AppTestSupport.launchNextStarted() as FullScreenImageGalleryActivity
        assertEquals(listOf(server.baseUrl() + "uploads/photo.png"), gallery.intent.getStringArrayListExtra("KEY_IMAGES"))
        assertEquals("1/1", gallery.supportActionBar!!.title)

        // Tapping a video row starts the standalone player rather than the image gallery.
        Screen.row(contents, R.id.galleryTitleTV, "Highlights").performClick()
        val player = AppTestSupport.launchNextStarted() as StandalonePlayerActivity
        assertEquals(listOf("YouTube video M7lc1UVf-VE (no playback here)"),
            Screen.texts(player.findViewById<View>(android.R.id.content)!!))
    }

    @Test
    fun anAlbumWithoutContentsSaysSo() {
        // Removes the first entry of album 2's album_content before the screen loads, so the very
        // first load already sees the change. The assertion below shows this leaves the album
        // empty.
        server.state().find("albums", "album_id", 2).getAsJsonArray("album_content").remove(0)
        val screen = openAlbum("Science fair")
        val errorView = screen.supportFragmentManager.findFragmentById(R.id.main_content)!!
            .requireView().findViewById<ErrorView>(R.id.errorView)!!
        assertEquals(listOf("No contents available"), Screen.texts(errorView))
    }
}
