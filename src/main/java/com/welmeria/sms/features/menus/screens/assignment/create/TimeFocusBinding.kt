/*
 * Forwards focus changes on the deadline time field to the validator's listener, together with the
 * time value read back from formValidator. The returned BindListener removes the focus listener.
 */
package com.welmeria.sms.features.menus.screens.assignment.create

import com.google.android.material.textfield.TextInputEditText
import com.welmeria.sms.R

internal class TimeFocusBinding(
    private val fragment: AssignmentCreateFragment
) : ((Any?, Boolean) -> Unit) -> BindListener {
    override fun invoke(listener: (Any?, Boolean) -> Unit): BindListener {
        fragment.requireView().findViewById<TextInputEditText>(R.id.edtTime)
            .setOnFocusChangeListener { _, hasFocus ->
                listener(fragment.formValidator.value("time"), hasFocus)
            }
        return {
            fragment.requireView().findViewById<TextInputEditText>(R.id.edtTime)
                .setOnFocusChangeListener(null)
        }
    }
}
