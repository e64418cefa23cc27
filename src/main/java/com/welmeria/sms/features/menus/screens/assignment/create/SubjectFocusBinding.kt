/*
 * Reports focus changes on the subject dropdown to the validator's listener together with the
 * view's tag. The tag is the id set by a click or by the subject input's update lambda. The
 * returned BindListener removes the focus listener.
 */
package com.welmeria.sms.features.menus.screens.assignment.create

import android.view.View
import android.widget.AutoCompleteTextView
import com.welmeria.sms.R

internal class SubjectFocusBinding(
    private val fragment: AssignmentCreateFragment
) : ((Any?, Boolean) -> Unit) -> BindListener {
    override fun invoke(listener: (Any?, Boolean) -> Unit): BindListener {
        fragment.requireView()
            .findViewById<AutoCompleteTextView>(R.id.subjectAutoComplete)
            .setOnFocusChangeListener { _: View?, b: Boolean ->
                listener(
                    fragment.requireView().findViewById<AutoCompleteTextView>(R.id.subjectAutoComplete)
                        .tag,
                    b
                )
            }
        return {
            fragment.requireView().findViewById<AutoCompleteTextView>(R.id.subjectAutoComplete)
                .onFocusChangeListener = null
        }
    }
}
