package com.welmeria.formvalidator

/**
 * One check of a field's value; [message] is the error shown when it fails.
 */
abstract class ValidationRule(val message: String)
