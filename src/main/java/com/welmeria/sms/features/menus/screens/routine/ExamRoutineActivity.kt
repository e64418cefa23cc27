/*
 * Shows exam routines as tabs. The view model's routine list is grouped by exam term name, each
 * group is handed to a pager page, and each tab is labelled with its group's term. A second
 * LiveData drives the swipe-to-refresh spinner and toasts refresh errors. The retry button calls
 * requestExamRoutine while a swipe calls fetchExamRoutine, so the two actions report through
 * different streams.
 */
package com.welmeria.sms.features.menus.screens.routine

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayoutMediator
import com.welmeria.sms.R
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory
import com.welmeria.sms.core.extension.gone
import com.welmeria.sms.core.extension.visible
import com.welmeria.sms.core.ui.BaseActivity
import kotlinx.android.synthetic.main.activity_exam_routine.*
import javax.inject.Inject

class ExamRoutineActivity : BaseActivity() {

  @Inject
  lateinit var viewModelFactory: ViewModelFactory

  private lateinit var examRoutineViewModel: ExamRoutineViewModel
  private lateinit var examRoutineRecyclerAdapter: ExamRoutinePagerAdapter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_exam_routine)
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setDisplayShowHomeEnabled(true)
    // viewModelFactory must already be injected at this point; reading an unset lateinit throws.
    examRoutineViewModel = ViewModelProvider(this, viewModelFactory)[ExamRoutineViewModel::class.java]
    examRoutineRecyclerAdapter = ExamRoutinePagerAdapter(this)
    examRoutineViewPager.adapter = examRoutineRecyclerAdapter
    // Tab titles come from the first routine of each page, so a page with an empty list gets a
    // null title.
    TabLayoutMediator(examRoutineTabs, examRoutineViewPager) { tab, position ->
      tab.text = examRoutineRecyclerAdapter.getExamRoutine(position).firstOrNull()?.examTermName
    }.attach()
    examRoutineViewModel.examRoutine().observe(this) {
      when {
        //None stage state mean no action is performed.
        it.isNone() -> Unit
        //Loading, send loading state to UI
        it.isLoading() -> {
          errorView.changeType(it.errorType)
          errorView.visible()
        }
        //Success and empty mean, the response received with data
        it.isSuccessful() -> {
          examRoutineTabs.visible()
          errorView.gone()
          val examRoutine = it.data.orElse(emptyList())
          // groupBy keeps keys in order of first appearance, so routines with terms A, B, A become
          // two pages, [A, A] then [B].
          val examRoutines = examRoutine.groupBy { examRoutine ->
            examRoutine.examTermName
          }
          examRoutineRecyclerAdapter.setNewRoutines(ArrayList(examRoutines.values))
          // The whole pager is rebound because the adapter is given a fresh list of pages.
          examRoutineRecyclerAdapter.notifyDataSetChanged()
        }
        //Error and empty mean, error or no data received from api
        it.hasError() or it.isEmpty() -> {
          errorView.changeType(it.errorType)
          errorView.setErrorTitle(it.message)
          errorView.visible()
        }
      }
    }
    examRoutineViewModel.refreshing().observe(this) {
      when {
        //None stage state mean no action is performed.
        it.isNone() -> Unit
        else -> {
          // The spinner shows only while loading; any success or error state stops it.
          swipeToRefresh.isRefreshing = it.isLoading()
          if (it.hasError()) {
            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
          }
        }
      }
    }
    errorView.setOnRetryListener {
      examRoutineViewModel.requestExamRoutine()
    }
    //Swipe to refresh, request api and re-populate received data
    swipeToRefresh.setOnRefreshListener {
      examRoutineViewModel.fetchExamRoutine()
    }
  }

  override fun onSupportNavigateUp(): Boolean {
    onBackPressed()
    return super.onSupportNavigateUp()
  }
}
