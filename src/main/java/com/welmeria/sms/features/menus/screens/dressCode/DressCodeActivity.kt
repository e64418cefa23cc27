/*
 * Shows dress codes as one tab per weekday. The view model's dress-code LiveData drives a shared
 * error view: loading shows progress, error or empty shows the message, and success fills a pager
 * with one page per day. A second refresh LiveData drives the swipe spinner and shows toasts on
 * error. Retry and swipe-to-refresh call back into the view model, which then emits new states to
 * these observers.
 */
package com.welmeria.sms.features.menus.screens.dressCode

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayoutMediator
import com.welmeria.sms.R
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory
import com.welmeria.sms.core.extension.gone
import com.welmeria.sms.core.extension.visible
import com.welmeria.sms.core.ui.BaseActivity
import com.welmeria.uikit.views.ErrorView
import java.util.Locale
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_dress_code.*

class DressCodeActivity : BaseActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var dressCodeViewModel: DressCodeViewModel
    private lateinit var dressCodePagerAdapter: DressCodePagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dress_code)

        // Up navigation is handled in onSupportNavigateUp, which goes back.
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        swipeToRefresh.isEnabled = false

        dressCodeViewModel = ViewModelProvider(this, viewModelFactory)[DressCodeViewModel::class.java]

        dressCodePagerAdapter = DressCodePagerAdapter(this)
        dressCodeViewPager.adapter = dressCodePagerAdapter
        // Each tab takes its label from the dayName of the first item on its page, so an empty
        // group gives a tab with no text.
        TabLayoutMediator(dressCodeTabs, dressCodeViewPager) { tab, position ->
            val dressCode = dressCodePagerAdapter.getDressCode(position).firstOrNull()
            tab.text = dressCode?.dayName
        }.attach()

        dressCodeViewModel.getDressCode().observe(this, { resource ->
            if (resource.isNone) return@observe

            when {
                resource.isLoading -> {
                    errorView.changeType(ErrorView.PROGRESS)
                    errorView.visible()
                }
                resource.isSuccessful -> {
                    dressCodeTabs.visible()
                    errorView.gone()

                    val dressCodeItems = resource.data.orElse(listOf())
                        .sortedBy { days.indexOf(it.dayName!!.toLowerCase(Locale.getDefault())) }

                    // groupBy keeps the order in which each key first appears, so the pages follow
                    // the weekday order from the sort.
                    val dressCode = dressCodeItems.groupBy { it.dayName }

                    dressCodePagerAdapter.setNewDressCodes(ArrayList(dressCode.values))
                    dressCodePagerAdapter.notifyDataSetChanged()
                }
                // Both checks are always evaluated, because `or` does not short-circuit.
                resource.hasError() or resource.isEmpty -> {
                    errorView.changeType(resource.errorType)
                    errorView.setErrorTitle(resource.message)
                    errorView.visible()
                }
            }
        })

        dressCodeViewModel.refreshing().observe(this, { refreshing ->
            if (refreshing.isNone) return@observe

            // The spinner follows only the loading flag, so any other state stops it.
            swipeToRefresh.isRefreshing = refreshing.isLoading
            if (refreshing.hasError()) {
                Toast.makeText(this, refreshing.message, Toast.LENGTH_SHORT).show()
            }
        })

        errorView.setOnRetryListener { dressCodeViewModel.requestDressCode() }
        swipeToRefresh.setOnRefreshListener { dressCodeViewModel.fetchDressCode() }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    // This is the reference order for sorting, and it is compared against lowercased names.
    private val days = listOf(
        "sunday", "monday", "tuesday", "wednesday",
        "thursday", "friday", "saturday"
    )
}
