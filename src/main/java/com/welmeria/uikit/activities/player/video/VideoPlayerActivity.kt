/*
 * Hosts an ExoPlayer that exists only between onStart and onStop. onStart builds it from the media
 * items read from the intent, and onStop saves where playback stood and then releases it. The
 * saved item index and position live in startItemIndex and startPosition. They feed the next build
 * and are written to the instance state, so a recreated activity resumes at the same point. The
 * controller visibility listener copies the player controls' visibility onto the top bar. The
 * track button is enabled only while TrackSelectionDialog.willHaveContent reports something to
 * choose.
 */
package com.welmeria.uikit.activities.player.video

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.util.DebugTextViewHelper
import com.welmeria.uikit.databinding.ActivityVideoPlayerBinding

/**
 * Plays the playlist put in its intent by [IntentUtil.addToIntent], starting at the item given by
 * [KEY_START_MEDIA_POSITION]. The top bar (back, track selection, playback details) shows and hides
 * with the player's controls.
 */
class VideoPlayerActivity : AppCompatActivity() {

    companion object {
        /**
         * KEY_START_MEDIA_POSITION is an item index in the playlist, not a time. It is read only
         * when there is no saved state.
         */
        const val KEY_START_MEDIA_POSITION = "start_media_position"
        const val KEY_PREFER_EXTENSION_DECODERS = "prefer_extension_decoders"
        private const val KEY_ITEM_INDEX = "item_index"
        private const val KEY_POSITION = "position"
    }

    private lateinit var binding: ActivityVideoPlayerBinding
    private var player: ExoPlayer? = null
    private var debugViewHelper: DebugTextViewHelper? = null
    private var mediaItems: List<MediaItem> = emptyList()
    private var startItemIndex = 0
    /**
     * Stays C.TIME_UNSET until a position is saved, and setMediaItems reads that as the item's
     * default start position.
     */
    private var startPosition = C.TIME_UNSET
    /**
     * Keeps a second track dialog from opening before the first one's dismiss callback clears this
     * flag.
     */
    private var trackSelectionDialogShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backButton.setOnClickListener { finish() }
        binding.selectTracksButton.setOnClickListener { showTrackSelection() }
        binding.playerView.setControllerVisibilityListener(StyledPlayerView.ControllerVisibilityListener { visibility ->
            binding.controlsRoot.visibility = visibility
        })
        binding.playerView.requestFocus()

        // The items are read on every creation; a saved state only replaces where playback starts.
        mediaItems = IntentUtil.createMediaItemsFromIntent(intent)
        if (savedInstanceState != null) {
            startItemIndex = savedInstanceState.getInt(KEY_ITEM_INDEX)
            startPosition = savedInstanceState.getLong(KEY_POSITION)
        } else {
            startItemIndex = intent.getIntExtra(KEY_START_MEDIA_POSITION, 0)
        }
    }

    override fun onStart() {
        super.onStart()
        initializePlayer()
        binding.playerView.onResume()
    }

    override fun onStop() {
        super.onStop()
        binding.playerView.onPause()
        releasePlayer()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // With a live player the values are refreshed first. After onStop, the values saved at
        // release are written as they are.
        player?.let { savePosition(it) }
        outState.putInt(KEY_ITEM_INDEX, startItemIndex)
        outState.putLong(KEY_POSITION, startPosition)
    }

    private fun initializePlayer() {
        // Returns early so a repeated onStart cannot build a second player.
        if (player != null) return
        // An empty playlist has nothing to play, so the activity closes instead of building a
        // player.
        if (mediaItems.isEmpty()) {
            finish()
            return
        }
        // Extension decoders are always enabled; the intent flag only makes them preferred over
        // the platform ones.
        val renderersFactory = DefaultRenderersFactory(this).setExtensionRendererMode(
            if (intent.getBooleanExtra(KEY_PREFER_EXTENSION_DECODERS, false))
                DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
            else
                DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON
        )
        val player = ExoPlayer.Builder(this, renderersFactory).build()
        this.player = player
        player.addListener(object : Player.Listener {
            override fun onTracksChanged(tracks: Tracks) {
                updateTrackButton()
            }

            override fun onPlayerError(error: PlaybackException) {
                Toast.makeText(this@VideoPlayerActivity, error.message, Toast.LENGTH_LONG).show()
            }
        })
        player.playWhenReady = true
        binding.playerView.player = player
        debugViewHelper = DebugTextViewHelper(player, binding.debugTextView).also { it.start() }
        // The saved index is clamped into the playlist, e.g. index 5 with 3 items becomes 2, so a
        // bad or stale extra cannot point past the end.
        player.setMediaItems(mediaItems, startItemIndex.coerceIn(0, mediaItems.size - 1), startPosition)
        player.prepare()
        // Sets the button's first state before any onTracksChanged arrives.
        updateTrackButton()
    }

    private fun releasePlayer() {
        val player = player ?: return
        // The position is read before release, while the player can still report it.
        savePosition(player)
        debugViewHelper?.stop()
        debugViewHelper = null
        player.release()
        this.player = null
        // Detaching the view drops its reference to the released player.
        binding.playerView.player = null
    }

    private fun savePosition(player: ExoPlayer) {
        startItemIndex = player.currentMediaItemIndex
        // Clamped to 0 so a negative position is never stored and later passed back as a start
        // position.
        startPosition = player.contentPosition.coerceAtLeast(0)
    }

    private fun updateTrackButton() {
        binding.selectTracksButton.isEnabled = player?.let { TrackSelectionDialog.willHaveContent(it) } ?: false
    }

    private fun showTrackSelection() {
        val player = player ?: return
        if (trackSelectionDialogShown || !TrackSelectionDialog.willHaveContent(player)) return
        trackSelectionDialogShown = true
        TrackSelectionDialog.createForPlayer(player) { trackSelectionDialogShown = false }
            .show(supportFragmentManager, null)
    }
}
