/*
 * Binds Android views to FormValidator: each register call passes lambdas that read the view's
 * current value, show errors, write values and attach listeners that return their own detach
 * callback.
 */
package com.welmeria.formvalidator

import android.text.Editable
import android.text.TextWatcher
import android.widget.RadioButton
import android.widget.RadioGroup
import com.google.android.material.textfield.TextInputLayout

/**
 * Registers this layout's text under [name]: the value is the text (null when empty), errors show on the
 * layout.
 */
fun TextInputLayout.register(formValidator: FormValidator, name: String, rules: List<ValidationRule>) {
    // Empty text reads as null, so RequiredValidation and FormValue treat it as no value.
    val text = { editText?.text?.toString()?.ifEmpty { null } }
    // setValues writes with setText, which fires the watcher and so also triggers a change check.
    formValidator.registerInput(
        name, rules,
        getValue = text,
        showError = { error = it },
        updateValue = { editText?.setText(it.asStringOrNull()) },
        setOnChangeHandler = { listener ->
            val watcher = object : TextWatcher {
                // Only afterTextChanged reports, once per edit, with the full new text.
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) = listener(text())
            }
            editText?.addTextChangedListener(watcher)
            val unbind: () -> Unit = { editText?.removeTextChangedListener(watcher) }
            unbind
        },
        setOnBlurHandler = { listener ->
            editText?.setOnFocusChangeListener { _, hasFocus -> listener(text(), hasFocus) }
            val unbind: () -> Unit = { editText?.onFocusChangeListener = null }
            unbind
        },
    )
}

/**
 * Registers the checked button's text under [name] (null when none is checked); [showError] shows the
 * error and [updateValue] checks the button for a value put in with setValues.
 */
fun RadioGroup.register(
    formValidator: FormValidator,
    name: String,
    rules: List<ValidationRule>,
    showError: (String?) -> Unit = {},
    updateValue: (Any?) -> Unit = {},
) {
    // When nothing is checked, checkedRadioButtonId is -1, findViewById finds no view and the
    // value is null.
    val checkedText = { id: Int -> findViewById<RadioButton>(id)?.text?.toString() }
    // No focus handler is passed, so the group is checked only on change or by validate().
    formValidator.registerInput(
        name, rules,
        getValue = { checkedText(checkedRadioButtonId) },
        showError = showError,
        updateValue = { updateValue(it.asAny()) },
        setOnChangeHandler = { listener ->
            setOnCheckedChangeListener { _, id -> listener(checkedText(id)) }
            val unbind: () -> Unit = { setOnCheckedChangeListener(null) }
            unbind
        },
    )
}
