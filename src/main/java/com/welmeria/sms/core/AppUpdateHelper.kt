package com.welmeria.sms.core

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.IntentSender
import android.util.Log
import android.util.TypedValue
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.Task
import com.welmeria.sms.R

/**
 * Drives the Play in-app update flow for one activity, which must forward its onActivityResult
 * here and call checkNewAppVersionState when it resumes.
 */
class AppUpdateHelper(private val activity: AppCompatActivity) {
    private val REQ_CODE_VERSION_UPDATE = 530
    private var appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity)
    private val TAG = "AppUpdateHelper"

    private val installStateUpdatedListener =
        InstallStateUpdatedListener { installState: InstallState ->
            Log.d(TAG, "installState: $installState")
            // Offer a restart once the flexible update has been downloaded.
            if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackBarForCompleteUpdateAndUnregister()
            }
        }

    fun checkForAppUpdate() {
        Log.d(TAG, "checkForAppUpdate")
        // A fresh manager is created on every check, so the listener, completeUpdate and
        // unregister calls all act on whichever manager this field holds now.
        appUpdateManager = AppUpdateManagerFactory.create(activity)

        // Returns a task that you use to check for an update.
        val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo

        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            Log.d(
                TAG,
                "appUpdateInfoTask: availableVersionCode" + appUpdateInfo.availableVersionCode()
                        + " installStatus: " + appUpdateInfo.installStatus()
                        + " updateAvailability: " + appUpdateInfo.updateAvailability()
            )
            // checking availability
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // Checking the type of update. If Flexible update is allowed
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    // Registered before the flow starts so the DOWNLOADED status is not missed; it
                    // is removed again if the flow cannot start or returns a result other than OK.
                    appUpdateManager?.registerListener(installStateUpdatedListener)
                    // Request the update.
                    startAppUpdateFlexible(appUpdateInfo)
                } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    // If the update isn't Flexible then check if update is IMMEDIATE update and start
                    // the update.
                    startAppUpdateImmediate(appUpdateInfo)
                }
            }
        }
    }

    // Request update for Flexible update type
    private fun startAppUpdateFlexible(appUpdateInfo: AppUpdateInfo) {
        try {
            // Request the update.
            appUpdateManager?.startUpdateFlowForResult(
                appUpdateInfo,
                AppUpdateType.FLEXIBLE,
                // Pass the activity or fragment to receive the result.
                activity,
                REQ_CODE_VERSION_UPDATE
            )
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
            // The flexible flow never started, so no install states will arrive and the listener
            // is dropped.
            unregisterInstallStateUpdListener()
        }
    }

    // Request update for IMMEDIATE update type
    private fun startAppUpdateImmediate(appUpdateInfo: AppUpdateInfo) {
        try {
            // Request the update.
            appUpdateManager?.startUpdateFlowForResult(
                appUpdateInfo,
                AppUpdateType.IMMEDIATE,
                // Pass the activity or fragment to receive the result.
                activity,
                REQ_CODE_VERSION_UPDATE
            )
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
        }
    }

    // Check for already downloaded app update and IMMEDIATE priority update state
    fun checkNewAppVersionState() {
        // Covers two cases on resume: a flexible download that finished while the app was in the
        // background, and an immediate update that was interrupted and must be resumed.
        appUpdateManager
            ?.appUpdateInfo
            ?.addOnSuccessListener { appUpdateInfo ->
                //FLEXIBLE:
                // If the update is downloaded but not installed,
                // notify the user to complete the update.
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    popupSnackBarForCompleteUpdateAndUnregister()
                }
                //IMMEDIATE:
                // If an in-app update is already running, resume the update.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    startAppUpdateImmediate(appUpdateInfo)
                }
            }
    }

    // Handle callback for REQ_CODE_VERSION_UPDATE
    fun onActivityResult(requestCode: Int, resultCode: Int) {
        // Any non-OK result for this request code, such as a user cancel or a failure, ends the
        // flexible download, so its listener is removed; results for other request codes are
        // ignored.
        if (requestCode == REQ_CODE_VERSION_UPDATE && resultCode != RESULT_OK) {
            Log.d(TAG, "Update flow failed !Result code: $resultCode")
            unregisterInstallStateUpdListener()
        }
    }

    fun popupSnackBarForCompleteUpdateAndUnregister() {
        // Indefinite length keeps the prompt visible until the user taps restart, because the
        // downloaded update is only installed through completeUpdate.
        val snackbar = Snackbar.make(
            activity.findViewById(android.R.id.content),
            activity.resources.getString(R.string.message_app_update_downloaded),
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar.setAction(activity.getString(R.string.action_restart)) { appUpdateManager?.completeUpdate() }
        snackbar.setActionTextColor(
            activity.typedValue(R.attr.colorAccent).data
        )
        snackbar.show()
    }

    fun unregisterInstallStateUpdListener() {
        if (appUpdateManager != null)
            appUpdateManager!!.unregisterListener(installStateUpdatedListener)
    }
}

/**
 * Resolves a theme attribute with references followed, so data holds the final value, such as a
 * colour int; if the attribute is not in the theme, the returned TypedValue keeps its default
 * fields.
 */
fun Context.typedValue(resId: Int): TypedValue {
    val typedValue = TypedValue()
    theme.resolveAttribute(resId, typedValue, true)
    return typedValue
}
