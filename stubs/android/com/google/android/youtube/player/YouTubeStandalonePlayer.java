// Stand-in for the YouTube Android Player API (YouTubeAndroidPlayerApi.jar, not served by Maven
// Central), which plays through the YouTube app; only the members this app calls.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;

/**
 * Builds the intent that opens a video. Here it opens {@link StandalonePlayerActivity}, which
 * takes the video's intent and shows which video was asked for (it plays nothing).
 */
public final class YouTubeStandalonePlayer {
    static final String EXTRA_DEVELOPER_KEY = "developer_key";
    static final String EXTRA_VIDEO_ID = "video_id";
    static final String EXTRA_START_TIME_MILLIS = "start_time_millis";
    static final String EXTRA_AUTOPLAY = "autoplay";
    static final String EXTRA_LIGHTBOX_MODE = "lightbox_mode";
    static final String EXTRA_INITIALIZATION_RESULT = "initialization_result";

    private YouTubeStandalonePlayer() {
    }

    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId,
                                           int timeMillis, boolean autoplay, boolean lightboxMode) {
        // Targets this app's own StandalonePlayerActivity instead of the YouTube app; the key,
        // start time, autoplay and lightbox extras go along but nothing reads them.
        return new Intent(activity, StandalonePlayerActivity.class)
                .putExtra(EXTRA_DEVELOPER_KEY, developerKey)
                .putExtra(EXTRA_VIDEO_ID, videoId)
                .putExtra(EXTRA_START_TIME_MILLIS, timeMillis)
                .putExtra(EXTRA_AUTOPLAY, autoplay)
                .putExtra(EXTRA_LIGHTBOX_MODE, lightboxMode);
    }

    public static YouTubeInitializationResult getReturnedInitializationResult(Intent result) {
        String name = result != null ? result.getStringExtra(EXTRA_INITIALIZATION_RESULT) : null;
        if (name == null) return YouTubeInitializationResult.UNKNOWN_ERROR;
        try {
            return YouTubeInitializationResult.valueOf(name);
        } catch (IllegalArgumentException e) {
            return YouTubeInitializationResult.UNKNOWN_ERROR;
        }
    }
}
