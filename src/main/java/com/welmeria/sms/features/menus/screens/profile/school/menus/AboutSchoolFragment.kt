/*
 * Fills the about tab with the school's contact fields and logo. All of them come from the
 * SchoolDetails stored under the "profile" key of the bundle passed to create().
 */
package com.welmeria.sms.features.menus.screens.profile.school.menus

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welmeria.domain.entities.SchoolDetails
import com.welmeria.sms.R
import com.welmeria.sms.core.ui.BaseFragment

class AboutSchoolFragment : BaseFragment(R.layout.fragment_about_school) {
    companion object {
        fun create(bundle: Bundle = Bundle()): Fragment {
            return AboutSchoolFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no "profile" entry, data is null, so each text view below gets null text and Glide
        // gets a null model.
        val data = arguments?.get("profile") as SchoolDetails?
        requireView().findViewById<TextView>(R.id.address).text = data?.address
        requireView().findViewById<TextView>(R.id.contactNumber).text = data?.phoneNumber
        requireView().findViewById<TextView>(R.id.establishedDate).text = data?.establishedDate
        requireView().findViewById<TextView>(R.id.panNumber).text = data?.panNumber
        requireView().findViewById<TextView>(R.id.emailAddress).text = data?.email
        requireView().findViewById<TextView>(R.id.website).text = data?.website
        requireView().findViewById<TextView>(R.id.fax).text = data?.fax

        // fitCenter scales the logo to fit the view. The rotating placeholder shows while loading,
        // and the launcher icon replaces a failed load.
        val requestOptions =
            RequestOptions().fitCenter().placeholder(R.drawable.animated_rotate_progress_bar)
                .error(R.mipmap.ic_launcher)
        // Glide.with(this) binds the request to this fragment's lifecycle.
        Glide.with(this).load(data?.logo).apply(requestOptions)
            .into(requireView().findViewById<ImageView>(R.id.schoolProfile))
    }

}
