// Stand-in for Play Core's in-app update API (com.google.android.play:core), which needs the Play
// Store app. There is no store here: it answers that no update is available, unless a test's own
// call to setAvailableUpdate() offers one. A started flexible update then downloads when
// completeDownload() is called, and completeUpdate() installs it.
package com.google.android.play.core.appupdate;

import android.app.Activity;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public final class AppUpdateManagerFactory {

    private static int availableVersionCode = 0;
    private static int[] allowedUpdateTypes = new int[0];
    private static int installStatus = InstallStatus.UNKNOWN;
    private static Integer startedUpdateType = null;
    private static final List<InstallStateUpdatedListener> listeners = new ArrayList<>();

    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(android.content.Context context) {
        // Ignores the context; every manager shares this class's static state, so a test's
        // setAvailableUpdate() reaches managers already made.
        return new StandInManager();
    }

    /** Offers an update of the given version that may be installed in the given ways. */
    public static synchronized void setAvailableUpdate(int versionCode, int... updateTypes) {
        availableVersionCode = versionCode;
        allowedUpdateTypes = updateTypes;
        installStatus = InstallStatus.UNKNOWN;
        startedUpdateType = null;
    }

    /** Back to "no update available". */
    public static synchronized void reset() {
        setAvailableUpdate(0);
        listeners.clear();
    }

    /** The type of the update flow the app started, or null when none was started. */
    public static synchronized Integer startedUpdateType() {
        return startedUpdateType;
    }

    public static synchronized int installStatus() {
        return installStatus;
    }

    /** Finishes the download of a started update and tells the registered listeners. */
    public static void completeDownload() {
        List<InstallStateUpdatedListener> current;
        synchronized (AppUpdateManagerFactory.class) {
            installStatus = InstallStatus.DOWNLOADED;
            current = new ArrayList<>(listeners);
        }
        for (InstallStateUpdatedListener listener : current) {
            listener.onStateUpdate(new InstallState(InstallStatus.DOWNLOADED));
        }
    }

    private static final class StandInManager implements AppUpdateManager {
        @Override
        public Task<AppUpdateInfo> getAppUpdateInfo() {
            synchronized (AppUpdateManagerFactory.class) {
                int availability = availableVersionCode > 0 && installStatus != InstallStatus.INSTALLED
                        ? UpdateAvailability.UPDATE_AVAILABLE : UpdateAvailability.UPDATE_NOT_AVAILABLE;
                // The task is already complete, where Play Core answers asynchronously.
                return new Task<>(new AppUpdateInfo(availability, installStatus, availableVersionCode, allowedUpdateTypes));
            }
        }

        @Override
        public void registerListener(InstallStateUpdatedListener listener) {
            synchronized (AppUpdateManagerFactory.class) {
                if (!listeners.contains(listener)) listeners.add(listener);
            }
        }

        @Override
        public void unregisterListener(InstallStateUpdatedListener listener) {
            synchronized (AppUpdateManagerFactory.class) {
                listeners.remove(listener);
            }
        }

        @Override
        public boolean startUpdateFlowForResult(AppUpdateInfo info, int appUpdateType, Activity activity, int requestCode) {
            synchronized (AppUpdateManagerFactory.class) {
                if (info.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE
                        || !info.isUpdateTypeAllowed(appUpdateType)) {
                    return false;
                }
                // Records the start and returns true without opening any Play Store screen or
                // sending an activity result, unlike Play Core.
                startedUpdateType = appUpdateType;
                installStatus = InstallStatus.DOWNLOADING;
                return true;
            }
        }

        @Override
        public Task<Void> completeUpdate() {
            synchronized (AppUpdateManagerFactory.class) {
                if (installStatus == InstallStatus.DOWNLOADED) {
                    // Only moves the status to INSTALLED; Play Core restarts the app to install
                    // the download.
                    installStatus = InstallStatus.INSTALLED;
                }
            }
            return new Task<>(null);
        }
    }
}
