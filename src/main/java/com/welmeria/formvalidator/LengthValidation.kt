package com.welmeria.formvalidator

/**
 * Text length must lie in [min]..[max].
 */
class LengthValidation(val min: Int, val max: Int, message: String) : ValidationRule(message)
