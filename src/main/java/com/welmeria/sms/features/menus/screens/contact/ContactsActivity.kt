/*
 * Shows teachers' contact details in a list, driven by two LiveData streams from
 * ContactsViewModel. The teachers stream fills the list and switches a shared ErrorView between
 * progress, error and hidden. The refreshing stream drives the swipe spinner and shows failures as
 * a toast. A retry from the ErrorView and a swipe call different view-model methods, so each
 * reports through its own stream.
 */
package com.welmeria.sms.features.menus.screens.contact

import android.os.Bundle
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welmeria.domain.entities.Teacher
import com.welmeria.sms.R
import com.welmeria.sms.core.di.viewmodel.Resource
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory
import com.welmeria.sms.core.extension.gone
import com.welmeria.sms.core.extension.visible
import com.welmeria.sms.core.ui.BaseActivity

import com.welmeria.uikit.views.ErrorView
import kotlinx.android.synthetic.main.activity_contacts.*

import javax.inject.Inject

class ContactsActivity : BaseActivity() {

    @Inject lateinit var viewModelFactory: ViewModelFactory

    private lateinit var contactsViewModel: ContactsViewModel

    private lateinit var teachersRecyclerAdapter: ContactsRecyclerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contacts)

        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // viewModelFactory must already be injected by this line, or the lateinit access throws.
        contactsViewModel = ViewModelProvider(this, viewModelFactory).get(ContactsViewModel::class.java)

        // The list starts empty and is filled only when a load succeeds. While an image loads it
        // shows the rotating placeholder, and the person icon if the load fails.
        teachersRecyclerAdapter = ContactsRecyclerAdapter(arrayListOf()) { imageView, imageURL ->
            val options = RequestOptions()
                .placeholder(R.drawable.animated_rotate_progress_bar)
                .error(R.drawable.ic_person_placeholder)

            Glide.with(this)
                .load(imageURL)
                .apply(options)
                .into(imageView)
        }


        contactsViewModel.teachers().observe(this, Observer<Resource<List<Teacher>>> { resource ->
            if (resource.isNone) return@Observer
            when {
                // The loading state uses the error view's progress type, so progress shows until
                // success hides the view.
                resource.isLoading -> {
                    // error view type for the loading state
                    errorView.changeType(ErrorView.PROGRESS)
                    errorView.visible()
                }
                resource.isSuccessful -> {

                    // Only data that is present replaces the rows; the error view is hidden either
                    // way.
                    resource.data.ifPresent { teachers ->
                        teachersRecyclerAdapter.setNewInstance(teachers.toMutableList())
                    }
                    errorView.gone()
                }

                else -> if (resource.hasError() or resource.isEmpty) {
                    // An error or an empty result takes its type and title from the resource; any
                    // other state leaves the view unchanged.
                    errorView.changeType(resource.errorType)
                    errorView.setErrorTitle(resource.message)
                    errorView.visible()
                }
            }
        })

        // The initial none value is skipped, so the spinner only reacts after a swipe.
        contactsViewModel.refreshing().observe(this, Observer<Resource<Boolean>> { resource ->
            if (resource.isNone) return@Observer
            swipeToRefresh.setRefreshing(resource.isLoading)

            if (resource.hasError()) {
                Toast.makeText(this@ContactsActivity, resource.message, Toast.LENGTH_SHORT).show()
            }
        })

        errorView.setOnRetryListener { contactsViewModel.requestTeachers() }

        // The refreshing stream only reports success or failure, so the rows themselves change
        // only through the teachers stream.
        swipeToRefresh.setOnRefreshListener { contactsViewModel.fetchTeachers() }

        val mLayoutManager = LinearLayoutManager(this)
         recyclerView.layoutManager = mLayoutManager
         recyclerView.adapter = teachersRecyclerAdapter
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
