/*
 * Drives the change-password screen. Three input layouts are registered with a form validator, and
 * the button sends their values to the view model only when validation passes. The screen then
 * observes two streams. The status stream shows a progress dialog, an error toast, or a success
 * dialog that closes the screen. The field-error stream pushes server messages back into the
 * validator by key. The one dialog reference is passed into each dialog helper and dismissed in
 * onDestroy.
 */
package com.welmeria.sms.features.menus.screens.changePassword

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.welmeria.formvalidator.FormValidator
import com.welmeria.formvalidator.Rules
import com.welmeria.formvalidator.register
import com.welmeria.sms.R
import com.welmeria.sms.core.extension.toast
import com.welmeria.sms.core.ui.BaseActivity
import com.welmeria.uikit.dialog.AnimatedDialog
import kotlinx.android.synthetic.main.activity_change_password.*
import javax.inject.Inject

class ChangePasswordActivity : BaseActivity(R.layout.activity_change_password) {
    /**
     * Holds the dialog returned by showProgressDialog. It stays null until the first loading
     * state.
     */
    private var dialog: AnimatedDialog? = null
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val formValidator = FormValidator()

    /**
     * The factory lambda reads the injected field, so the view model must not be accessed before
     * injection has set viewModelFactory.
     */
    private val changePasswordViewModel by viewModels<ChangePasswordViewModel> { viewModelFactory }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        btnChangePassword.setOnClickListener {
            // The keys read below must match the names given in register, or the values arrive as
            // null.
            if(formValidator.validate()){
                val formValue = formValidator.values();
               changePasswordViewModel.changePassword(
                   formValue["current_password"]?.asStringOrNull(),
                   formValue["new_password"]?.asStringOrNull(),
                   formValue["confirm_password"]?.asStringOrNull()
               )
            }
        }

        changePasswordViewModel.changePasswordStatus.observe(this){
            // The first true branch wins, so a loading state is never treated as an error or
            // success even if it carries data.
            when{
                it.isLoading ->{
                    dialog = showProgressDialog("Changing Password", dialog)
                }
                it.hasError() ->{
                    dialog?.dismissWithAnimation()
                    toast(message = it.message)
                }
                it.isSuccessful ->{
                    // Falls back to a fixed message when the result carries no data.
                    showSuccessDialog("Change Password", it.data.orElse("Your password changed successfully"), "OK", dialog, AnimatedDialog.OnSweetClickListener {
                        it.dismissWithAnimation()
                        this.finish()
                    })
                }
            }
        }

        changePasswordViewModel.fieldErrors.observe(this){
            // Server errors are matched to fields by name, so a name such as "new_password" must
            // equal the key used in register.
            it.forEach { field ->
                formValidator.setError(field.name, field.message)
            }
        }

        // This accepts only ASCII letters and digits, with at least one character. Combined with
        // minLength(6), "abc123" passes and "abc 12" fails on the space.
        val regex = Regex("^[a-zA-Z0-9]+$")
        oldPasswordInpLyt.register(formValidator, "current_password", Rules.Builder("Old Password").required().build(this))
        // The new and confirm fields name each other by key, which links the two for comparison.
        newPasswordInpLyt.register(formValidator, "new_password", Rules.Builder("New Password").required().pattern(regex).minLength(6).compareFor("confirm_password").build(this))
        confPasswordInpLyt.register(formValidator, "confirm_password", Rules.Builder("Confirm Password").required().compareWith("new_password").build(this))
    }

    override fun onDestroy() {
        dialog?.dismiss()
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

}
