/*
 * Wires Dagger into the Android lifecycle: inject builds the graph and injects the application,
 * then sends every created activity through handleActivity, which injects app activities and
 * registers a callback that injects Injectable fragments before they attach.
 */
package com.welmeria.sms.core.di

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.welmeria.sms.core.SchoolApplication
import com.welmeria.sms.core.ui.BaseActivity
import dagger.android.AndroidInjection
import dagger.android.support.AndroidSupportInjection

/**
 * Builds the application component, injects the application, and injects each app activity
 * (every [BaseActivity]) while it is created and each [Injectable] fragment before it attaches.
 * Activities of libraries and of the UI kit are not bound in the graph and are left alone.
 */
object AppInjector {

    fun inject(app: SchoolApplication) {
        // Must run before any activity is injected, since activity injectors come from the
        // injected application.
        DaggerApplicationComponent.builder().application(app).build().inject(app)

        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // This callback runs inside the activity's super.onCreate, so its injected fields
                // are set once that call returns.
                handleActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    private fun handleActivity(activity: Activity) {
        // Other activities are skipped because AndroidInjection.inject throws for classes with no
        // injector bound.
        if (activity is BaseActivity || activity is Injectable) {
            AndroidInjection.inject(activity)
        }
        if (activity is FragmentActivity) {
            // Registered on every FragmentActivity, injected or not; true also covers child
            // fragments.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                        if (f is Injectable) {
                            AndroidSupportInjection.inject(f)
                        }
                    }
                }, true
            )
        }
    }
}
