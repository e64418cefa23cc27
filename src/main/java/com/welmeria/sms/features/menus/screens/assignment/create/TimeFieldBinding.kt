/*
 * Opens a 24-hour TimePickerDialog when the deadline time field is clicked. It writes the picked
 * time into the field through R.string.time_format and passes the same text to the validator's
 * listener. The returned BindListener removes the click listener again.
 */
package com.welmeria.sms.features.menus.screens.assignment.create

import android.app.TimePickerDialog
import com.google.android.material.textfield.TextInputEditText
import com.welmeria.sms.R
import com.welmeria.sms.core.extension.padStart
import java.time.LocalTime
import java.time.format.DateTimeFormatter

internal class TimeFieldBinding(
    private val fragment: AssignmentCreateFragment,
    private val timePattern: DateTimeFormatter
) : ((Any?) -> Unit) -> BindListener {
    override fun invoke(listener: (Any?) -> Unit): BindListener {
        fragment.requireView().findViewById<TextInputEditText>(R.id.edtTime)
            .setOnClickListener {
                // The stored value is parsed with timePattern, so with the fragment's HH:mm
                // pattern "14:30" opens the picker at 14:30. An empty field opens it at the
                // current time.
                val timeStr = fragment.formValidator.value("time").asStringOrNull()
                val time = timeStr?.let { LocalTime.parse(timeStr, timePattern) } ?: LocalTime.now()
                TimePickerDialog(
                    fragment.requireContext(),
                    TimePickerDialog.OnTimeSetListener { _, hour, minutes ->
                        val text = fragment.resources.getString(
                            R.string.time_format,
                            hour.padStart(2),
                            minutes.padStart(2)
                        )
                        fragment.requireView().findViewById<TextInputEditText>(R.id.edtTime)
                            .setText(text)
                        // The listener gets exactly the text shown in the field, so the validator
                        // and the view agree.
                        listener(text)
                    }, time.hour, time.minute, true
                ).show()
            }
        return {
            fragment.requireView().findViewById<TextInputEditText>(R.id.edtTime)
                .setOnClickListener(null)
        }
    }
}
