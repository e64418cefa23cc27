/*
 * Fragment counterpart of the activity base. It swaps fragments in the container owned by its
 * parent fragment manager and offers the same reuse-or-create AnimatedDialog helpers, built on the
 * fragment's context. A previous dialog passed back in is retitled and retyped in place; otherwise
 * a new non-cancelable dialog is shown and returned for later reuse.
 */
package com.welmeria.sms.core.ui

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.welmeria.uikit.dialog.AnimatedDialog

open class BaseFragment @JvmOverloads constructor(@LayoutRes contentLayoutId: Int = 0) :
    Fragment(contentLayoutId) {

    /** The activity this fragment is attached to (null when detached); both forms are in use. */
    @get:JvmName("lifecycleActivityValue")
    val lifecycleActivity: FragmentActivity? get() = activity

    /**
     * The property's getter is renamed to lifecycleActivityValue on the JVM, so this function can
     * keep the getLifecycleActivity() signature without a declaration clash.
     */
    fun getLifecycleActivity(): FragmentActivity? = activity

    protected fun replaceStateLossFragment(
        @IdRes resource: Int, fragment: Fragment, tag: String? = null
    ) {
        // parentFragmentManager throws IllegalStateException if the fragment is not attached to a
        // manager. The replacement happens in that manager's container, not among this fragment's
        // children.
        parentFragmentManager.beginTransaction().replace(resource, fragment, tag)
            .commitAllowingStateLoss()
    }

    protected fun replaceFragment(
        @IdRes resource: Int, fragment: Fragment, tag: String? = null, backStackKey: String? = null
    ) {
        // Unlike the state-loss variant, commit() throws if it is called after the host has saved
        // its state. A null backStackKey still adds an unnamed back-stack entry.
        parentFragmentManager.beginTransaction().replace(resource, fragment, tag)
            .addToBackStack(backStackKey).commit()
    }

    fun showProgressDialog(
        title: String? = "",
        prevDialog: AnimatedDialog? = null
    ): AnimatedDialog {
        return if (prevDialog == null) {
            // context comes from the host and is null before onAttach and after onDetach.
            val dialog = AnimatedDialog(context, 5)
                .setTitleText(title)
            dialog.setCancelable(false)
            dialog.show()
            dialog
        } else {
            // Only the title and type are rewritten; the previous content and button text remain.
            prevDialog.setTitleText(title).changeAlertType(5)
            prevDialog
        }
    }

    fun showErrorDialog(
        title: String,
        message: String,
        btnMessage: String,
        prevDialog: AnimatedDialog?,
        listener: AnimatedDialog.OnSweetClickListener? = null
    ): AnimatedDialog {
        return if (prevDialog == null) {
            showAnimatedDialog(title, message, btnMessage, 1, listener)
        } else {
            prevDialog.setTitleText(title)
                .setContentText(message)
                .setConfirmText(btnMessage)
                .setConfirmClickListener(listener)
                .changeAlertType(1)
            prevDialog
        }
    }

    protected open fun showWarningDialog(
        prevDialog: AnimatedDialog?,
        title: String,
        message: String,
        btnMessage: String,
    ): AnimatedDialog {
        return if (prevDialog == null) {
            showAnimatedDialog(title, message, btnMessage, 3)
        } else {
            prevDialog.setTitleText(title)
                .setContentText(message)
                .setConfirmText(btnMessage)
                .setConfirmClickListener(null)
                .changeAlertType(3)
            prevDialog
        }
    }

    open fun showSuccessDialog(
        title: String,
        message: String,
        btnMessage: String,
        prevDialog: AnimatedDialog?,
        listener: AnimatedDialog.OnSweetClickListener? = null
    ): AnimatedDialog {
        return if (prevDialog == null) {
            showAnimatedDialog(title, message, btnMessage, 2, listener)
        } else {
            prevDialog.setTitleText(title)
                .setContentText(message)
                .setConfirmText(btnMessage)
                .setConfirmClickListener(listener)
                .changeAlertType(2)
            prevDialog
        }
    }

    protected open fun showAnimatedDialog(
        title: String,
        message: String,
        btnMessage: String,
        dialogType: Int,
        listener: AnimatedDialog.OnSweetClickListener? = null
    ): AnimatedDialog {
        // Shared fresh-dialog path. Back and outside taps cannot cancel it, so the caller keeps
        // the returned dialog to dismiss or reuse it.
        val dialog = AnimatedDialog(context, dialogType)
            .setTitleText(title)
            .setContentText(message)
            .setConfirmText(btnMessage)
            .setConfirmClickListener(listener)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }
}
