/*
 * Shows grades as a two-column grid of icons and names, driven by two LiveData streams from
 * DigitalClassViewModel. The adapter starts empty and is filled only when the grades stream emits
 * a successful resource. Loading, error and empty states hide the grid and show ErrorView instead.
 * The retry button calls requestGrades, which reports through grades. The swipe gesture calls
 * fetchGrades, whose progress and errors come through refreshing as the spinner and a toast.
 * Tapping a grade replaces main_container with DigitalSubjectFragment for that grade's id.
 */
package com.welmeria.sms.features.menus.screens.digitalClass.classes

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welmeria.data.common.Logger
import com.welmeria.domain.entities.DigitalClass
import com.welmeria.sms.R
import com.welmeria.sms.core.di.Injectable
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory
import com.welmeria.sms.core.extension.gone
import com.welmeria.sms.core.extension.visible
import com.welmeria.sms.core.ui.BaseFragment
import com.welmeria.sms.features.menus.screens.digitalClass.subject.DigitalSubjectFragment
import com.welmeria.uikit.views.ErrorView

import javax.inject.Inject

class DigitalClassFragment : BaseFragment(R.layout.fragment_digital_class), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var digitalClassViewModel: DigitalClassViewModel

    private lateinit var digitalGradeRecyclerViewAdapter: DigitalClassRecyclerViewAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (lifecycleActivity as AppCompatActivity).setSupportActionBar(view.findViewById<Toolbar>(R.id.toolbar))
        (lifecycleActivity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The view model is scoped to this fragment, so it is kept across configuration changes.
        // viewModelFactory must be injected before this line, or the lateinit access throws.
        digitalClassViewModel = ViewModelProvider(this, viewModelFactory).get(DigitalClassViewModel::class.java)

        // This list only seeds the adapter. Later data arrives through updateGrades, which swaps
        // the adapter's list reference rather than mutating this one.
        val gradeList = ArrayList<DigitalClass>()

        digitalGradeRecyclerViewAdapter = DigitalClassRecyclerViewAdapter(
            gradeList,
            { grade ->
                val digitalSubjectFragment = DigitalSubjectFragment.instance(grade.id)
                replaceFragment(
                    R.id.main_container, digitalSubjectFragment,
                    DigitalSubjectFragment::class.java.simpleName, DigitalSubjectFragment::class.java.simpleName
                )
            },
            { gradeImageView, url ->
                Logger.debug("DigitalClassFragment: loadImage $url")
                // While an icon loads, the rotating progress drawable is shown, and a failed load
                // shows the placeholder drawable. The image is center-cropped, then
                // circle-cropped.
                val requestOptions = RequestOptions()
                    .centerCrop()
                    .circleCrop()
                    .placeholder(R.drawable.animated_rotate_progress_bar)
                    .error(R.drawable.placeholder)

                // Glide.with(this) binds the request to the fragment's lifecycle, so pending loads
                // stop when the fragment does.
                Glide.with(this).load(url).apply(requestOptions).into(gradeImageView)
            }
        )

        digitalClassViewModel.grades().observe(viewLifecycleOwner, {
            // A none resource carries no state, so the views are left unchanged.
            if (it.isNone) return@observe
            if (it.isLoading) {
                view.findViewById<ErrorView>(R.id.errorView).visible()
                view.findViewById<RecyclerView>(R.id.gradeRecyclerView).gone()
                view.findViewById<ErrorView>(R.id.errorView).changeType(ErrorView.PROGRESS)
                // Swipe is disabled during the first load, so a pull cannot start fetchGrades
                // while it runs.
                view.findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isEnabled = false
            } else if (it.isSuccessful) {
                // The grid changes only when a payload is present. The grades are copied into a
                // new ArrayList because updateGrades takes a MutableList.
                it.data.ifPresent { grades ->
                    digitalGradeRecyclerViewAdapter.updateGrades(ArrayList(grades))
                }
                view.findViewById<ErrorView>(R.id.errorView).gone()
                view.findViewById<RecyclerView>(R.id.gradeRecyclerView).visible()
                view.findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isEnabled = true
            } else if (it.hasError() or it.isEmpty) {
                view.findViewById<ErrorView>(R.id.errorView).visible()
                view.findViewById<RecyclerView>(R.id.gradeRecyclerView).gone()
                view.findViewById<ErrorView>(R.id.errorView).setErrorDescription(it.message)
                view.findViewById<ErrorView>(R.id.errorView).changeType(it.errorType)
                view.findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isEnabled = true
            }
        })

        digitalClassViewModel.refreshing().observe(viewLifecycleOwner, {
            // The spinner follows the refresh resource's loading flag. A refresh error only shows
            // a toast and leaves the grid as it was.
            view.findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing = it.isLoading
            if (it.hasError()) {
                Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
            }
        })

        view.findViewById<ErrorView>(R.id.errorView).setOnRetryListener {
            digitalClassViewModel.requestGrades()
        }

        view.findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).setOnRefreshListener {
            digitalClassViewModel.fetchGrades()
        }

        val gridLayoutManager = GridLayoutManager(context, 2)

        view.findViewById<RecyclerView>(R.id.gradeRecyclerView).layoutManager = gridLayoutManager
        view.findViewById<RecyclerView>(R.id.gradeRecyclerView).adapter = digitalGradeRecyclerViewAdapter
    }
}
