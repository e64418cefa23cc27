/*
 * Rule holding a compareFor key and passing an empty message to ValidationRule.
 */
package com.welmeria.formvalidator

class CompareForValidation(
    val compareFor: String,
) : ValidationRule("")
