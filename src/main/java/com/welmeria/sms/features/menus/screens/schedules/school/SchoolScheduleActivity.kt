/*
 * Shows school schedules in a list driven by two LiveData streams from SchoolScheduleViewModel.
 * The books stream feeds the adapter and switches an ErrorView between progress, hidden and error
 * or empty states. The refreshing stream only drives the swipe spinner and toasts failures. Retry
 * on the error view calls requestBooks for a full reload that shows the progress view. A swipe
 * calls fetchBooks, which keeps the current list on screen.
 */
package com.welmeria.sms.features.menus.screens.schedules.school

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.welmeria.sms.R
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory
import com.welmeria.sms.core.extension.gone
import com.welmeria.sms.core.extension.toast
import com.welmeria.sms.core.extension.visible
import com.welmeria.sms.core.ui.BaseActivity
import com.welmeria.uikit.views.ErrorView
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_school_schedule.*

class SchoolScheduleActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    // viewModels resolves lazily on first access, so viewModelFactory must be injected before
    // that.
    private val schoolScheduleViewModel by viewModels<SchoolScheduleViewModel> { viewModelFactory }

    private lateinit var schoolScheduleRecyclerAdapter: SchoolScheduleRecyclerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_school_schedule)

        setSupportActionBar(findViewById(R.id.toolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        schoolScheduleRecyclerAdapter = SchoolScheduleRecyclerAdapter()

        // Observing with this activity ties updates to its lifecycle; the none state is ignored.
        schoolScheduleViewModel.books().observe(this) { resource ->

            if (resource.isNone) return@observe

            if (resource.isLoading) {
                // show the loading state
                errorView.changeType(ErrorView.PROGRESS)
                errorView.visible()
            } else if (resource.isSuccessful) {
                resource
                    .data
                    .ifPresent {
                        // A fresh ArrayList copy is handed over, so the adapter holds its own
                        // mutable list.
                        schoolScheduleRecyclerAdapter.setNewInstance(ArrayList(it))
                    }

                errorView.gone()

            } else if (resource.hasError() or resource.isEmpty) {
                // Both error and empty resources reach this branch and share the error view, typed
                // by errorType and titled with the message.
                errorView.changeType(resource.errorType)
                errorView.setErrorTitle(resource.message)
                errorView.visible()
            }
        }

        schoolScheduleViewModel.refreshing().observe(this) { resource ->

            if (resource.isNone) return@observe

            // The spinner stays on only while loading; success or error both turn it off.
            swipeToRefresh.isRefreshing = resource.isLoading

            if (resource.hasError())
                toast(resource.message)
        }

        errorView.setOnRetryListener {
            schoolScheduleViewModel.requestBooks()
        }

        swipeToRefresh.setOnRefreshListener {
            schoolScheduleViewModel.fetchBooks()
        }

        val layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = schoolScheduleRecyclerAdapter
    }

    override fun onSupportNavigateUp(): Boolean {
        // Back navigation goes through onBackPressed; the superclass result is still returned.
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
