/*
 * Rule holding a compareWith key and its own message for ValidationRule.
 */
package com.welmeria.formvalidator

class CompareWithValidation(
    val compareWith: String,
    message: String,
) : ValidationRule(message)
