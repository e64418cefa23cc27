/*
 * Stores two parallel string lists, URIs and titles, under fixed extras and rebuilds MediaItems by
 * index. addToIntent and createMediaItemsFromIntent must agree on the keys and on this index
 * pairing.
 */
package com.welmeria.uikit.activities.player.video

import android.content.Intent
import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata

/**
 * Carries a playlist of [MediaItem]s (each item's URI and title) in an intent's extras.
 */
object IntentUtil {
    private const val URI_LIST = "uri_list"
    private const val TITLE_LIST = "title_list"

    fun addToIntent(mediaItems: List<MediaItem>, intent: Intent) {
        // An item without a local configuration still takes a slot, so both lists stay
        // index-aligned.
        intent.putStringArrayListExtra(URI_LIST, ArrayList(mediaItems.map { it.localConfiguration?.uri?.toString() ?: "" }))
        intent.putStringArrayListExtra(TITLE_LIST, ArrayList(mediaItems.map { it.mediaMetadata.title?.toString() }))
    }

    fun createMediaItemsFromIntent(intent: Intent): List<MediaItem> {
        val uris = intent.getStringArrayListExtra(URI_LIST) ?: return emptyList()
        // A missing titles list, or one shorter than the URIs, leaves the affected items untitled.
        val titles = intent.getStringArrayListExtra(TITLE_LIST) ?: arrayListOf()
        return uris.mapIndexed { index, uri ->
            MediaItem.Builder()
                .setUri(Uri.parse(uri))
                .setMediaMetadata(MediaMetadata.Builder().setTitle(titles.getOrNull(index)).build())
                .build()
        }
    }
}
