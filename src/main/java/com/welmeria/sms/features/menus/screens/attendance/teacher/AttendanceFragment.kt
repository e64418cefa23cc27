/*
 * Shows the attendance of one class section on one date. The class and section come from a
 * ClassSectionViewController backed by ClassSectionViewModel, and the date comes from a picker
 * that writes into edtDate. Choosing a section or a date, or pressing retry, calls loadAttendance,
 * which checks the inputs and hands AttendanceRequestParams to AttendanceViewModel. Two observers
 * share one ErrorView and the swipe spinner: the class list observer turns the filter form on or
 * off, and the attendance observer switches between progress, the list and the error or empty
 * message. The floating button opens the form that takes attendance.
 */
package com.welmeria.sms.features.menus.screens.attendance.teacher

import android.app.DatePickerDialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.chip.Chip
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.welmeria.domain.entities.Attendance
import com.welmeria.domain.entities.AttendanceStatus
import com.welmeria.domain.entities.params.AttendanceRequestParams
import com.welmeria.sms.R
import com.welmeria.sms.core.di.Injectable
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory
import com.welmeria.sms.core.extension.gone
import com.welmeria.sms.core.extension.loadProfile
import com.welmeria.sms.core.extension.padStart
import com.welmeria.sms.core.extension.value
import com.welmeria.sms.core.extension.visible
import com.welmeria.sms.core.ui.BaseFragment
import com.welmeria.sms.core.ui.views.ClassSectionViewController
import com.welmeria.sms.core.ui.views.ClassSectionViewModel
import com.welmeria.sms.features.menus.screens.attendance.teacher.create.AttendanceCreateFragment
import com.welmeria.uikit.views.ErrorView
import java.util.Calendar
import javax.inject.Inject

/**
 * The attendance a class section got on a date, for teachers and admins: choose class, section
 * and date to list each student's status and remarks; the button opens the form that takes the
 * attendance.
 */
class AttendanceFragment : BaseFragment(R.layout.fragment_teacher_attendance), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Both view models are scoped to this fragment and built by the injected factory, so
     * viewModelFactory must be injected before either is first read.
     */
    private val attendanceViewModel by viewModels<AttendanceViewModel> { viewModelFactory }
    private val classSectionViewModel by viewModels<ClassSectionViewModel> { viewModelFactory }

    private lateinit var classSectionViewController: ClassSectionViewController
    private lateinit var attendanceAdapter: BaseQuickAdapter<Attendance, BaseViewHolder>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (lifecycleActivity as AppCompatActivity).setSupportActionBar(view.findViewById(R.id.toolbar))
        (lifecycleActivity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val errorView = view.findViewById<ErrorView>(R.id.errorView)
        val swipeToRefresh = view.findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        val edtDate = view.findViewById<TextInputEditText>(R.id.edtDate)

        // The adapter binds one row per Attendance, and rows whose record is null still get
        // placeholder text.
        attendanceAdapter = object : BaseQuickAdapter<Attendance, BaseViewHolder>(R.layout.attendance_item_data) {
            override fun convert(holder: BaseViewHolder, item: Attendance) {
                holder.setText(R.id.studentName, item.studentName)
                // A null roll number shows as "Roll No. -".
                holder.setText(R.id.studentRoll, "Roll No. ${item.rollNumber ?: "-"}")
                val status = item.record?.status?.status
                holder.getView<Chip>(R.id.attendanceStatusChip).apply {
                    text = status ?: "-"
                    // The chip shows the record's status string, or "-" when there is no record,
                    // and attendanceStatusToColor picks the chip colour from that same string.
                    chipBackgroundColor = ColorStateList.valueOf(attendanceStatusToColor(context, status))
                }
                val remarks = item.record?.remarks
                holder.setText(R.id.remarksTV, remarks)
                // The remarks text and its label are hidden together whenever the remarks are null
                // or empty.
                holder.setGone(R.id.remarksTV, remarks.isNullOrEmpty())
                holder.setGone(R.id.remarksLabel, remarks.isNullOrEmpty())
                holder.getView<android.widget.ImageView>(R.id.studentProfileImageView)
                    .loadProfile(item.studentProfilePhoto, item.studentName)
            }
        }
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = attendanceAdapter

        // The calendar is read once, so the field starts at today's date and the picker always
        // opens on today, not on the date last chosen; for 5 March, month index 2 plus 1 pads to
        // "03" and day 5 pads to "05".
        val calendar = Calendar.getInstance()
        edtDate.setText(
            resources.getString(R.string.date_format, calendar[Calendar.YEAR].toString(),
                (calendar[Calendar.MONTH] + 1).padStart(2), calendar[Calendar.DAY_OF_MONTH].padStart(2))
        )
        edtDate.setOnClickListener {
            // The picker's month is zero-based like Calendar's, hence the +1 before padding;
            // setting the text and then calling loadAttendance makes every pick run a new search.
            DatePickerDialog(requireContext(), { _, year, month, day ->
                edtDate.setText(resources.getString(R.string.date_format, year.toString(),
                    (month + 1).padStart(2), day.padStart(2)))
                loadAttendance()
            }, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]).show()
        }

        classSectionViewController = ClassSectionViewController(requireContext(), classSectionViewModel)
        view.findViewById<FrameLayout>(R.id.classSectionContainer).addView(classSectionViewController.view())
        // Choosing a section starts a search at once with the date already in the field.
        classSectionViewController.setOnSectionChooseListener { _, _ -> loadAttendance() }

        // The class list drives the screen before any attendance exists: while classes load, or
        // when they fail or come back empty, the filter form stays hidden.
        classSectionViewModel.classes().observe(viewLifecycleOwner) { resource ->
            when {
                resource.isLoading -> {
                    errorView.visible()
                    errorView.changeType(ErrorView.PROGRESS)
                    view.findViewById<LinearLayout>(R.id.filterFormContainer).gone()
                }
                resource.hasError() || resource.isEmpty -> {
                    errorView.visible()
                    // An empty class list gets the plain error view, while a failure gets the
                    // variant with a retry button.
                    errorView.changeType(if (resource.isEmpty) ErrorView.ERROR else ErrorView.ERROR_WITH_BUTTON)
                    errorView.setErrorDescription(resource.message)
                    view.findViewById<LinearLayout>(R.id.filterFormContainer).gone()
                    swipeToRefresh.isRefreshing = false
                }
                resource.isSuccessful -> {
                    errorView.visible()
                    errorView.changeType(ErrorView.ERROR)
                    // With classes loaded, the error view stays visible with a "no attendance"
                    // message as a placeholder until the attendance observer replaces it.
                    errorView.setErrorDescription(getString(R.string.message_no_attendance))
                    view.findViewById<LinearLayout>(R.id.filterFormContainer).visible()
                    swipeToRefresh.isRefreshing = false
                    classSectionViewController.setClasses(resource.data.orElse(emptyList()), true)
                }
            }
        }

        // Only successful section results reach the controller; loading and error states for
        // sections are shown through refreshingState.
        classSectionViewModel.sections().observe(viewLifecycleOwner) { resource ->
            if (resource.isSuccessful) {
                classSectionViewController.setSections(resource.data.orElse(emptyList()), true)
            }
        }

        // The spinner follows this refresh state, and its errors appear as a toast instead of in
        // the error view.
        classSectionViewModel.refreshingState().observe(viewLifecycleOwner) { resource ->
            swipeToRefresh.isRefreshing = resource.isLoading
            if (resource.hasError()) {
                Toast.makeText(requireContext(), resource.message, Toast.LENGTH_SHORT).show()
            }
        }

        attendanceViewModel.attendance().observe(viewLifecycleOwner) { resource ->
            swipeToRefresh.isRefreshing = resource.isLoading
            // Success is tested before error or empty here, and it swaps the adapter's data for a
            // mutable copy of the list, using an empty list when there is no data.
            when {
                resource.isLoading -> {
                    errorView.visible()
                    errorView.changeType(ErrorView.PROGRESS)
                    recyclerView.gone()
                }
                resource.isSuccessful -> {
                    errorView.gone()
                    recyclerView.visible()
                    attendanceAdapter.setNewInstance(resource.data.orElse(emptyList()).toMutableList())
                }
                // Error and empty hide the list and reuse the error view, with the retry button
                // only for errors.
                resource.hasError() || resource.isEmpty -> {
                    errorView.visible()
                    errorView.changeType(if (resource.isEmpty) ErrorView.ERROR else ErrorView.ERROR_WITH_BUTTON)
                    errorView.setErrorDescription(resource.message)
                    recyclerView.gone()
                }
            }
        }

        // With a valid class and section, a pull reruns the last submitted search; otherwise it
        // reloads the sections of the selected class.
        swipeToRefresh.setOnRefreshListener {
            if (classSectionViewController.validate()) {
                attendanceViewModel.refresh()
            } else {
                classSectionViewModel.refreshClassSection(classSectionViewController.getSelectedClassSection().first)
            }
        }
        // Retry differs from a pull: it rebuilds the parameters from the current inputs through
        // loadAttendance instead of reusing the last ones.
        errorView.setOnRetryListener {
            if (classSectionViewController.validate()) {
                loadAttendance()
            } else {
                classSectionViewModel.refreshClassSection(classSectionViewController.getSelectedClassSection().first)
            }
        }

        view.findViewById<ExtendedFloatingActionButton>(R.id.createAttendanceBtn).setOnClickListener {
            replaceFragment(R.id.main_content, AttendanceCreateFragment(), backStackKey = "AttendanceCreate")
        }
    }

    /**
     * The old date error is cleared first so it does not linger after a good input, and an invalid
     * class or section returns before the date is checked, so an empty date is only flagged once
     * class and section pass. The date is the field's formatted text, passed with the selected
     * class and section ids and a false flag.
     */
    private fun loadAttendance() {
        val dateTIL = requireView().findViewById<TextInputLayout>(R.id.dateTIL)
        dateTIL.error = null
        val date = requireView().findViewById<TextInputEditText>(R.id.edtDate).value()
        if (!classSectionViewController.validate()) return
        if (date.isNullOrEmpty()) {
            dateTIL.error = "Attendance date is required"
            return
        }
        attendanceViewModel.setParams(
            AttendanceRequestParams(
                classSectionViewController.selectedClassId,
                classSectionViewController.selectedSectionId,
                date,
                false
            )
        )
    }
}

/**
 * PRESENT and ABSENT get their own colours, while LATE, any other string and null all fall to
 * colorPrimary; the ABSENT colour is a literal hex string parsed on each call.
 */
fun attendanceStatusToColor(context: Context, status: String?): Int {
    return when (status) {
        AttendanceStatus.PRESENT.status -> ContextCompat.getColor(context, R.color.material_deep_teal_50)
        AttendanceStatus.ABSENT.status -> Color.parseColor("#F44336")
        AttendanceStatus.LATE.status -> ContextCompat.getColor(context, R.color.colorPrimary)
        else -> ContextCompat.getColor(context, R.color.colorPrimary)
    }
}
