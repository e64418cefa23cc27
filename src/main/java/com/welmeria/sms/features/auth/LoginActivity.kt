/*
 * Runs the sign-in screen. It fills the username field from AppCredentialsStore and registers
 * required-field rules with a FormValidator. On a valid Login tap it saves or clears the
 * remembered name, then asks LoginViewModel to sign in with the username, password and stored or
 * fetched FCM token. Results come back through the view model's status LiveData: a success dialog
 * leads to the driver or general dashboard, depending on the token's role claim, and failures show
 * an error dialog.
 */
package com.welmeria.sms.features.auth

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.welmeria.data.common.AuthUtils
import com.welmeria.domain.common.UserType
import com.welmeria.formvalidator.FormValidator
import com.welmeria.formvalidator.Rules
import com.welmeria.formvalidator.register
import com.welmeria.sms.R
import com.welmeria.sms.core.di.Injectable
import com.welmeria.sms.core.ui.BaseActivity
import com.welmeria.sms.databinding.ActivityLoginBinding
import com.welmeria.sms.features.dashboard.core.DashboardActivity
import com.welmeria.sms.features.dashboard.driver.DriverDashboardActivity
import com.welmeria.sms.features.onlineAdmission.OnlineAdmissionActivity
import com.welmeria.uikit.dialog.AnimatedDialog
import javax.inject.Inject

class LoginActivity : BaseActivity(), Injectable {
    /**
     * Created in onCreate before bindFormField, which reads the saved username from it; swapping
     * that order would throw, because the property is lateinit.
     */
    private lateinit var appStore: AppCredentialsStore

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var loginViewModel: LoginViewModel

    private val formValidator = FormValidator(true)

    /**
     * Holds the progress dialog opened by login so that the success and error dialog calls receive
     * it.
     */
    private var dialog: AnimatedDialog? = null

    private lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        appStore = AppCredentialsStore(applicationContext)
        bindFormField()
        loginViewModel = ViewModelProvider(this, viewModelFactory).get(
                LoginViewModel::class.java
        )
        loginViewModel.loginStatus()
                .observe(this, Observer {
                    // None is the initial value and Loading is posted at the start of each
                    // request, so neither changes the UI here; the progress dialog was already
                    // opened by login.
                    if (it.isNone || it.isLoading) {
                        return@Observer
                    }

                    // The access token is parsed once, before the dialog is shown, and only its
                    // role claim is read when the user taps OK.
                    if (it.isSuccessful) {
                        // check user role from jwt token
                        // if the current user is driver, open driver dashboard
                        val tokenInfo = AuthUtils.parseToken(it.data.get().accessToken)
                        showSuccessDialog(
                                "Hello ${it.data.get().username}",
                                "You have successfully logged in.",
                                getString(R.string.dialog_ok),
                                dialog,
                                AnimatedDialog.OnSweetClickListener {
                                    // The driver dashboard opens only if parsing succeeded and the
                                    // role claim string equals UserType.DRIVER.value. A missing
                                    // claim gives null through ?. and, like an unparsable token,
                                    // falls through to DashboardActivity.
                                    it.dismissWithAnimation()
                                    // need to check user role

                                    if (tokenInfo.isPresent &&
                                            tokenInfo.get().claims["role"]?.asString() ==
                                            UserType.DRIVER.value
                                    ) {
                                        startActivity(
                                                Intent(
                                                        this,
                                                        DriverDashboardActivity::class.java
                                                )
                                        )
                                    } else {
                                        startActivity(
                                                Intent(
                                                        this,
                                                        DashboardActivity::class.java
                                                )
                                        )
                                    }

                                    // Closes the login screen so back navigation from the
                                    // dashboard does not return to it.
                                    finish()
                                }
                        )
                    } else if (it.hasError()) {
                        // An error without a message still shows the dialog, with an empty body.
                        showErrorDialog(
                                getString(R.string.error_dialog_title),
                                it.message ?: "",
                                getString(R.string.dialog_ok),
                                dialog
                        )
                    }
                })
        binding.btnLogin.setOnClickListener {
            // Login runs only when every registered rule passes. The values map is keyed by the
            // names given in bindFormField, and a null entry is passed on and turned into an empty
            // string in login.
            if (formValidator.validate()) {
                val data = formValidator.values()
                login(
                        data["username"]?.asStringOrNull(),
                        data["password"]?.asStringOrNull()
                )
            }
        }

        binding.btnOnlineAdmission.setOnClickListener {
            val intent = Intent(this, OnlineAdmissionActivity::class.java)
            startActivity(intent)
        }
    }

    private fun bindFormField() {
        val lastUserName = appStore.username

        binding.edtUserName.setText(lastUserName ?: "")
        // The box starts checked only when a non-empty name was saved; for example, a stored ""
        // leaves the field blank and the box unchecked.
        binding.chkRememberMe.isChecked = !lastUserName.isNullOrEmpty()

        binding.usernameTIL
                .register(
                        formValidator = formValidator,
                        name = "username",
                        rules = Rules
                                .Builder(resources.getString(R.string.username))
                                .required()
                                .build(this)
                )

        binding.passwordTIL.register(
                formValidator = formValidator,
                name = "password",
                rules = Rules
                        .Builder(resources.getString(R.string.password))
                        .required()
                        .build(this)
        )
    }

    private fun login(username: String?, password: String?) {
        // The returned dialog replaces the field value so the later result dialogs get it.
        dialog = showProgressDialog("Login in...")
        // submit a login request
        // empty user name if rememberMe is false
        appStore.username = if (binding.chkRememberMe.isChecked) username else null
        // The username was saved or cleared just above, before any response arrives, so it stays
        // stored even if this login fails. A missing FCM token is sent as an empty string.
        val fcmToken = appStore.getFcmToken() ?: ""

        loginViewModel.login(
                username = username ?: "",
                password = password ?: "",
                fcmToken = fcmToken
        )
    }
}
