/*
 * Requires the whole text, not just a part, to match pattern.
 */
package com.welmeria.formvalidator

class PatternValidation(val pattern: Regex, message: String) : ValidationRule(message)
