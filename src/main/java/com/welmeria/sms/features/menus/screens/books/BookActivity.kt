/*
 * Shows a list of books from BookViewModel and switches between that list and an ErrorView for
 * loading, empty and failure states. The view model offers two LiveData streams. The books stream
 * drives the error view and the list contents, while the refreshing stream only drives the swipe
 * spinner and toasts. Retry on the error view calls requestBooks and a swipe calls fetchBooks, so
 * each user action reports through a different stream. The view model is created after
 * setContentView, and when it is first created its init starts loading.
 */
package com.welmeria.sms.features.menus.screens.books

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welmeria.domain.entities.Book
import com.welmeria.sms.R
import com.welmeria.sms.core.di.viewmodel.Resource
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory
import com.welmeria.sms.core.extension.gone
import com.welmeria.sms.core.extension.toast
import com.welmeria.sms.core.extension.visible
import com.welmeria.sms.core.ui.BaseActivity
import com.welmeria.uikit.views.ErrorView
import kotlinx.android.synthetic.main.activity_books.*
import java.util.ArrayList
import javax.inject.Inject

class BookActivity : BaseActivity() {

    /**
     * Must be injected before onCreate reaches the ViewModelProvider call; reading an unset
     * lateinit property throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var bookViewModel: BookViewModel
    private lateinit var bookRecyclerAdapter: BookRecyclerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_books)

        // Support toolbar
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        bookViewModel = ViewModelProvider(this, viewModelFactory).get(BookViewModel::class.java)
        // Starts empty; the adapter shows nothing until a successful books result replaces this
        // list through setNewInstance.
        val bookList: MutableList<Book> = ArrayList()
        // Image loading is passed in as a lambda, so the adapter only hands over a view and a URL;
        // Glide shows the rotating drawable while loading and the placeholder drawable on failure.
        bookRecyclerAdapter =
            BookRecyclerAdapter(bookList, { imageView: ImageView, imageUrl: String ->
                val requestOptions = RequestOptions()
                    .placeholder(R.drawable.animated_rotate_progress_bar)
                    .error(R.drawable.placeholder)

                Glide.with(this@BookActivity)
                    .load(imageUrl)
                    .apply(requestOptions)
                    .into(imageView)
            })
        val bookRecyclerLiveData = bookViewModel.books()
        bookRecyclerLiveData.observe(this, object : Observer<Resource<List<Book>>> {
            override fun onChanged(listResources: Resource<List<Book>>) {

                // Skips the none state so the screen changes only when a real state arrives.
                if(listResources.isNone){
                    return
                }
                // While loading, the error view is made visible with whatever errorType the
                // loading resource carries.
                if (listResources.isLoading) {
                    errorView.changeType(listResources.errorType)
                    errorView.visible()
                } else if (listResources.isSuccessful) {
                    // A successful resource can still lack data, in which case a no-books message
                    // replaces the list; when data is present it is copied into a new ArrayList
                    // before reaching the adapter.
                    if (listResources.data.isPresent) {
                        errorView.gone()
                        bookRecyclerAdapter.setNewInstance(ArrayList(listResources.data.get()))
                    } else {
                        errorView.visible()
                        errorView.changeType(ErrorView.ERROR)
                        errorView.setErrorTitle(resources.getString(R.string.message_no_books))
                    }
                } else if (listResources.hasError() or listResources.isEmpty) {
                    errorView.changeType(listResources.errorType)
                    errorView.setErrorTitle(listResources.message)
                    errorView.visible()
                }


            }

        })
        bookViewModel.refreshing().observe(this, object : Observer<Resource<Boolean>> {
            override fun onChanged(resource: Resource<Boolean>) {
                // The view model seeds this stream with none, so the spinner and toast stay
                // untouched until the first swipe.
                if(resource.isNone){
                    return
                }
                // The spinner follows only the loading flag, so it stops on success, empty and
                // error alike.
                swipeToRefresh.isRefreshing = resource.isLoading
                if (resource.hasError() || resource.isEmpty) {
                    toast(this@BookActivity, resource.message)
                }
            }

        })
        errorView.setOnRetryListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Retry goes through requestBooks, which reports on the books stream and so drives
                // this same error view.
                bookViewModel.requestBooks()
            }

        })
        swipeToRefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // fetchBooks reports progress and failures on the refreshing stream and pushes
                // successful lists to the books stream.
                bookViewModel.fetchBooks()
            }
        })
        val mLayoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = mLayoutManager
        recyclerView.adapter = bookRecyclerAdapter
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar up arrow behaves like the back button.
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
