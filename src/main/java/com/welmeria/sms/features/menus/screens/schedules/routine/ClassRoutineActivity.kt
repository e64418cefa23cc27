/*
 * Shows the class routine list with swipe-to-refresh and one ErrorView for the loading, empty and
 * error states. onCreate wires two observers: classRoutines drives the ErrorView and fills the
 * recycler adapter, while refreshing drives the swipe spinner and shows a toast when a refresh
 * fails. The ErrorView retry runs requestBooks, a full reload, while a swipe runs fetchBooks,
 * which reports only through refreshing.
 */
package com.welmeria.sms.features.menus.screens.schedules.routine

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.annimon.stream.function.Consumer
import com.welmeria.domain.entities.ClassRoutine
import com.welmeria.sms.R
import com.welmeria.sms.core.di.viewmodel.Resource
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory
import com.welmeria.sms.core.extension.gone
import com.welmeria.sms.core.extension.visible
import com.welmeria.sms.core.ui.BaseActivity
import com.welmeria.uikit.views.ErrorView
import javax.inject.Inject

class ClassRoutineActivity : BaseActivity() {

    private lateinit var classRoutineRecyclerAdapter: ClassRoutineRecyclerAdapter

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * The factory lambda runs on the first access of the view model, so viewModelFactory must be
     * injected before classRoutineViewModel is first read in onCreate.
     */
    private val classRoutineViewModelDelegate =
        viewModels<ClassRoutineViewModel> { viewModelFactory }

    private inline val classRoutineViewModel: ClassRoutineViewModel
        get() = classRoutineViewModelDelegate.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_class_routine)
        setSupportActionBar(findViewById(R.id.toolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // Created before the observers are registered, so any success delivered to them has an
        // adapter to fill.
        classRoutineRecyclerAdapter = ClassRoutineRecyclerAdapter()

        classRoutineViewModel.classRoutines().observe(
            this,
            { resource: Resource<List<ClassRoutine>> ->

                when {
                    resource.isNone -> {
                        return@observe
                    }

                    resource.isLoading -> {
                        // 3 = loading state of the error view
                        findViewById<ErrorView>(R.id.errorView).changeType(ErrorView.PROGRESS)
                        visible(findViewById<ErrorView>(R.id.errorView))
                    }

                    resource.isSuccessful -> {
                        // The data is copied into a new ArrayList, so the adapter holds its own
                        // list rather than the one inside the Resource.
                        resource.data.ifPresent(
                            Consumer<List<ClassRoutine>> {
                                classRoutineRecyclerAdapter.setNewInstance(arrayListOf<ClassRoutine>().apply {
                                    addAll(it)
                                })
                            }
                        )
                        gone(findViewById<ErrorView>(R.id.errorView))
                    }

                    // Uses the non-short-circuit or, so both checks run. An empty result gets the
                    // plain ERROR type, and any other failure gets ERROR_WITH_BUTTON.
                    resource.hasError() or resource.isEmpty -> {
                        // 1 = no data found, 2 = error
                        findViewById<ErrorView>(R.id.errorView).changeType(
                            (if (resource.isEmpty) ErrorView.ERROR else ErrorView.ERROR_WITH_BUTTON)
                        )
                        findViewById<ErrorView>(R.id.errorView).setErrorTitle(resource.message)
                        visible(findViewById<ErrorView>(R.id.errorView))
                    }
                }
            }
        )

        classRoutineViewModel.refreshing().observe(this, { state ->
            when {
                // The none state is ignored. Any other state sets the spinner, which stays on only
                // while loading, so success and error both stop it.
                state.isNone -> {
                    return@observe
                }
                else -> {
                    findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing =
                        state.isLoading
                }
            }
            // A refresh failure is shown as a toast rather than in the ErrorView, which leaves the
            // current list on screen.
            if (state.hasError()) {
                Toast.makeText(this, state.message, Toast.LENGTH_SHORT).show()
            }
        })

        findViewById<ErrorView>(R.id.errorView)
            .setOnRetryListener { classRoutineViewModel.requestBooks() }

        findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).setOnRefreshListener {
            classRoutineViewModel.fetchBooks()
        }

        findViewById<RecyclerView>(R.id.recyclerView).setLayoutManager(
            LinearLayoutManager(this@ClassRoutineActivity)
        )
        findViewById<RecyclerView>(R.id.recyclerView).adapter =
            classRoutineRecyclerAdapter
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
