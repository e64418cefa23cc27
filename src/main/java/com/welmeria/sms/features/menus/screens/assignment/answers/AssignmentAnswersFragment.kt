/*
 * Shows assignment answers from a view model in a RecyclerView, with an ErrorView for loading,
 * empty and error states and a SwipeRefreshLayout for manual refresh. onViewCreated sets up the
 * toolbar, gets the view model from the injected factory and builds an inline adapter. It then
 * observes two streams: the answer list feeds the adapter and the ErrorView, and the refreshing
 * stream drives the swipe spinner and shows errors as toasts. Tapping a row replaces main_content
 * with a detail fragment for that answer.
 */
package com.welmeria.sms.features.menus.screens.assignment.answers

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ezvidhya.sunshine.R as AppR
import com.welmeria.data.common.FormatterUtil
import com.welmeria.domain.common.Constant
import com.welmeria.domain.entities.AssignmentAnswer
import com.welmeria.sms.R
import com.welmeria.sms.core.di.Injectable
import com.welmeria.sms.core.di.viewmodel.Resource
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory
import com.welmeria.sms.core.extension.toast
import com.welmeria.sms.core.extension.visible
import com.welmeria.sms.core.extension.gone
import com.welmeria.sms.core.ui.BaseFragment
import com.welmeria.uikit.views.ErrorView
import javax.inject.Inject

class AssignmentAnswersFragment : BaseFragment(R.layout.fragment_assignment_answers), Injectable {

    /**
     * Read at view-model creation in onViewCreated, so it must be injected before then; as a
     * lateinit, reading it unset throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var assignmentsViewModel: AssignmentAnswerViewModel
    private lateinit var assignmentAnswerRecyclerViewAdapter: BaseQuickAdapter<AssignmentAnswer, BaseViewHolder>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host activity is cast to AppCompatActivity, so any other host throws
        // ClassCastException here.
        val lifecycleActivity = getLifecycleActivity()
        (lifecycleActivity as AppCompatActivity).setSupportActionBar(
            requireView().findViewById(
                R.id.toolbar
            )
        )
        val lifecycleActivity1 = getLifecycleActivity()
        (lifecycleActivity1 as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Scoped to this fragment, so the same view model instance is returned while the
        // fragment's ViewModelStore lives.
        assignmentsViewModel = ViewModelProvider(this, viewModelFactory).get(
            AssignmentAnswerViewModel::class.java
        )

        assignmentAnswerRecyclerViewAdapter =
            object : BaseQuickAdapter<AssignmentAnswer, BaseViewHolder>(R.layout.item_assignment_answer) {
                // Called per visible row. The submission time is formatted with the
                // DATE_MMM_DD_YYYY pattern through FormatterUtil.
                override fun convert(holder: BaseViewHolder, item: AssignmentAnswer) {
                    holder.setText(AppR.id.submittedBy, item.studentName)
                    holder.setText(R.id.studentName, item.assignmentTitle)
                    holder.setText(R.id.assignmentStatus, item.assignmentStatus)
                    holder.setText(
                        R.id.assignmentSubmittedTime,
                        FormatterUtil.formatDate(item.submittedAt, Constant.Date.DATE_MMM_DD_YYYY.pattern)
                    )
                    holder.setText(R.id.subjectName, item.subjectName)
                }
            }

        // position indexes adapter.data, which is the list most recently passed to setNewInstance
        // by the answers observer.
        assignmentAnswerRecyclerViewAdapter.setOnItemClickListener(
            OnItemClickListener { _, _, position ->
                val answer = assignmentAnswerRecyclerViewAdapter.data[position]
                replaceFragment(
                    R.id.main_content,
                    AssignmentAnswerDetailFragment.instance(answer)
                )
            })


        assignmentsViewModel.assignmentAnswers().observe(
            viewLifecycleOwner,
            Observer<Resource<List<AssignmentAnswer>>> { resource ->
                when {
                    // The none state is ignored, so the views keep whatever they showed before.
                    resource.isNone -> return@Observer
                    resource.isLoading -> {
                        requireView().findViewById<ErrorView>(R.id.errorView)
                            .changeType(ErrorView.PROGRESS)
                        requireView().findViewById<ErrorView>(R.id.errorView).visible()
                    }
                    // If data is absent, the previous list stays in the adapter, but the ErrorView
                    // is still hidden.
                    resource.isSuccessful -> {
                        resource.data.ifPresent {
                            assignmentAnswerRecyclerViewAdapter.setNewInstance(it.toMutableList())
                        }
                        requireView().findViewById<ErrorView>(R.id.errorView).gone()
                    }
                    // Branches are tested top to bottom, so a resource that is both successful and
                    // empty takes the success branch. Error and empty share this branch: errorType
                    // picks the ErrorView's look and message becomes its title.
                    resource.hasError() or resource.isEmpty -> {
                        (requireView().findViewById<ErrorView>(R.id.errorView)).changeType(resource.errorType)
                        requireView().findViewById<ErrorView>(R.id.errorView)
                            .setErrorTitle(resource.message)
                        (requireView().findViewById<ErrorView>(R.id.errorView)).visible()
                    }
                }
            })


        assignmentsViewModel.refreshing().observe(
            viewLifecycleOwner,
            Observer<Resource<Boolean>> { resource ->
                when {
                    resource.isNone -> return@Observer
                    else -> {
                        // The spinner runs only while loading; success and error both stop it.
                        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing =
                            resource.isLoading
                        if (resource.hasError()) toast(resource.message)
                    }
                }
            })

        // Retry from the ErrorView calls requestAssignmentAnswers, while pull-to-refresh below
        // calls fetchAssignments, so each stream has its own trigger.
        requireView().findViewById<ErrorView>(R.id.errorView).setOnRetryListener {
            assignmentsViewModel.requestAssignmentAnswers()
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)
            .setOnRefreshListener {
                assignmentsViewModel.fetchAssignments()
            }
        // The RecyclerView needs a layout manager to lay out rows; this one gives a vertical list.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter =
            assignmentAnswerRecyclerViewAdapter
    }
}
