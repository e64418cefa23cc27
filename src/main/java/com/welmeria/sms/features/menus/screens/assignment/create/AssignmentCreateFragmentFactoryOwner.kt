/*
 * Wraps a fragment as a no-argument function that returns that same instance on each call.
 */
package com.welmeria.sms.features.menus.screens.assignment.create

import androidx.fragment.app.Fragment

internal class AssignmentCreateFragmentFactoryOwner<T : Fragment>(private val fragment: T) :
    () -> T {
    override fun invoke(): T = fragment
}
