/*
 * Adapts a producer of a ViewModelStoreOwner into a function that yields its store, calling the
 * producer anew on every invoke.
 */
package com.welmeria.sms.features.menus.screens.assignment.create

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class AssignmentCreateFragmentOwnerStore<T : ViewModelStoreOwner>(
    private val ownerProducer: () -> T
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
