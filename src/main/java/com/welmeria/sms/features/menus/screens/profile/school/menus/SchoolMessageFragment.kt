/*
 * Shows principlePhoto and principleMessage from the SchoolDetails in the "profile" argument.
 * Glide loads the photo into a circular view, and the message is rendered from HTML.
 */
package com.welmeria.sms.features.menus.screens.profile.school.menus

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welmeria.domain.entities.SchoolDetails
import com.welmeria.sms.R
import com.welmeria.sms.core.ui.BaseFragment
import com.welmeria.uikit.views.CircleImageView

class SchoolMessageFragment : BaseFragment(R.layout.fragment_school_message) {
    companion object {
        fun create(bundle: Bundle = Bundle()): Fragment {
            return SchoolMessageFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = arguments?.get("profile") as SchoolDetails?
        val requestOptions =
            RequestOptions().fitCenter().placeholder(R.drawable.animated_rotate_progress_bar)
                .error(R.drawable.placeholder_profile)
        // A failed photo load falls back to the generic profile placeholder, not the launcher icon
        // used for the school logo.
        Glide.with(this).load(data?.principlePhoto).apply(requestOptions)
            .into(requireView().findViewById<CircleImageView>(R.id.principlePhoto))
        // A null profile or message becomes an empty string before parsing with legacy flag 0.
        requireView().findViewById<TextView>(R.id.message).text =
            HtmlCompat.fromHtml(data?.principleMessage ?: "", 0)
    }
}
