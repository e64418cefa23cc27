/*
 * Dialog button handler that only dismisses its dialog; it holds no state, so one shared object
 * serves every dialog.
 */
package com.welmeria.sms.features.menus.screens.assignment.create

import android.content.DialogInterface

internal object CancelRemoveListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
