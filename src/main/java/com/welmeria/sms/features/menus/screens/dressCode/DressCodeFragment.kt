/*
 * Shows one page of dress-code items in a vertical list. The list arrives as a serializable
 * argument set by the instance factory. If the list is empty, the error view is shown instead of
 * the list. Each row's image loads through Glide, and a non-empty URL opens a full-screen gallery
 * when tapped.
 */
package com.welmeria.sms.features.menus.screens.dressCode

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welmeria.domain.entities.DressCode
import com.welmeria.sms.R
import com.welmeria.sms.core.extension.visible
import com.welmeria.sms.core.ui.BaseFragment
import com.welmeria.uikit.activities.gallery.FullScreenImageGalleryActivity
import kotlinx.android.synthetic.main.dress_code_fragment.view.*

class DressCodeFragment : BaseFragment(R.layout.dress_code_fragment) {

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The element check stops a list holding other types from being cast to DressCode. A list
        // that fails the check becomes empty, which shows the error view.
        val dressCode = arguments?.getSerializable("dressCode").let {
            val list = (it as ArrayList<*>)
            when {
                list.all { e -> e is DressCode } -> it as ArrayList<DressCode>
                else -> arrayListOf()
            }
        }

        requireView().errorView.visible(dressCode.isEmpty())
        requireView().dressCodeRecyclerView.visible(dressCode.isNotEmpty())

        // The adapter calls this lambda to bind each row's image view to its URL.
        dressCodeRecyclerAdapter = DressCodeRecyclerAdapter(dressCode) { photo, url ->
            val requestOption = RequestOptions()
                .placeholder(R.drawable.animated_rotate_progress_bar)
                .error(R.drawable.placeholder)
            Glide.with(this).load(url).apply(requestOption).into(photo)
            // The click listener is set only when there is a URL, so rows without an image do not
            // open the gallery.
            if (!url.isNullOrEmpty()) {
                photo.setOnClickListener {
                    // The gallery opens with just this one image, starting at index 0.
                    val fullScreenImageGalleryIntent = FullScreenImageGalleryActivity.createIntent(
                        requireContext(),
                        arrayListOf(url),
                        0
                    )
                    startActivity(fullScreenImageGalleryIntent)
                }
            }
        }

        val layoutManager = LinearLayoutManager(requireContext())
        requireView().dressCodeRecyclerView.layoutManager = layoutManager
        requireView().dressCodeRecyclerView.adapter = dressCodeRecyclerAdapter
    }

    private lateinit var dressCodeRecyclerAdapter: DressCodeRecyclerAdapter

    companion object {
        fun instance(dressCode: List<DressCode>): Fragment = DressCodeFragment().apply {
            arguments = Bundle().apply {
                // The list is copied into an ArrayList so that it can be stored as a Serializable,
                // and the same type is read back in onViewCreated.
                putSerializable("dressCode", ArrayList(dressCode))
            }
        }
    }
}
