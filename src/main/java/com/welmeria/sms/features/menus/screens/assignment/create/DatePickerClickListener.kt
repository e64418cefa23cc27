/*
 * Opens a date picker seeded from the form's current date value. When a date is picked, it writes
 * the formatted date into the date field and then passes the same string to the listener.
 */
package com.welmeria.sms.features.menus.screens.assignment.create

import android.app.DatePickerDialog
import android.view.View

import com.google.android.material.textfield.TextInputEditText
import com.welmeria.sms.R
import com.welmeria.sms.core.extension.padStart

import java.time.LocalDate

internal class DatePickerClickListener(
    private val binder: DatePickerBinder,
    private val listener: (Any) -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        val dateOrNull = binder.fragment.formValidator.value("date").asStringOrNull()
        // A null date value starts the picker at today's date; a non-null value that does not
        // match datePattern makes LocalDate.parse throw.
        val date = dateOrNull?.let {
            LocalDate.parse(it, binder.datePattern)
        } ?: LocalDate.now()

        // The picker reports zero-based months, so one is added before padding: March arrives as 2
        // and is formatted from 3.
        val dateSetListener =
            DatePickerDialog.OnDateSetListener { picker, year, monthOfYear, dayOfMonth ->
                val parsedDate = binder.fragment.resources.getString(
                    R.string.date_format,
                    year.toString(),
                    (monthOfYear + 1).padStart(2),
                    dayOfMonth.padStart(2)
                )
                binder.fragment.requireView().findViewById<TextInputEditText>(R.id.edtDate)
                    .setText(parsedDate)
                listener(parsedDate)
            }
        // LocalDate.monthValue is one-based while the dialog expects a zero-based month, hence the
        // minus one.
        DatePickerDialog(
            binder.fragment.requireContext(), dateSetListener, date.year, date.monthValue - 1,
            date.dayOfMonth
        ).show()
    }
}
