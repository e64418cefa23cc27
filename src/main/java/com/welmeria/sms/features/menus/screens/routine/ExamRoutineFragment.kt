/*
 * Shows one exam term's routines, chosen by class. The list passed in through the arguments fills
 * a class spinner, and selecting a class loads that class's routine entries into the recycler
 * view. instance() builds the arguments by storing the list under "examRoutine" as a serializable
 * ArrayList.
 */
package com.welmeria.sms.features.menus.screens.routine

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.welmeria.domain.entities.ExamRoutine
import com.welmeria.sms.R
import com.welmeria.sms.core.ui.BaseFragment
import com.welmeria.uikit.adapter.SimpleArrayAdapter
import kotlinx.android.synthetic.main.fragment_exam_routine.*

class ExamRoutineFragment : BaseFragment(R.layout.fragment_exam_routine) {

  private lateinit var classesArrayAdapter: SimpleArrayAdapter<ExamRoutine>
  private lateinit var examRoutineRecyclerAdapter: ExamRoutineRecyclerAdapter

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // If any element is not an ExamRoutine, the whole list is replaced by an empty one, which
    // stops the setup below.
    val examRoutines = (arguments?.get("examRoutine") as ArrayList<*>).run {
      if (all { it is ExamRoutine }) {
        this as ArrayList<ExamRoutine>
      } else {
        arrayListOf()
      }
    }
    // With no routines, the spinner and the list are left without adapters.
    if (examRoutines.isEmpty()) return
    classesArrayAdapter = object : SimpleArrayAdapter<ExamRoutine>(requireContext()) {
      override fun getTitle(item: ExamRoutine?): String {
        return item?.className ?: ""
      }
    }
    classSpinner.adapter = classesArrayAdapter
    classesArrayAdapter.setData(examRoutines)
    examRoutineRecyclerAdapter = ExamRoutineRecyclerAdapter()
    val layoutManager = LinearLayoutManager(requireContext())
    recyclerView.layoutManager = layoutManager
    recyclerView.adapter = examRoutineRecyclerAdapter
    classSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
      override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, l: Long) {
        val examRoutine = classesArrayAdapter.getObject(position)
        // A null selection or a null routine shows an empty list.
        examRoutineRecyclerAdapter.setNewInstance(examRoutine?.routine.orEmpty().toMutableList())
      }

      override fun onNothingSelected(parent: AdapterView<*>?) {
      }

    }
    // Selects the first class so that onItemSelected fills the list with its routine without user
    // action.
    classSpinner.setSelection(0)
  }

  companion object {
    fun instance(examRoutine: List<ExamRoutine>): Fragment {
      val fragment = ExamRoutineFragment()
      val bundle = Bundle()
      // The list is copied into an ArrayList because a Bundle only accepts a Serializable here,
      // and the List type alone does not guarantee that.
      bundle.putSerializable("examRoutine", ArrayList(examRoutine))
      fragment.arguments = bundle
      return fragment
    }
  }

}
