/*
 * Shows a dialog offering two file sources and passes the user's pick to every registered
 * callback. Callbacks are added with setOnOptionSelected and kept in a list. The click handlers
 * wired in onCreate walk that list in order, passing GALLERY or FILES. Those handlers do not
 * dismiss the dialog themselves; only the close button or cancelling does.
 */
package com.welmeria.uikit.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.widget.LinearLayout
import com.google.android.material.button.MaterialButton
import com.welmeria.uikit.R

class FileSelectorDialog(context: Context) : Dialog(context) {
    /**
     * Duplicates are kept, so a callback added twice runs twice per click.
     */
    private val onOptionSelectionListener = ArrayList<(FILE_SOURCE) -> Unit>()

    companion object {
        val PDF_TYPES = arrayOf("pdf")
        val DOC_TYPES = arrayOf("doc", "docx", "dot", "dotx")
    }
    enum class FILE_SOURCE {
        GALLERY,FILES
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(MATCH_PARENT,WRAP_CONTENT)
        setCancelable(true)
        setContentView(R.layout.file_selector_dialog)
        // The cameraContainer row reports GALLERY, not a separate camera source.
        findViewById<LinearLayout>(R.id.cameraContainer).setOnClickListener {
            onOptionSelectionListener.forEach {
                it.invoke(FILE_SOURCE.GALLERY)
            }
        }
        findViewById<LinearLayout>(R.id.filesContainer).setOnClickListener {
            onOptionSelectionListener.forEach {
                it.invoke(FILE_SOURCE.FILES)
            }
        }
        findViewById<MaterialButton>(R.id.closeBtn).setOnClickListener {
            dismiss()
        }
    }

    fun setOnOptionSelected(onOptionSelected: (FILE_SOURCE) -> Unit){
        onOptionSelectionListener.add(onOptionSelected)
    }
}
