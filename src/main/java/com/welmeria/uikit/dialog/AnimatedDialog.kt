/*
 * Keeps the texts and the alert type in fields and copies them into the view binding whenever a
 * setter runs, once the binding exists. Before onCreate the setters only store values, and
 * onCreate applies them all. Each show plays a scale-and-fade entry in onStart and replays the
 * type's icon animation. dismissWithAnimation plays the exit animation once, guarded by closing,
 * and dismiss resets that flag so the dialog can be shown and closed again.
 */
package com.welmeria.uikit.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import com.welmeria.uikit.R
import com.welmeria.uikit.databinding.AnimatedDialogBinding

/**
 * An alert dialog of one of the types below (error, success, warning, progress, ...) with a title,
 * a message and a confirm button. The setters may be called before or after show(); the type can
 * be changed while the dialog is showing, e.g. from progress to success.
 */
class AnimatedDialog(context: Context?, alertType: Int) : Dialog(context!!, R.style.UikitAnimatedDialog) {

    /**
     * Runs in place of the default close, so a listener that wants the dialog closed must dismiss
     * it itself.
     */
    fun interface OnSweetClickListener {
        fun onClick(dialog: AnimatedDialog)
    }

    /**
     * Null until onCreate; every view update returns early while it is null.
     */
    private var binding: AnimatedDialogBinding? = null
    private var alertType = alertType
    private var titleText: String? = null
    private var contentText: String? = null
    private var confirmText: String? = null
    private var confirmListener: OnSweetClickListener? = null
    /**
     * True from the start of the exit animation until dismiss, so repeated calls start only one
     * exit.
     */
    private var closing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = AnimatedDialogBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        binding.confirmButton.setOnClickListener {
            // The elvis operator runs the default close only when no listener is set, because
            // onClick returns Unit rather than null.
            confirmListener?.onClick(this) ?: dismissWithAnimation()
        }
        showTexts()
        // No icon animation here; onStart follows and plays it.
        showType(false)
    }

    override fun onStart() {
        super.onStart()
        binding?.root?.startAnimation(modalIn())
        showType(true)
    }

    fun setTitleText(text: String?): AnimatedDialog {
        titleText = text
        showTexts()
        return this
    }

    fun setContentText(text: String?): AnimatedDialog {
        contentText = text
        showTexts()
        return this
    }

    fun setConfirmText(text: String?): AnimatedDialog {
        confirmText = text
        showTexts()
        return this
    }

    /**
     * A null listener makes the confirm button just close the dialog.
     */
    fun setConfirmClickListener(listener: OnSweetClickListener?): AnimatedDialog {
        confirmListener = listener
        return this
    }

    fun changeAlertType(alertType: Int) {
        this.alertType = alertType
        showType(true)
    }

    /**
     * Closes the dialog after shrinking and fading it out.
     */
    fun dismissWithAnimation() {
        val root = binding?.root
        // With no view to animate, or when the dialog is not showing, it closes at once.
        if (root == null || !isShowing) {
            dismiss()
            return
        }
        if (closing) return
        closing = true
        root.startAnimation(modalOut().apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    // Posted: dismissing inside the callback would detach the animating view.
                    root.post { dismiss() }
                }
            })
        })
    }

    override fun dismiss() {
        closing = false
        super.dismiss()
    }

    private fun showTexts() {
        val binding = binding ?: return
        binding.titleText.text = titleText
        binding.titleText.visibility = if (titleText.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.contentText.text = contentText
        binding.contentText.visibility = if (contentText.isNullOrEmpty()) View.GONE else View.VISIBLE
        // A null or empty confirm text keeps the button's current label instead of blanking it.
        if (!confirmText.isNullOrEmpty()) binding.confirmButton.text = confirmText
    }

    private fun showType(animate: Boolean) {
        val binding = binding ?: return
        // Every frame is hidden first so only the new type's frame shows. A type not handled below
        // shows no icon, only the texts and the button.
        binding.errorFrame.visibility = View.GONE
        binding.successFrame.visibility = View.GONE
        binding.warningFrame.visibility = View.GONE
        binding.progressDialog.visibility = View.GONE
        binding.customImage.visibility = View.GONE
        binding.confirmButton.visibility = View.VISIBLE
        when (alertType) {
            ERROR_TYPE -> {
                binding.errorFrame.visibility = View.VISIBLE
                if (animate) binding.errorX.startAnimation(errorXIn())
            }
            SUCCESS_TYPE -> {
                binding.successFrame.visibility = View.VISIBLE
                if (animate) binding.successTick.startTickAnim()
            }
            WARNING_TYPE -> binding.warningFrame.visibility = View.VISIBLE
            PROGRESS_TYPE -> {
                binding.progressDialog.visibility = View.VISIBLE
                // Progress hides the confirm button; a later changeAlertType brings it back, since
                // every call first makes it visible.
                binding.confirmButton.visibility = View.GONE
            }
        }
    }

    private fun modalIn(): Animation = AnimationSet(true).apply {
        addAnimation(ScaleAnimation(0.7f, 1f, 0.7f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f))
        addAnimation(AlphaAnimation(0.2f, 1f))
        duration = 200
    }

    private fun modalOut(): Animation = AnimationSet(true).apply {
        addAnimation(ScaleAnimation(1f, 0.6f, 1f, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f))
        addAnimation(AlphaAnimation(1f, 0f))
        duration = 150
        // fillAfter keeps the dialog shrunk and transparent until the posted dismiss runs, so it
        // does not flash back to full size.
        fillAfter = true
    }

    private fun errorXIn(): Animation = AnimationSet(true).apply {
        addAnimation(ScaleAnimation(0.4f, 1f, 0.4f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f))
        addAnimation(AlphaAnimation(0f, 1f))
        duration = 300
    }

    companion object {
        const val ERROR_TYPE = 1
        const val SUCCESS_TYPE = 2
        const val WARNING_TYPE = 3
        const val PROGRESS_TYPE = 5
    }
}
