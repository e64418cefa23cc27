/*
 * Renders the school rules from the SchoolDetails in the "profile" argument as HTML text; nothing
 * else on the screen is bound.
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

class SchoolRulesFragment : BaseFragment(R.layout.fragment_school_rules) {
    companion object {
        fun create(bundle: Bundle = Bundle()): Fragment {
            return SchoolRulesFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the bundle lacks "profile" or rules is null, an empty string is parsed and the text
        // view ends up blank.
        val data = arguments?.get("profile") as SchoolDetails?
        requireView().findViewById<TextView>(R.id.rules).text =
            HtmlCompat.fromHtml(data?.rules ?: "", 0)
    }
}
