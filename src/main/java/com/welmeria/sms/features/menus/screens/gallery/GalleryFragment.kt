/*
 * Shows one album, passed as the serialized "album" argument, as a two-column grid of its
 * contents. Images load through Glide inside the adapter's loader. Tapping an "image" item opens a
 * full-screen gallery, and tapping a "ytd" item starts the YouTube standalone player with the
 * item's url as the video id. A missing album or empty contents shows the error view and returns
 * before the adapter is built. Player launch failures come back through onActivityResult and end
 * in a dialog or a toast.
 */
package com.welmeria.sms.features.menus.screens.gallery

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubeStandalonePlayer
import com.welmeria.domain.entities.Album
import com.welmeria.sms.R
import com.welmeria.sms.core.extension.gone
import com.welmeria.sms.core.ui.BaseFragment
import com.welmeria.sms.core.utils.NavigationUtils
import com.welmeria.uikit.activities.gallery.FullScreenImageGalleryActivity
import com.welmeria.uikit.views.ErrorView
import kotlinx.android.synthetic.main.fragment_gallery.view.*

class GalleryFragment : BaseFragment(R.layout.fragment_gallery) {
    private lateinit var galleryAdapter: GalleryAdapter

    companion object {
        /**
         * Request codes tell onActivityResult which launch a result belongs to; only the player
         * code is checked there.
         */
        private const val REQ_START_STANDALONE_PLAYER = 1
        private const val REQ_RESOLVE_SERVICE_MISSING = 2
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (lifecycleActivity as? AppCompatActivity)?.setSupportActionBar(requireView().toolbar)
        (lifecycleActivity as? AppCompatActivity)?.run { supportActionBar?.setDisplayHomeAsUpEnabled(true) }


        // A missing argument, or one of another type, gives null, which the check below treats
        // like empty contents.
        val album = requireArguments().getSerializable("album") as? Album

        if (album?.contents.isNullOrEmpty()) {
            requireView().errorView.changeType(ErrorView.ERROR)
            requireView().errorView.setErrorTitle("No contents available")
            return
        }

        requireView().errorView.gone()

        galleryAdapter = GalleryAdapter { imageView, albumContent ->
            val options = RequestOptions().fitCenter().placeholder(R.drawable.animated_rotate_progress_bar).error(R.drawable.placeholder)
            Glide.with(imageView).load(albumContent.url).apply(options).into(imageView)
        }
        galleryAdapter.setOnItemClickListener { _, _, position ->
            val content = galleryAdapter.data[position]
            if (content.contentType == "image") {
                // The full-screen gallery gets a one-item list starting at index 0, so only the
                // tapped image is shown.
                val intent =
                    FullScreenImageGalleryActivity.createIntent(requireContext(), arrayListOf(content.url), 0)
                startActivity(intent)
            } else if (content.contentType == "ytd") {
                openYoutubePlayer(content.url)
            }
        }
        // ArrayList copies the contents so the adapter holds its own mutable list. After the check
        // above the album and its contents are non-null, so the emptyList fallback is never used.
        galleryAdapter.setNewInstance(ArrayList(album?.contents ?: emptyList()))
        val manager = GridLayoutManager(requireContext(), 2)
        requireView().recyclerView.layoutManager = manager
        requireView().recyclerView.adapter = galleryAdapter
    }

    private fun openYoutubePlayer(videoId: String) {
        // Playback starts at 0 ms with autoplay on and lightbox mode off.
        val intent = YouTubeStandalonePlayer.createVideoIntent(
            requireActivity(), "YOUR_YOUTUBE_API_KEY",
            videoId, 0, true, false
        )

        // The player is launched for a result only when NavigationUtils.canResolveIntent returns
        // true. Otherwise the SERVICE_MISSING error dialog is shown under its own request code.
        if (NavigationUtils.canResolveIntent(requireContext(), intent)) {
            startActivityForResult(intent, REQ_START_STANDALONE_PLAYER)
        } else {

            YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(
                requireActivity(), REQ_RESOLVE_SERVICE_MISSING

            ).show()

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A non-OK result from the player carries an initialization result in data. Recoverable
        // errors show the library's dialog with request code 0; other errors are formatted into
        // R.string.error_player and shown as a short toast.
        if (requestCode == REQ_START_STANDALONE_PLAYER && resultCode != Activity.RESULT_OK) {
            val errorReason = YouTubeStandalonePlayer.getReturnedInitializationResult(data)

            if (errorReason.isUserRecoverableError) {
                errorReason.getErrorDialog(requireActivity(), 0).show()
            } else {
                val errorMessage = String.format(getString(R.string.error_player), errorReason)
                Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
