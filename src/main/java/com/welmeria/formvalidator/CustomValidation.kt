/*
 * Wraps a String-to-String validator function, and its ValidationRule message is empty.
 */
package com.welmeria.formvalidator

class CustomValidation(
    val validator: (value: String) -> String
) : ValidationRule("")
