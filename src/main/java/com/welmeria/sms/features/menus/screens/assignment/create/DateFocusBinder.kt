/*
 * Attaches a focus listener to the date field that forwards the form's current date value and the
 * focus flag to the given callback. It returns an action that detaches that listener again, so
 * callers keep the returned action to undo the binding.
 */
package com.welmeria.sms.features.menus.screens.assignment.create

import com.google.android.material.textfield.TextInputEditText
import com.welmeria.sms.R

internal class DateFocusBinder(val fragment: AssignmentCreateFragment) :
    (@JvmSuppressWildcards(suppress = true) (Any, Boolean) -> Unit) -> () -> Unit {
    override fun invoke(listener: (Any, Boolean) -> Unit): () -> Unit {
        fragment.requireView().findViewById<TextInputEditText>(R.id.edtDate)
            .setOnFocusChangeListener(DateFocusChangeListener(this, listener))
        return DateFocusClearAction(this)
    }
}
