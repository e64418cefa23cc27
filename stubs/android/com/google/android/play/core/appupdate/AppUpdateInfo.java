// Stand-in for Play Core's in-app update API (com.google.android.play:core): what the store knows
// about an update at the moment it was asked.
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    private final int updateAvailability;
    private final int installStatus;
    private final int availableVersionCode;
    private final int[] allowedUpdateTypes;

    AppUpdateInfo(int updateAvailability, int installStatus, int availableVersionCode, int[] allowedUpdateTypes) {
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
        this.availableVersionCode = availableVersionCode;
        this.allowedUpdateTypes = allowedUpdateTypes;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public int installStatus() {
        return installStatus;
    }

    public int availableVersionCode() {
        return availableVersionCode;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        // Only looks at the offered types; Play Core also answers false when no update is
        // available.
        for (int type : allowedUpdateTypes) {
            if (type == appUpdateType) return true;
        }
        return false;
    }
}
