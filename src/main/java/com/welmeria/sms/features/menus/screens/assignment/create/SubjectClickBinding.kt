/*
 * Connects item clicks on the subject dropdown to the form validator. The clicked position is
 * looked up in the fragment's subjectsArrayAdapter, and its id is written to the view's tag and
 * passed to the listener. The returned BindListener removes the click listener.
 */
package com.welmeria.sms.features.menus.screens.assignment.create

import android.widget.AutoCompleteTextView
import com.welmeria.sms.R

internal class SubjectClickBinding(
    private val fragment: AssignmentCreateFragment
) : ((Any?) -> Unit) -> BindListener {
    override fun invoke(listener: (Any?) -> Unit): BindListener {
        fragment.requireView().findViewById<AutoCompleteTextView>(R.id.subjectAutoComplete)
            .setOnItemClickListener { _, _, position, _ ->
                val subjectId =
                    fragment.subjectsArrayAdapter.getObject(position)?.id
                // The selected id is kept on the view so the focus listener can read it.
                fragment.requireView().findViewById<AutoCompleteTextView>(R.id.subjectAutoComplete)
                    .tag = subjectId
                // A position with no subject passes null and clears the tag.
                listener(subjectId)
            }
        return {
            fragment.requireView().findViewById<AutoCompleteTextView>(R.id.subjectAutoComplete)
                .setOnItemClickListener(null)
        }
    }
}
