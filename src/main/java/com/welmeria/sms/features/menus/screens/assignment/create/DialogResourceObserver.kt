/*
 * Turns Resource state changes into dialogs on the fragment: a progress dialog while loading, an
 * error dialog on failure, and a success dialog whose confirm leads back. Each new dialog is
 * stored in the fragment's dialog field, and the success and error helpers also receive the dialog
 * currently held there.
 */
package com.welmeria.sms.features.menus.screens.assignment.create

import androidx.lifecycle.Observer

import com.welmeria.sms.R
import com.welmeria.sms.core.di.viewmodel.Resource
import com.welmeria.sms.core.ui.BaseFragment

internal class DialogResourceObserver<T>(
    val fragment: AssignmentCreateFragment,
    private val title: String
) :
    Observer<Resource<String>> {
    override fun onChanged(resource: Resource<String>) {
        // States are checked in the order success, error, loading; a resource that matches none of
        // them shows nothing and leaves dialog unchanged.
        when {
            resource.isSuccessful() -> with(fragment) {
                val title = this@DialogResourceObserver.title
                val message = resource.message ?: ""
                val buttonTxt = getString(R.string.dialog_ok)
                dialog =
                    showSuccessDialog(title, message, buttonTxt, dialog, SuccessDialogClickListener(this@DialogResourceObserver))
            }

            resource.hasError() -> with(fragment) {
                // The error dialog uses a fixed title from resources, not the title passed to this
                // observer.
                val  title=getString(R.string.error_dialog_title)
                val message = resource.message ?: ""
                val buttonTxt = getString(R.string.dialog_ok)
                dialog = showErrorDialog(title, message, buttonTxt, dialog)
            }
            resource.isLoading() -> with(fragment) {
                // The loading text is the observer's title followed by an ellipsis, so "Saving"
                // becomes "Saving...".
                val message = "${this@DialogResourceObserver.title}..."
                dialog = showProgressDialog(message)
            }
        }
   }
}
