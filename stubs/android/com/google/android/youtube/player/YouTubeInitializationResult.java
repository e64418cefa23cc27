// Stand-in for the YouTube Android Player API (YouTubeAndroidPlayerApi.jar, not served by Maven
// Central), which plays through the YouTube app; only the members this app calls.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/** Why the player could or could not start. */
public enum YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING,
    SERVICE_VERSION_UPDATE_REQUIRED,
    SERVICE_DISABLED,
    NETWORK_ERROR,
    INVALID_APPLICATION_SIGNATURE,
    UNKNOWN_ERROR;

    /** The errors the user can fix on the device (install, update or enable the YouTube app). */
    public boolean isUserRecoverableError() {
        return this == SERVICE_MISSING || this == SERVICE_VERSION_UPDATE_REQUIRED || this == SERVICE_DISABLED;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        // Ignores the request code and only offers OK; the real one leads to fixing the YouTube
        // app.
        return new AlertDialog.Builder(activity)
                .setTitle("YouTube")
                .setMessage("The YouTube player can't start here (" + name() + ").")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
