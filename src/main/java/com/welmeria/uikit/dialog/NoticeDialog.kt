/*
 * Shows a notice with a title, message and date, plus optional extra text, a link and an image.
 * The setters only store values in fields, and onCreate reads them once to fill the layout. Values
 * must therefore be set before the dialog is first shown, because later setter calls do not update
 * views already built. Each optional block is hidden when its value is missing and shown
 * otherwise. Image loading is left to a loader supplied by the caller.
 */
package com.welmeria.uikit.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.google.android.material.button.MaterialButton
import com.welmeria.uikit.R

class NoticeDialog : Dialog {
    private var noticeTitle: CharSequence = ""
    private var noticeMessage: CharSequence = ""
    private var date: String = ""
    /**
     * Both null and empty hide the image block, so the default value starts it hidden.
     */
    private var imageUrl: String? = ""
    private var linkType = "Link"
    /**
     * Both null and empty hide the link row, so the default value starts it hidden.
     */
    private var link: String? = ""
    /**
     * Unlike imageUrl and link, these fields hide their views only on null, so an empty value
     * still shows an empty visible field.
     */
    private var additionalInfo: CharSequence? = null
    private var additionalInfo1: CharSequence? = null
    private var onImageClick: (View) -> Unit = {}
    /**
     * The default loader does nothing, so a URL set without a loader shows the image view with no
     * content.
     */
    private var imageLoader: (ImageView, String) -> Unit = { _, _ -> }

    /**
     * This stays null until setDate is called, and onCreate then falls back to the calendar icon.
     */
    private var dateIconResource: Int? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)
    constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) : super(context, cancelable, cancelListener)

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
        setCancelable(true)
        setContentView(R.layout.notification_dialog)
        findViewById<MaterialButton>(R.id.dialogCloseBtn).setOnClickListener {
            dismiss()
        }
        if (additionalInfo == null)
            findViewById<TextView>(R.id.extraField).visibility = View.GONE
        else {
            findViewById<TextView>(R.id.extraField).visibility = View.VISIBLE
            findViewById<TextView>(R.id.extraField).text = additionalInfo
        }
        if (additionalInfo1 == null)
            findViewById<TextView>(R.id.extraField1).visibility = View.GONE
        else {
            findViewById<TextView>(R.id.extraField1).visibility = View.VISIBLE
            findViewById<TextView>(R.id.extraField1).text = additionalInfo1
        }
        // The label is filled only when a link exists, so linkType has no effect without a link.
        if (link.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.fileLinkLyt).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.fileLinkLyt).visibility = View.VISIBLE
            findViewById<TextView>(R.id.fileLinkTV).text = link
            findViewById<TextView>(R.id.linkLabel).text = linkType
        }
        if (imageUrl.isNullOrEmpty()) {
            findViewById<ImageView>(R.id.dialogImage).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.dialogImage).visibility = View.VISIBLE
            // The loader gets the view and the URL and is responsible for filling the view; the
            // dialog fetches nothing itself.
            imageLoader(findViewById(R.id.dialogImage), imageUrl ?: "")
            findViewById<ImageView>(R.id.dialogImage).setOnClickListener {
                onImageClick(it)
            }
        }
        findViewById<ImageView>(R.id.timeIV).setImageResource(
            dateIconResource ?: R.drawable.ic_calendar
        )
        findViewById<TextView>(R.id.dialogTimeTV).text = date
        findViewById<TextView>(R.id.dialogMessageTV).text = noticeMessage
        findViewById<TextView>(R.id.dialogTitleTV).text = noticeTitle
    }

    fun setNoticeTitle(title: CharSequence) {
        this.noticeTitle = title
    }

    fun setNoticeMessage(message: CharSequence) {
        this.noticeMessage = message
    }

    /**
     * Every call records an icon, defaulting to the calendar icon, so the null fallback in
     * onCreate applies only if setDate was never called.
     */
    fun setDate(date: String, @DrawableRes dateIconResource: Int = R.drawable.ic_calendar) {
        this.date = date
        this.dateIconResource = dateIconResource
    }

    /**
     * Each call replaces the loader and the click handler, which go back to no-ops when omitted.
     */
    fun setImage(
        url: String?,
        loader: (ImageView, String) -> Unit = { _, _ -> },
        onClick: (View) -> Unit = {}
    ) {
        imageUrl = url
        imageLoader = loader
        onImageClick = onClick
    }

    /**
     * Passing only a link resets linkType to "Link".
     */
    fun setLink(link: String?, linkType: String = "Link") {
        this.linkType = linkType
        this.link = link
    }

    /**
     * Both fields are overwritten on each call, so omitting one clears it to null and hides its
     * field.
     */
    fun setAdditionalInfo(
        additionalInfo: CharSequence? = null,
        additionalInfo1: CharSequence? = null
    ) {
        this.additionalInfo = additionalInfo
        this.additionalInfo1 = additionalInfo1
    }
}
