/*
 * Undo action for DateFocusBinder that clears the date field's focus listener; the fragment must
 * still have a view, since requireView throws otherwise.
 */
package com.welmeria.sms.features.menus.screens.assignment.create

import com.google.android.material.textfield.TextInputEditText
import com.welmeria.sms.R

internal class DateFocusClearAction(private val binder: DateFocusBinder) : () -> Unit {
    override fun invoke() {
        with(binder.fragment) {
            requireView().findViewById<TextInputEditText>(R.id.edtDate)
                .onFocusChangeListener = null
        }
    }
}
