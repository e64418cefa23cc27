/*
 * Shows the school's description from the "profile" argument as formatted HTML in a single text
 * view.
 */
package com.welmeria.sms.features.menus.screens.profile.school.menus

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import com.welmeria.domain.entities.SchoolDetails
import com.welmeria.sms.R
import com.welmeria.sms.core.ui.BaseFragment

class SchoolIntroductionFragment : BaseFragment(R.layout.fragment_school_introduction) {
    companion object {
        fun create(bundle: Bundle = Bundle()): Fragment {
            return SchoolIntroductionFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing profile or description falls back to an empty string, so fromHtml always gets
        // input; flag 0 selects legacy mode.
        val data = arguments?.get("profile") as SchoolDetails?
        requireView().findViewById<TextView>(R.id.introduction).text =
            HtmlCompat.fromHtml(data?.description ?: "", 0)
    }
}
