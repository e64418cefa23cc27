/*
 * On the success dialog's confirm, it dismisses the dialog with animation and then pops the
 * fragment's parent back stack.
 */
package com.welmeria.sms.features.menus.screens.assignment.create

import com.welmeria.uikit.dialog.AnimatedDialog

internal class SuccessDialogClickListener(private val observer: DialogResourceObserver<*>) :
    AnimatedDialog.OnSweetClickListener {
    override fun onClick(dialog: AnimatedDialog) {
        dialog.dismissWithAnimation()
        observer.fragment.parentFragmentManager.popBackStack()
    }
}
