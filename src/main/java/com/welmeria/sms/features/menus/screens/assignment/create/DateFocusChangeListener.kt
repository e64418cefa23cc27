/*
 * On each focus change it reports the form validator's current "date" value, not the field's raw
 * text, together with the new focus state.
 */
package com.welmeria.sms.features.menus.screens.assignment.create

import android.view.View

internal class DateFocusChangeListener(
    private val binder: DateFocusBinder,
    private val listener: (Any, Boolean) -> Unit
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, focus: Boolean) {
        listener(binder.fragment.formValidator.value("date"), focus)
    }
}
