/*
 * Runs the dashboard's bottom navigation, keeping one fragment in the main container. A listener
 * maps each menu id to a Home, Event, Notice or Menu fragment and replaces the container's content
 * only when its type differs. On a fresh start, selecting home programmatically sends the first
 * screen through that same listener.
 */
package com.welmeria.sms.features.dashboard.core

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welmeria.sms.R
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory
import com.welmeria.sms.core.ui.BaseActivity
import com.welmeria.sms.features.event.EventFragment
import com.welmeria.sms.features.home.HomeFragment
import com.welmeria.sms.features.menus.MenuFragment
import com.welmeria.sms.features.notice.NoticeFragment
import javax.inject.Inject

class DashboardActivity : BaseActivity() {

    /**
     * Must be injected before onCreate reaches the ViewModelProvider call, since reading an unset
     * lateinit throws.
     */
    @Inject lateinit var viewModelFactory: ViewModelFactory
    private lateinit var userViewModel: UserViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)

        // The provider is scoped to this activity, so a configuration change returns the same
        // UserViewModel rather than building one and requesting the profile again.
        userViewModel = ViewModelProvider(this, viewModelFactory)[UserViewModel::class.java]

        val navView: BottomNavigationView = findViewById(R.id.navigation)
        navView.setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                val fragment: Fragment? = this@DashboardActivity.supportFragmentManager.findFragmentById(
                        R.id.main_container)

                when (item.itemId) {
                    R.id.navigation_home -> {
                        // Reselecting a tab whose fragment is already showing keeps that instance;
                        // the class simple name is passed as the tag.
                        if (fragment !is HomeFragment) {
                            replaceStateLossFragment(R.id.main_container, HomeFragment(), HomeFragment::class.java.simpleName)
                        }
                        // Returning true lets the navigation view mark the item selected; unknown
                        // ids fall to false and leave the selection unchanged.
                        return true
                    }
                    R.id.navigation_calendar -> {
                        if (fragment !is EventFragment) {
                            replaceStateLossFragment(R.id.main_container, EventFragment(), EventFragment::class.java.simpleName)
                        }
                        return true
                    }
                    R.id.navigation_notifications -> {
                        if (fragment !is NoticeFragment) {
                            replaceStateLossFragment(R.id.main_container, NoticeFragment(), NoticeFragment::class.java.simpleName)
                        }
                        return true
                    }
                    R.id.navigation_menu -> {
                        if (fragment !is MenuFragment) {
                            replaceStateLossFragment(R.id.main_container, MenuFragment(), MenuFragment::class.java.simpleName)
                        }
                        return true
                    }
                    else -> return false
                }
            }
        })

        // Set default selection
        if (savedInstanceState == null) {
            // Assigning the id fires the listener above, which fills the empty container with
            // HomeFragment; after recreation the restored fragment is kept instead.
            navView.selectedItemId = R.id.navigation_home
        }
    }
}
