/*
 * Lists the school's staff in a two-column grid, grouped by department, with a header row leading
 * each group. onViewCreated builds the section adapter and attaches it to the recycler view. It
 * then flattens the staffs of the "profile" argument into header and staff entries and hands that
 * list to the adapter in one call.
 */
package com.welmeria.sms.features.menus.screens.profile.school.menus

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmeria.domain.entities.SchoolDetails
import com.welmeria.sms.R
import com.welmeria.sms.core.ui.BaseFragment
import com.welmeria.uikit.views.CircleImageView
import java.util.Locale

class SchoolStaffsFragment : BaseFragment(R.layout.fragment_school_staffs) {
    companion object {
        fun create(bundle: Bundle = Bundle()): Fragment {
            return SchoolStaffsFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Assigned at the start of onViewCreated; reading it before then throws.
     */
    lateinit var staffRecyclerAdapter: BaseSectionQuickAdapter<StaffSection, BaseViewHolder>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        staffRecyclerAdapter = object : BaseSectionQuickAdapter<StaffSection, BaseViewHolder>(
            R.layout.item_staff_header, R.layout.item_staff_details
        ) {
            // Header entries show their department key, and an empty department is titled Other.
            override fun convertHeader(helper: BaseViewHolder, item: StaffSection) {
                helper.setText(
                    R.id.staffHeaderTitle,
                    if (item.department.isEmpty()) {
                        "Other"
                    } else {
                        item.department
                    }
                )
            }

            override fun convert(holder: BaseViewHolder, item: StaffSection) {
                holder.setText(R.id.staffName, item.staff?.name)
                // The else branch clears the designation so a recycled holder never keeps an
                // earlier staff's text. For example, "teacher" is shown as "(Teacher)".
                if (!item.staff?.designation.isNullOrEmpty())
                    holder.setText(
                        R.id.staffDesignation,
                        "(${item.staff?.designation?.capitalize(Locale.getDefault()) ?: ""})"
                    )
                else
                    holder.setText(R.id.staffDesignation, "")

                val staffProfile = holder.getView<CircleImageView>(R.id.staffPhoto)

                val requestOptions = RequestOptions()
                    .fitCenter()
                    .placeholder(R.drawable.animated_rotate_progress_bar)
                    .error(R.drawable.placeholder_profile)

                // Glide is bound to the fragment, not the adapter, so image loads follow the
                // fragment's lifecycle.
                Glide.with(this@SchoolStaffsFragment).load(item.staff?.photo)
                    .apply(requestOptions).into(staffProfile)
            }
        }

        requireView().findViewById<RecyclerView>(R.id.staffRecyclerView).layoutManager =
            GridLayoutManager(requireContext(), 2)
        requireView().findViewById<RecyclerView>(R.id.staffRecyclerView).adapter = staffRecyclerAdapter

        // Reversing before groupBy sets the order. Groups appear in order of first key in the
        // reversed list and keep the reversed order inside. For example, [A math, B sci, C math]
        // gives math header, C, A, sci header, B. Null data or null staffs leaves the list empty.
        val data = arguments?.get("profile") as SchoolDetails?

        val staffSectionList = arrayListOf<StaffSection>()

        // One header section per department, followed by that department's staff
        data?.staffs?.asReversed()?.groupBy { it.department }?.forEach { entry ->
            staffSectionList.add(StaffSection(entry.key, null, true))
            // Staff rows repeat the department and carry the staff item with a false flag; the
            // header entry has null staff and a true flag.
            staffSectionList.addAll(entry.value.map {
                StaffSection(it.department, it, false)
            })
        }

        // setNewInstance replaces any earlier list with this one.
        staffRecyclerAdapter.setNewInstance(staffSectionList)
    }

}
