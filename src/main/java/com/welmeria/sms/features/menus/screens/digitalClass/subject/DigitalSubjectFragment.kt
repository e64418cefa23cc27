/*
 * Shows the digital subjects of one grade as a list, reading the grade id from its arguments and
 * asking DigitalSubjectViewModel for them. The ViewModel's subjects LiveData decides what is
 * visible: a progress or error state in the ErrorView, or the RecyclerView filled through the
 * adapter. Retry and swipe-to-refresh both call back into the ViewModel with the same grade id.
 * Tapping a subject replaces the main container with DigitalContentFragment for that grade and
 * subject. The adapter is built before the subjects observer is registered, because that observer
 * writes into it.
 */
package com.welmeria.sms.features.menus.screens.digitalClass.subject

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welmeria.domain.entities.DigitalSubject
import com.welmeria.sms.R
import com.welmeria.sms.core.di.Injectable
import com.welmeria.sms.core.di.viewmodel.Resource
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory
import com.welmeria.sms.core.extension.gone
import com.welmeria.sms.core.extension.visible
import com.welmeria.sms.core.ui.BaseFragment
import com.welmeria.sms.features.menus.screens.digitalClass.content.DigitalContentFragment
import com.welmeria.uikit.decorators.DividerItemDecoration
import com.welmeria.uikit.utils.DisplayUtils
import com.welmeria.uikit.views.ErrorView
import java.util.ArrayList
import javax.inject.Inject

class DigitalSubjectFragment : BaseFragment(R.layout.fragment_dc_subject), Injectable {

    /**
     * Must be injected before onViewCreated, which uses it to build the ViewModel; reading an
     * unset lateinit property throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var dcGradeRecyclerViewAdapterDigital: DIgitalSubjectRecyclerViewAdapter
    private lateinit var digitalSubjectViewModel: DigitalSubjectViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (getLifecycleActivity() as AppCompatActivity)
            .setSupportActionBar(requireView().findViewById(R.id.subjectToolbar))
        (getLifecycleActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(
            true
        )

        // With no arguments the grade id falls back to 0, and Bundle.getLong also returns 0 for a
        // missing key, so both paths give 0L.
        val gradeId = arguments?.getLong(ARG_GRADE_ID) ?: 0L

        // Scoped to this fragment, so the same ViewModel instance and its LiveData come back after
        // a configuration change.
        digitalSubjectViewModel = ViewModelProvider(this, viewModelFactory)[DigitalSubjectViewModel::class.java]
        // The ViewModel survives recreation and its LiveData re-delivers the last subjects value
        // to the new observer, so the request is made on first creation or when the ViewModel
        // holds no subjects value yet.
        if (savedInstanceState == null || digitalSubjectViewModel.subjects().value?.isNone != false) {
            digitalSubjectViewModel.requestGrades(gradeId)
        }

        // Starts with an empty list, and rows arrive later through updateSubjects. The first
        // lambda receives a tapped subject and navigates. The second receives an ImageView and a
        // URL and loads the image into it.
        dcGradeRecyclerViewAdapterDigital = DIgitalSubjectRecyclerViewAdapter(
            ArrayList(), { dClass ->
                val fragment = DigitalContentFragment.instance(gradeId,dClass.id)
                // replaceFragment comes from BaseFragment, and the content fragment's simple class
                // name is passed for both of its string parameters.
                replaceFragment(
                    R.id.main_container,
                    fragment,
                    DigitalContentFragment::class.java.simpleName,
                    DigitalContentFragment::class.java.simpleName
                )
            },
            { imageView: ImageView, avatarUrl: String ->
                val options = RequestOptions()
                    .centerCrop()
                    .circleCrop()
                    .placeholder(R.drawable.animated_rotate_progress_bar)
                    .error(R.drawable.ic_default)
                // Glide is bound to this fragment, so the request follows its lifecycle. The
                // rotating progress drawable shows while loading and ic_default shows on failure,
                // with the image cropped to a circle.
                Glide.with(this).load(avatarUrl).apply(options)
                    .into(imageView)
            }
        )

        // LiveData delivers to a viewLifecycleOwner observer only once that owner is started,
        // which is after onViewCreated returns, so all setup below finishes before the first
        // resource arrives.
        digitalSubjectViewModel.subjects().observe(viewLifecycleOwner, object : Observer<Resource<List<DigitalSubject>>>{
            override fun onChanged(t: Resource<List<DigitalSubject>>) {
                // A none resource carries no state, so the current views are left as they are.
                if (t.isNone) {
                    return // Do nothing
                }
                when {
                    // While loading, the ErrorView doubles as the progress indicator, and
                    // swipe-to-refresh is disabled so a pull cannot start a second request.
                    t.isLoading -> {
                        requireView().findViewById<ErrorView>(R.id.errorView).visible()
                        requireView().findViewById<RecyclerView>(R.id.contentRecyclerView).gone()
                        requireView().findViewById<ErrorView>(R.id.errorView).changeType(ErrorView.PROGRESS)
                        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isEnabled = false
                    }
                    t.isSuccessful -> {
                        // The data is copied into a new ArrayList before it reaches the adapter;
                        // if data is absent, the old rows stay but the list is still shown.
                        t.data.ifPresent { students ->
                            dcGradeRecyclerViewAdapterDigital.updateSubjects(
                                ArrayList(
                                    students
                                )
                            )
                        }
                        requireView().findViewById<ErrorView>(R.id.errorView).gone()
                        requireView().findViewById<RecyclerView>(R.id.contentRecyclerView).visible()
                        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isEnabled = true
                    }
                    // The non-short-circuit or evaluates both checks. An error and an empty result
                    // are shown the same way, with the resource's message and errorType, and
                    // refresh is re-enabled so the user can pull again.
                    t.hasError() or t.isEmpty -> {
                        requireView().findViewById<ErrorView>(R.id.errorView).visible()
                        requireView().findViewById<RecyclerView>(R.id.contentRecyclerView).gone()
                        requireView().findViewById<ErrorView>(R.id.errorView).setErrorDescription(t.message)
                        requireView().findViewById<ErrorView>(R.id.errorView).changeType(t.errorType)
                        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isEnabled = true
                    }
                }
            }

        })

        // The refresh spinner mirrors this resource's loading flag, and an error here is shown
        // only as a short toast, leaving the list untouched.
        digitalSubjectViewModel.refreshing().observe(viewLifecycleOwner, object : Observer<Resource<Boolean>>{
            override fun onChanged(t: Resource<Boolean>) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing = t.isLoading
                if (t.hasError()) {
                    Toast.makeText(context, t.message, Toast.LENGTH_SHORT).show()
                }
            }

        })

        // Retry uses requestGrades and swipe-to-refresh uses fetchSubjects, which only calls
        // requestGrades, so both post loading and query the use case again.
        requireView().findViewById<ErrorView>(R.id.errorView).setOnRetryListener {
            digitalSubjectViewModel.requestGrades(gradeId)
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).setOnRefreshListener {
            digitalSubjectViewModel.fetchSubjects(gradeId)
        }

        val layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.contentRecyclerView).layoutManager = layoutManager
        val dividerItemDecoration = DividerItemDecoration(context)
        // context!! throws if the fragment is detached; while the view exists it is attached. The
        // divider gets a horizontal margin of 12 dp, converted to pixels for the current density.
        dividerItemDecoration.setMarginHorizontal(DisplayUtils.dpToPx(context!!, 12))
        dividerItemDecoration.setDrawable(ColorDrawable(
            ContextCompat.getColor(
            context!!,
            R.color.colorGrey
        )
        ))
        requireView().findViewById<RecyclerView>(R.id.contentRecyclerView).addItemDecoration(dividerItemDecoration)
        requireView().findViewById<RecyclerView>(R.id.contentRecyclerView).itemAnimator = DefaultItemAnimator()
        requireView().findViewById<RecyclerView>(R.id.contentRecyclerView).adapter = dcGradeRecyclerViewAdapterDigital
    }

    companion object {

        private const val ARG_GRADE_ID = "ARG_GRADE_ID"

        /**
         * The grade id is stored in arguments rather than passed to a constructor, so it is
         * restored with the fragment after recreation and read back in onViewCreated.
         */
        fun instance(gradeId: Long): Fragment {
            val fragment = DigitalSubjectFragment()
            val args = Bundle()
            args.putLong(ARG_GRADE_ID,gradeId)
            fragment.arguments = args
            return fragment
        }
    }


}
