/*
 * Checks that VideoPlayerActivity loads the whole playlist stored in its intent by IntentUtil and
 * starts at the item whose index is given in the start_media_position extra.
 */
package com.welmeria.uikit.activities.player.video

import android.app.Application
import android.content.Intent
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.welmeria.uikit.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoPlayerActivityTest {

    /**
     * Builds an item with a URI and a title, so that both order and metadata can be checked after
     * the intent round trip.
     */
    private fun item(uri: String, title: String) = MediaItem.Builder()
        .setUri(Uri.parse(uri))
        .setMediaMetadata(MediaMetadata.Builder().setTitle(title).build())
        .build()

    @Test
    fun playsThePlaylistOfItsIntentFromTheChosenItem() {
        val context = RuntimeEnvironment.getApplication()
        val intent = Intent(context, VideoPlayerActivity::class.java)
        IntentUtil.addToIntent(listOf(item("https://school.example/v/1.mp4", "Lesson 1"), item("https://school.example/v/2.mp4", "Lesson 2")), intent)
        // The position is zero-based: 1 selects "Lesson 2", which is what the URI check below
        // confirms.
        intent.putExtra("start_media_position", 1)
        intent.putExtra("prefer_extension_decoders", true)

        val controller = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup()
        val player = controller.get().findViewById<StyledPlayerView>(R.id.player_view)!!.player!!

        assertEquals(2, player.mediaItemCount)
        assertEquals(1, player.currentMediaItemIndex)
        assertEquals("Lesson 1", player.getMediaItemAt(0).mediaMetadata.title.toString())
        // The second item's URI survives the intent, so the player starts on the item that was
        // chosen and not the first one.
        assertEquals(Uri.parse("https://school.example/v/2.mp4"), player.currentMediaItem!!.localConfiguration!!.uri)
        // Takes the activity through the rest of its lifecycle so that whatever it built during
        // setup is torn down before the next test.
        controller.pause().stop().destroy()
    }
}
