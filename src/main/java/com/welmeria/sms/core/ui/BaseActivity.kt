/*
 * Base activity that supplies Dagger's fragment injector and runs an in-app update check through
 * AppUpdateHelper for its lifetime. The helper is created and started in onCreate, receives
 * activity results before the superclass, and has its install listener removed in onDestroy. The
 * dialog helpers either build a new non-cancelable AnimatedDialog or, given a previous one,
 * rewrite its texts and type in place. This lets callers turn one dialog from progress into a
 * result instead of stacking windows.
 */
package com.welmeria.sms.core.ui

import android.content.Intent
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.welmeria.sms.core.AppUpdateHelper
import com.welmeria.uikit.dialog.AnimatedDialog
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

open class BaseActivity @JvmOverloads constructor(@LayoutRes contentLayoutId: Int = 0) :
    AppCompatActivity(contentLayoutId), HasSupportFragmentInjector {

    /**
     * Dagger must fill this before any fragment asks for its injector, because reading this
     * lateinit earlier throws.
     */
    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>
    private var appUpdateHelper: AppUpdateHelper? = null

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return fragmentInjector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appUpdateHelper = AppUpdateHelper(this)
        appUpdateHelper?.checkForAppUpdate()
    }

    override fun onDestroy() {
        super.onDestroy()
        appUpdateHelper?.unregisterInstallStateUpdListener()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The helper sees the result before the superclass does, and it gets only the two codes,
        // not the data Intent.
        appUpdateHelper?.onActivityResult(requestCode, resultCode)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * commitAllowingStateLoss does not throw after onSaveInstanceState, but the replacement can be
     * lost if the activity is later restored from saved state.
     */
    protected fun replaceStateLossFragment(
        @IdRes resource: Int, fragment: Fragment, tag: String
    ) {
        supportFragmentManager.beginTransaction().replace(resource, fragment, tag)
            .commitAllowingStateLoss()
    }

    /**
     * Same replacement, also recorded on the back stack under backStackKey so that Back or
     * popBackStack(backStackKey, …) can undo it.
     */
    protected fun replaceStateLossFragment(
        @IdRes resource: Int, fragment: Fragment, tag: String, backStackKey: String
    ) {
        supportFragmentManager.beginTransaction().replace(resource, fragment, tag)
            .addToBackStack(backStackKey).commitAllowingStateLoss()
    }

    fun showProgressDialog(
        title: String? = "",
        prevDialog: AnimatedDialog? = null
    ): AnimatedDialog {
        return if (prevDialog == null) {
            val dialog = AnimatedDialog(this, 5)
                .setTitleText(title)
            dialog.setCancelable(false)
            dialog.show()
            dialog
        } else {
            // Reuse keeps whatever content text, confirm text and listener the dialog already had;
            // only the title and the type code change.
            prevDialog.setTitleText(title).changeAlertType(5)
            prevDialog
        }
    }

    protected fun showErrorDialog(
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

    /**
     * Shared fresh-dialog path for the error, warning and success helpers. setCancelable(false)
     * keeps Back and outside taps from dismissing it, so the caller must keep the returned dialog
     * to dismiss or reuse it.
     */
    protected open fun showAnimatedDialog(
        title: String,
        message: String,
        btnMessage: String,
        dialogType: Int,
        listener: AnimatedDialog.OnSweetClickListener? = null
    ): AnimatedDialog {
        val dialog = AnimatedDialog(this, dialogType)
            .setTitleText(title)
            .setContentText(message)
            .setConfirmText(btnMessage)
            .setConfirmClickListener(listener)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }
}
