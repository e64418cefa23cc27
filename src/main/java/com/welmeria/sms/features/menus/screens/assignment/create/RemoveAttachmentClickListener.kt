/*
 * Asks for confirmation before removing one attachment. OK asks the fragment's view model to
 * remove the file by id and closes the dialog, while Cancel only dismisses it.
 */
package com.welmeria.sms.features.menus.screens.assignment.create

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View

import com.welmeria.domain.entities.FileContent

internal class RemoveAttachmentClickListener(
    private val adapter: AttachmentAdapter,
    private val item: FileContent
) : View.OnClickListener {
    override fun onClick(view: View?) {
        AlertDialog.Builder(adapter.fragment.requireContext())
            .setTitle("Remove Attachment")
            .setMessage("Are you sure to remove this attachment?")
            .setPositiveButton("Ok", object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    with(adapter.fragment) {
                        // Removal goes through the view model by the item's id; this listener
                        // never edits the adapter's list itself.
                        assignmentCreateViewModel.removeFile(item.id)
                    }
                    dialog.dismiss()
                }
            })
            .setNegativeButton("Cancel", CancelRemoveListener)
            .show()
    }
}
