/*
 * Shows a read-only detail screen for one leave application passed in through fragment arguments.
 * The companion's instance() serializes the application into the arguments bundle. onViewCreated
 * reads it back, sets up the toolbar with an up button, and fills each text view with HTML-styled
 * labels built from the application's fields. The class line is hidden and the status line is
 * blanked when their source field is null or empty. Finally the same application goes to
 * LeaveApplicationChangeStatusFragment, hosted in this layout's statusChangeFragment container.
 */
package com.welmeria.sms.features.menus.screens.leave.history

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import com.welmeria.data.common.FormatterUtil
import com.welmeria.domain.common.Constant
import com.welmeria.domain.entities.LeaveApplication
import com.welmeria.sms.R
import com.welmeria.sms.core.extension.gone
import com.welmeria.sms.core.extension.supportActionBar
import com.welmeria.sms.core.extension.setSupportActionBar
import com.welmeria.sms.core.extension.visible
import com.welmeria.sms.core.ui.BaseFragment
import com.welmeria.sms.features.menus.screens.leave.status.LeaveApplicationChangeStatusFragment
import java.util.Locale

class LeaveApplicationDetailFragment : BaseFragment(R.layout.fragment_leave_application_details) {

    companion object {
        /**
         * Key under which instance() stores the application and onViewCreated reads it back, so
         * both must use this same constant.
         */
        private const val ARG_LEAVE_REQUEST: String = "ARG_LEAVE_REQUEST"
        /**
         * Create this fragment only through this factory, because onViewCreated casts the argument
         * to a non-null LeaveApplication and throws when it is absent.
         */
        fun instance(leaveApplication: LeaveApplication): Fragment {
            return LeaveApplicationDetailFragment().apply {
                val bundle = Bundle()
                bundle.putSerializable(ARG_LEAVE_REQUEST, leaveApplication)
                arguments = bundle
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The cast to a non-null type fails if the arguments or this entry are missing, so this
        // relies on instance() having set them.
        val leaveApplication = arguments?.getSerializable(ARG_LEAVE_REQUEST) as LeaveApplication
        requireView().findViewById<TextView>(R.id.leaveRequestedBy).text =
            HtmlCompat.fromHtml(
                "<b>Applied by: </b>${leaveApplication.leaveRequestedBy}" +
                    if (leaveApplication.appliedDateNepali.isEmpty()) "" else "(${leaveApplication.appliedDateNepali} BS)",
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        // When className is null or empty the class line is hidden; otherwise it is filled and
        // made visible, so both branches set the visibility explicitly.
        leaveApplication.className?.takeIf { it.isNotEmpty() }?.let {
            requireView().findViewById<TextView>(R.id.classSection).run {
                text = HtmlCompat.fromHtml(
                    "<b>Class<b>: ${leaveApplication.className} </b>(Section: ${leaveApplication.sectionName})</b>",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                visible()
            }
        } ?: kotlin.run {
            requireView().findViewById<TextView>(R.id.classSection).gone()
        }
        // English dates go through FormatterUtil with the DATE_MMM_DD_YYYY pattern, while the
        // Nepali dates on leaveDatesBS are shown as stored.
        requireView().findViewById<TextView>(R.id.appliedAt).text = HtmlCompat.fromHtml(
            "Applied at <b>${
                FormatterUtil.formatDate(
                    leaveApplication.appliedDateEnglish,
                    Constant.Date.DATE_MMM_DD_YYYY.pattern
                )
            } </b>",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        requireView().findViewById<TextView>(R.id.leaveDates).text = HtmlCompat.fromHtml(
            "<b>From </b>${
                FormatterUtil.formatDate(
                    leaveApplication.fromEnglishDate,
                    Constant.Date.DATE_MMM_DD_YYYY.pattern
                )
            } <b>To</b> ${
                FormatterUtil.formatDate(
                    leaveApplication.toEnglishDate,
                    Constant.Date.DATE_MMM_DD_YYYY.pattern
                )
            } <b>AD</b>",
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        requireView().findViewById<TextView>(R.id.leaveDatesBS).text = HtmlCompat.fromHtml(
            "<b>From </b>${leaveApplication.fromNepaliDate} <b>To</b> ${leaveApplication.toNepaliDate} <b>BS</b>",
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        requireView().findViewById<TextView>(R.id.title).text =
            HtmlCompat.fromHtml("<b>Reason</b>: ${leaveApplication.title}", HtmlCompat.FROM_HTML_MODE_LEGACY)
        // orEmpty keeps a null subject from appearing as the word null after the label.
        requireView().findViewById<TextView>(R.id.description).text =
            HtmlCompat.fromHtml("<b>Message</b>: ${leaveApplication.subject.orEmpty()}", HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Without an approver this line is left blank. Otherwise the status is capitalized in the
        // default locale, so status approved with approvedBy Admin renders as Approved by Admin,
        // with the name in bold.
        requireView().findViewById<TextView>(R.id.statusUpdatedBy).text =
            if (leaveApplication.approvedBy.isNullOrEmpty()) "" else HtmlCompat.fromHtml(
                "${
                    leaveApplication.status.capitalize(Locale.getDefault())
                } by <b>${leaveApplication.approvedBy}</b>",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        // The status-change child screen receives the same application object read from the
        // arguments above.
        replaceStateLossFragment(
            R.id.statusChangeFragment,
            LeaveApplicationChangeStatusFragment.newInstance(
                leaveApplication
            )
        )
    }
}
