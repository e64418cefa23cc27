/*
 * Shows one school's details as a header image, a toolbar title and a tab strip over a ViewPager2.
 * onCreate wires two observed view model streams to the screen. The profile stream switches
 * between a progress view, an error view with retry, and the content. The refreshing stream only
 * drives the refresh spinner and error toasts. A successful profile goes to showProfileInfo, which
 * builds the menu list, hands it to SchoolDetailViewPager and loads the header. The adapter and
 * tab mediator are set up before any data arrives, so tabs appear once the adapter is notified.
 */
package com.welmeria.sms.features.menus.screens.profile.school

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayoutMediator
import com.welmeria.domain.entities.SchoolDetails
import com.welmeria.sms.R
import com.welmeria.sms.core.di.viewmodel.Resource
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory
import com.welmeria.sms.core.extension.gone
import com.welmeria.sms.core.extension.visible
import com.welmeria.sms.core.ui.BaseActivity
import com.welmeria.sms.features.menus.screens.profile.school.menus.AboutSchoolFragment
import com.welmeria.sms.features.menus.screens.profile.school.menus.SchoolIntroductionFragment
import com.welmeria.sms.features.menus.screens.profile.school.menus.SchoolMessageFragment
import com.welmeria.sms.features.menus.screens.profile.school.menus.SchoolRulesFragment
import com.welmeria.sms.features.menus.screens.profile.school.menus.SchoolStaffsFragment
import com.welmeria.uikit.views.ErrorView
import kotlinx.android.synthetic.main.activity_school_details.*
import javax.inject.Inject

class SchoolDetailsActivity : BaseActivity() {

    private lateinit var schoolDetailsViewModel: SchoolDetailsViewModel
    private lateinit var profileMenusAdapter: SchoolDetailViewPager

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_school_details)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The provider keeps the same view model across configuration changes, so the observers
        // registered below receive its current state again.
        schoolDetailsViewModel =
            ViewModelProvider(this, viewModelFactory).get(SchoolDetailsViewModel::class.java)

        // The pull gesture is switched off, but the spinner is still driven by the refreshing
        // stream below.
        swipeToRefresh.isEnabled = false

        // Keeps up to three pages on each side of the current one alive, so moving among the at
        // most five tabs seldom recreates fragments.
        contentViewPager.offscreenPageLimit = 3
        profileMenusAdapter = SchoolDetailViewPager(this)
        contentViewPager.adapter = profileMenusAdapter
        // Titles are read from the adapter by position. getMenu returns null for an out-of-range
        // position, which leaves that tab without text.
        val tabStrategy = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            val menu = profileMenusAdapter.getMenu(position)
            tab.text = menu?.title
        }
        // The mediator builds tabs from the adapter's item count, so no tabs exist until menus are
        // set and the adapter is notified.
        TabLayoutMediator(tabs, contentViewPager, tabStrategy).attach()


        schoolDetailsViewModel.profile().observe(this, object : Observer<Resource<SchoolDetails>> {
            override fun onChanged(resource: Resource<SchoolDetails>) {
                // A none state leaves every view as it is.
                if (resource.isNone) return
                if (resource.isLoading) {
                    // While loading, the error view acts as the progress indicator and the content
                    // is hidden.
                    errorView.changeType(ErrorView.PROGRESS)
                    errorView.visible()
                    profileContainer.gone()
                } else if (resource.isSuccessful) {
                    // Tabs and header are filled before the content is made visible.
                    showProfileInfo(resource.data.get())
                    profileContainer.visible()
                    errorView.gone()
                } else if (resource.hasError()) {
                    // This variant shows the button that the retry listener below responds to.
                    errorView.changeType(ErrorView.ERROR_WITH_BUTTON)
                    errorView.setErrorTitle(resource.message)
                    errorView.visible()
                    profileContainer.gone()
                }
            }
        })
        schoolDetailsViewModel.refreshing().observe(this, object : Observer<Resource<Boolean>> {
            override fun onChanged(resource: Resource<Boolean>) {
                if (resource.isNone) return
                // The spinner shows only while the refresh is loading, and both success and error
                // stop it. Errors also appear as a short toast, and the content already shown
                // stays in place.
                swipeToRefresh.isRefreshing = resource.isLoading
                if (resource.hasError()) {
                    Toast.makeText(
                        this@SchoolDetailsActivity,
                        resource.message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })
        errorView.setOnRetryListener(View.OnClickListener {
            // Retry from the error view uses requestProfile, a different view model entry point
            // from the one the refresh actions use.
            schoolDetailsViewModel.requestProfile()
        })

        swipeToRefresh.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            schoolDetailsViewModel.fetchProfile()
        })

        refreshButton.setOnClickListener(View.OnClickListener {
            // Triggers the same fetchProfile call as the swipe listener.
            schoolDetailsViewModel.fetchProfile()
        })

    }

    /**
     * Builds the tab list from the profile. About always comes first, and each other tab is added
     * in fixed order only when its data is non-empty. For example, a profile with empty rules,
     * description and staffs but a non-empty principleMessage yields the tabs About and Message.
     */
    private fun showProfileInfo(profile: SchoolDetails) {
        val menus = ArrayList<Menu>()
        menus.add(Menu("About", profile) { bundle -> AboutSchoolFragment.create(bundle) })
        if (profile.rules.isNotEmpty())
            menus.add(Menu("Rules", profile) { bundle -> SchoolRulesFragment.create(bundle) })
        if (profile.description.isNotEmpty())
            menus.add(Menu("Introduction", profile) { bundle ->
                SchoolIntroductionFragment.create(
                    bundle
                )
            })
        if (profile.principlePhoto.isNotEmpty() || profile.principleMessage.isNotEmpty())
            menus.add(Menu("Message", profile) { bundle ->
                SchoolMessageFragment.create(
                    bundle
                )
            })
        if (profile.staffs.isNotEmpty())
            menus.add(Menu("Staffs", profile) { bundle -> SchoolStaffsFragment.create(bundle) })

        // setNewMenus gives every menu a fresh item id, so after the notify the pager discards
        // fragments from the previous profile instead of showing them.
        profileMenusAdapter.setNewMenus(menus)
        profileMenusAdapter.notifyDataSetChanged()
        // fitCenter scales the whole image to fit inside the view. The rotating drawable shows
        // while loading, and the placeholder drawable replaces it if loading fails.
        val options = RequestOptions()
            .fitCenter()
            .placeholder(R.drawable.animated_rotate_progress_bar)
            .error(R.drawable.placeholder)
        Glide.with(this)
            .load(profile.backgroundImage)
            .apply(options)
            .into(schoolBgImageView)
        // The toolbar title changes to the school name once details arrive.
        supportActionBar?.title = profile.name
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation acts the same as the Back button.
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
