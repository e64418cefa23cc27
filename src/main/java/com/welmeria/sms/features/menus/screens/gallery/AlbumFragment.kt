/*
 * Shows the albums from AlbumViewModel as a two-column grid and opens a GalleryFragment for the
 * tapped album. The albums() state drives an ErrorView that shows progress, a no-album message or
 * an error. refreshing() drives only the swipe-to-refresh spinner and error toasts. Retry on the
 * ErrorView calls requestAlbums, and a swipe calls fetchAlbums. Observers are tied to
 * viewLifecycleOwner, so they stop with the view.
 */
package com.welmeria.sms.features.menus.screens.gallery

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welmeria.sms.R
import com.welmeria.sms.core.di.Injectable
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory
import com.welmeria.sms.core.extension.gone
import com.welmeria.sms.core.extension.visible
import com.welmeria.sms.core.ui.BaseFragment
import com.welmeria.uikit.views.ErrorView

import javax.inject.Inject

class AlbumFragment :
    BaseFragment(R.layout.fragment_gallery_album),
    Injectable {

    private lateinit var albumAdapter: AlbumAdapter

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val albumViewModel: AlbumViewModel by viewModels { viewModelFactory }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (lifecycleActivity as? AppCompatActivity)?.setSupportActionBar(requireView().findViewById(R.id.toolbar))
        (lifecycleActivity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The adapter is assigned here, before the observers below use it.
        albumAdapter = AlbumAdapter{ imageView, item ->
            val gallery = item.contents.find { it.contentType == "image" }
            val options = RequestOptions()
                .fitCenter()
                .placeholder(R.drawable.animated_rotate_progress_bar)
                .error(R.drawable.placeholder)

            Glide.with(imageView)
                .load(gallery?.url)
                .apply(options)
                .into(imageView)
        }

        albumAdapter.setOnItemClickListener { _, _, position ->
            val selectedItem = albumAdapter.data[position]

            // Navigate to GalleryFragment and pass the selected Album
            val galleryFragment = GalleryFragment()
            val bundle = Bundle()
            // The selected Album travels to GalleryFragment as a Serializable argument under the
            // "album" key.
            bundle.putSerializable("album", selectedItem)
            galleryFragment.arguments = bundle

            // replace plus addToBackStack lets Back pop the gallery and return to this grid.
            parentFragmentManager.beginTransaction()
                .replace(R.id.main_content, galleryFragment)
                .addToBackStack("album")
                .commit()
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(requireContext(), 2)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = albumAdapter


        albumViewModel.albums().observe(viewLifecycleOwner) { resource ->

            if (resource.isNone) {
                return@observe
            }
            if (resource.isLoading) {
                requireView().findViewById<ErrorView>(R.id.errorView).changeType(ErrorView.PROGRESS)
                requireView().findViewById<ErrorView>(R.id.errorView).visible()
            } else if (resource.isSuccessful) {
                // A success with no data shows the no-album message rather than an empty grid.
                if (resource.data.isPresent) {
                    requireView().findViewById<ErrorView>(R.id.errorView).gone()
                    // The adapter gets its own ArrayList copy of the data.
                    albumAdapter.setNewInstance(ArrayList(resource.data.get()))
                } else {
                    requireView().findViewById<ErrorView>(R.id.errorView).visible()
                    requireView().findViewById<ErrorView>(R.id.errorView).changeType(ErrorView.ERROR)
                    requireView().findViewById<ErrorView>(R.id.errorView)
                        .setErrorTitle(resources.getString(R.string.message_no_album))
                }
            } else if (resource.hasError() or resource.isEmpty) {

                // An empty result gets the plain ERROR type. Any other error gets
                // ERROR_WITH_BUTTON, whose retry is wired below to requestAlbums.
                requireView().findViewById<ErrorView>(R.id.errorView).changeType(if (resource.isEmpty) ErrorView.ERROR else ErrorView.ERROR_WITH_BUTTON)
                requireView().findViewById<ErrorView>(R.id.errorView).setErrorTitle(resource.message)
                requireView().findViewById<ErrorView>(R.id.errorView).visible()
            }
        }

        albumViewModel.refreshing().observe(viewLifecycleOwner) { resource ->
            if (resource.isNone)
                return@observe

            // The spinner stays on only while the refresh is loading. A success or an error turns
            // it off, and a none state is ignored above.
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing = resource.isLoading
            if (resource.hasError()) {
                // If fetching new albums failed, show the error to the user.
                Toast.makeText(requireContext(), resource.message, Toast.LENGTH_SHORT).show()
            }
        }

        requireView().findViewById<ErrorView>(R.id.errorView).setOnRetryListener { albumViewModel.requestAlbums() }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).setOnRefreshListener {
            albumViewModel.fetchAlbums()
        }

    }


}
