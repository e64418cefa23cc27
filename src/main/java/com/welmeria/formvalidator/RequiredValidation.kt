package com.welmeria.formvalidator

/**
 * Fails for no value, blank text, an empty collection or an unticked (false) value.
 */
class RequiredValidation(message: String) : ValidationRule(message)
