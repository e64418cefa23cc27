// Stand-in for Play Core's in-app update API (com.google.android.play:core).
package com.google.android.play.core.install.model;

public final class InstallStatus {
    public static final int UNKNOWN = 0;
    public static final int PENDING = 1;
    public static final int DOWNLOADING = 2;
    /**
     * Play Core: DOWNLOADED 11, INSTALLING 3, INSTALLED 4.
     */
    public static final int DOWNLOADED = 3;
    public static final int INSTALLING = 4;
    public static final int INSTALLED = 5;

    private InstallStatus() {
    }
}
