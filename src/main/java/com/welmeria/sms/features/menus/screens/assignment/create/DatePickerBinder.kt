/*
 * Makes taps on the date field open a date picker, using datePattern to parse the field's existing
 * value. The callback receives the chosen date as a formatted string, and the returned action
 * removes the click listener again.
 */
package com.welmeria.sms.features.menus.screens.assignment.create

import com.google.android.material.textfield.TextInputEditText
import com.welmeria.sms.R

import java.time.format.DateTimeFormatter

internal class DatePickerBinder(
    val fragment: AssignmentCreateFragment,
    val datePattern: DateTimeFormatter
) : (@JvmSuppressWildcards (Any) -> Unit) -> () -> Unit {
    override fun invoke(listener: (Any) -> Unit): () -> Unit {
        fragment.requireView().findViewById<TextInputEditText>(R.id.edtDate)
            .setOnClickListener(DatePickerClickListener(this, listener))
        return DatePickerClearAction(this)
    }
}
