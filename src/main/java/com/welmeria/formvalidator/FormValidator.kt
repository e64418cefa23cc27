/*
 * Keeps inputs in registration order with their rules and detach callbacks; validate() runs each
 * input's rules and shows its first failure. Listeners set up in registerInput call onChanged or
 * the private validate(name), and onChanged also re-checks fields named by a CompareForValidation
 * rule of the changed one. Values leave as FormValue through values() and value(name) and come in
 * through setValues.
 */
package com.welmeria.formvalidator

/**
 * Keeps a form's inputs under their names, checks them against their rules and shows or clears each
 * input's error. With [validateOnChange] an input is also checked whenever its value changes and when it
 * loses focus; otherwise only validate() checks.
 */
class FormValidator(private val validateOnChange: Boolean = false) {

    /**
     * unbind holds the callbacks that detach this input's listeners, run when its name is
     * registered again.
     */
    private class Field(val input: FormInput, val rules: List<ValidationRule>, val unbind: List<() -> Unit>)

    /**
     * Insertion order is the order validate() checks fields and values() lists them.
     */
    private val fields = LinkedHashMap<String, Field>()

    /**
     * [setOnChangeHandler] and [setOnBlurHandler] attach the given listener to the input and return what
     * detaches it; registering a name again replaces the earlier input.
     */
    fun registerInput(
        name: String,
        rules: List<ValidationRule>,
        getValue: () -> Any?,
        showError: (String?) -> Unit = {},
        updateValue: (FormValue<Any>) -> Unit = {},
        setOnChangeHandler: ((Any?) -> Unit) -> () -> Unit = { {} },
        setOnBlurHandler: ((Any?, Boolean) -> Unit) -> () -> Unit = { {} },
    ) {
        val input = object : FormInput(getValue, showError, updateValue) {
            override fun setOnChangeListener(listener: (value: Any?) -> Unit) = setOnChangeHandler(listener)
            override fun setOnFocusListener(listener: (value: Any?, focused: Boolean) -> Unit) =
                setOnBlurHandler(listener)
        }
        // Detaching the old input first stops its listeners from validating the new one.
        fields.remove(name)?.unbind?.forEach { it() }
        fields[name] = Field(
            input, rules, listOf(
                input.setOnChangeListener { onChanged(name) },
                input.setOnFocusListener { _, focused -> if (!focused && validateOnChange) validate(name) },
            )
        )
    }

    /** Checks every input, showing each one's first failing rule or clearing its error. */
    fun validate(): Boolean = fields.keys.map { validate(it) }.all { it }

    fun values(): Map<String, FormValue<Any>> = fields.mapValues { FormValue(it.value.input.valueProvider()) }

    /**
     * An unknown name gives FormValue(null), not an error.
     */
    fun value(name: String): FormValue<Any> = FormValue(fields[name]?.input?.valueProvider?.invoke())

    /** Puts each value into the input registered under its key; other keys are ignored. */
    fun setValues(values: Map<String, Any?>) {
        values.forEach { (name, value) -> setValues(name, value) }
    }

    fun setValues(name: String, value: Any?) {
        fields[name]?.input?.setValue?.invoke(FormValue(value))
    }

    /** Shows [message] on the input named [name] (null clears it), e.g. a field error from the server. */
    fun setError(name: String, message: String?) {
        fields[name]?.input?.setError?.invoke(message)
    }

    private fun onChanged(name: String) {
        // Without validateOnChange edits never trigger a check; only validate() does.
        if (!validateOnChange) return
        validate(name)
        // Re-checks a compared field only once it has a value, so an untouched partner field shows
        // no error early.
        fields[name]?.rules?.filterIsInstance<CompareForValidation>()?.forEach { rule ->
            if (fields[rule.compareFor]?.input?.valueProvider?.invoke() != null) validate(rule.compareFor)
        }
    }

    private fun validate(name: String): Boolean {
        // An unregistered name counts as valid.
        val field = fields[name] ?: return true
        val value = field.input.valueProvider()
        // Rules run in list order and stop at the first message, so required() belongs first.
        val error = field.rules.firstNotNullOfOrNull { errorOf(it, value) }
        field.input.setError(error)
        return error == null
    }

    /**
     * Example: with rules required then length 6..20, null gives the required message and "abc"
     * the length message; a blank optional field passes every non-required rule.
     */
    private fun errorOf(rule: ValidationRule, value: Any?): String? {
        val empty = value == null || (value is CharSequence && value.isBlank()) ||
                (value is Collection<*> && value.isEmpty()) || value == false
        if (rule is RequiredValidation) return rule.message.takeIf { empty }
        // An empty optional field passes every other rule.
        if (empty) return null
        // Non-text values are checked by their text, e.g. the number 12345 has length 5.
        val text = value.toString()
        // CustomValidation returns its validator's text, an empty string meaning pass;
        // CompareForValidation reaches else and never fails here.
        val failed = when (rule) {
            is PatternValidation -> !rule.pattern.matches(text)
            is LengthValidation -> text.length !in rule.min..rule.max
            is CompareWithValidation -> text != fields[rule.compareWith]?.input?.valueProvider?.invoke()?.toString()
            is CustomValidation -> return rule.validator(text).ifEmpty { null }
            else -> false
        }
        return rule.message.takeIf { failed }
    }
}
