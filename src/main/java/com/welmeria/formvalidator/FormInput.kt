/*
 * Exposes a form field through callbacks to read, set and report errors, and its listener hooks
 * default to doing nothing.
 */
package com.welmeria.formvalidator

open class FormInput(
    val valueProvider: () -> Any?,
    val setError: (message: String?) -> Unit,
    val setValue: (value: FormValue<Any>) -> Unit,
) {

    open fun setOnFocusListener(listener: (value: Any?, focused: Boolean) -> Unit): () -> Unit { return {} }
    open fun setOnChangeListener(listener: (value: Any?) -> Unit): () -> Unit { return {} }
}
