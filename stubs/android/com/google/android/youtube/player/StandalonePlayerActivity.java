// Stand-in for the YouTube Android Player API (YouTubeAndroidPlayerApi.jar, not served by Maven
// Central), which plays through the YouTube app; only the members this app calls.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Takes the video intent of {@link YouTubeStandalonePlayer#createVideoIntent} and shows the video
 * id it was given; no playback. Leaving it answers RESULT_OK with SUCCESS.
 */
public class StandalonePlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText("YouTube video " + getVideoId() + " (no playback here)");
        setContentView(text);
        setResult(RESULT_OK, new Intent().putExtra(
                YouTubeStandalonePlayer.EXTRA_INITIALIZATION_RESULT, YouTubeInitializationResult.SUCCESS.name()));
    }

    public String getVideoId() {
        return getIntent().getStringExtra(YouTubeStandalonePlayer.EXTRA_VIDEO_ID);
    }
}
