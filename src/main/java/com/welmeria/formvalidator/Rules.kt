/*
 * Builds rule lists fluently and defers message lookup until build(context), so a Builder can be
 * set up without a Context.
 */
package com.welmeria.formvalidator

import android.content.Context

object Rules {

    object Patterns {
        /**
         * Android's email pattern as a Kotlin Regex, matched whole by PatternValidation.
         */
        val EMAIL: Regex = android.util.Patterns.EMAIL_ADDRESS.toRegex()
    }

    /**
     * Collects the rules of one field; [label] names the field in the error messages.
     */
    class Builder(private val label: String) {
        /**
         * Factories rather than rules, because the string resources need a Context that arrives
         * only at build.
         */
        private val rules = mutableListOf<(Context) -> ValidationRule>()

        fun required() = add { RequiredValidation(it.getString(R.string.formvalidator_required, label)) }

        fun pattern(pattern: Regex) = add { PatternValidation(pattern, it.getString(R.string.formvalidator_pattern, label)) }

        /**
         * Int.MAX_VALUE leaves the upper bound open; maxLength likewise uses 0 as its lower bound.
         */
        fun minLength(length: Int) =
            add { LengthValidation(length, Int.MAX_VALUE, it.getString(R.string.formvalidator_min_length, label, length)) }

        fun maxLength(length: Int) =
            add { LengthValidation(0, length, it.getString(R.string.formvalidator_max_length, label, length)) }

        /** This field's changes re-check the field named [field] (which compares itself with this one). */
        fun compareFor(field: String) = add { CompareForValidation(field) }

        /** The value must equal the value of the field named [field]. */
        fun compareWith(field: String) =
            add { CompareWithValidation(field, it.getString(R.string.formvalidator_compare_with, label)) }

        /**
         * Each call makes fresh rules, so messages follow the given Context's resources.
         */
        fun build(context: Context): List<ValidationRule> = rules.map { it(context) }

        private fun add(rule: (Context) -> ValidationRule): Builder {
            rules.add(rule)
            return this
        }
    }
}
