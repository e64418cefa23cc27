/*
 * Keeps push-notification subscriptions and the login screen in step with the stored session. Once
 * dependencies are injected, two streams from the session store are observed on the main thread.
 * Each parses the access token into a role and a school id. The first stream reacts to every
 * change in expiry state: it subscribes while the token is valid, and otherwise unsubscribes and
 * opens login. The second stream only subscribes, and skips expired sessions. The class also hands
 * Dagger its activity and service injectors.
 */
package com.welmeria.sms.core

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Intent
import androidx.multidex.MultiDex
import com.welmeria.data.common.AuthUtils
import com.welmeria.data.common.Logger
import com.welmeria.data.store.SessionStore
import com.welmeria.domain.common.UserType
import com.welmeria.sms.core.di.AppInjector
import com.welmeria.sms.core.utils.NotificationUtils
import com.welmeria.sms.features.auth.LoginActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import dagger.android.HasServiceInjector
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class SchoolApplication : Application(), HasActivityInjector, HasServiceInjector {
    @Inject
    lateinit var activityInjector: DispatchingAndroidInjector<Activity>

    @Inject
    lateinit var serviceInjector: DispatchingAndroidInjector<Service>

    @Inject
    lateinit var sessionStore: SessionStore


    override fun onCreate() {
        super.onCreate()
        // Injection must come first, because the session store used just below is a lateinit field
        // and reading it before injection would throw.
        AppInjector.inject(this)
        MultiDex.install(this)


        sessionStore
            .getSingular("SESSION_CACHE")
            // Only react when the session's expiry state changes
            .distinctUntilChanged({ t1, t2 ->
                AuthUtils.isSessionExpired(t1) == AuthUtils.isSessionExpired(t2)
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { session ->
                    val sessionEntity = session.orElse(null)
                    val jwtToken = AuthUtils.parseToken(sessionEntity?.accessToken)
                    val role = jwtToken.orElse(null)?.getClaim("role")?.asString()
                    val sId = jwtToken.orElse(null)?.getClaim("schoolid")?.asString()
                    val expired = AuthUtils.isTokenExpired(jwtToken)
                    Logger.debug(
                        "TokenObserver: session: ${sessionEntity?.accessToken != null} sId: $sId" +
                                " role:$role expired:$expired"
                    )
                    // A token that is missing or unparseable counts as empty, and either that or
                    // expiry takes the else branch; in that case sId may be null when
                    // unsubscribing.
                    if (!jwtToken.isEmpty && !expired) {
                        // Only the teacher or admin role values give true; any other role,
                        // including a missing claim, still subscribes but with false, e.g. a valid
                        // student token calls subscribe(sId, false).
                        val isSubscribed = role == UserType.TEACHER.value || role == UserType.ADMIN.value
                        NotificationUtils.subscribeNotificationService(sId, isSubscribed)
                    } else {
                        NotificationUtils.unSubscribeNotificationService(sId)
                        navigateToLogin()
                    }
                },
                { t -> Logger.debug("TokenObserver: error: ${t.message}") }
            )

        // This stream acts only when the session it emits is not expired; errors are swallowed so the
        // subscription ends silently.
        sessionStore
            .getSingular("expired")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { session ->
                    val isExpired = AuthUtils.isSessionExpired(session)
                    if (!isExpired) {
                        val sessionEntity = session.orElse(null)
                        val jwtToken = AuthUtils.parseToken(sessionEntity?.accessToken)
                        val role = jwtToken.orElse(null)?.getClaim("role")?.asString()
                        val sId = jwtToken.orElse(null)?.getClaim("schoolid")?.asString()
                        Logger.debug("TokenObserver1: isExpired: false, role: $role schoolId:$sId")
                        val isSubscribed = role == UserType.TEACHER.value || role == UserType.ADMIN.value
                        NotificationUtils.subscribeNotificationService(sId, isSubscribed)
                    }
                },
                { }
            )

    }

    private fun navigateToLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        // Starting an activity from the application context needs NEW_TASK, and CLEAR_TASK drops
        // the existing back stack so Back cannot return to signed-in screens.
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    /**
     * Dagger's Android support asks the application for these when injecting activities and
     * services, so both return the injected dispatchers.
     */
    override fun activityInjector(): AndroidInjector<Activity> {
        return activityInjector
    }

    override fun serviceInjector(): AndroidInjector<Service> {
        return serviceInjector
    }

}
