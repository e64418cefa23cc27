/*
 * Shows an online admission form, checks it with a FormValidator and sends it through
 * OnlineAdmissionViewModel. onCreate inflates the layout and watches the view model's class list,
 * switching between a progress or error view and the form. It also watches the submit result and
 * shows progress, error or success dialogs for it. bindFormField registers the inputs under the
 * tags of OnlineAdmissionField, including custom inputs for the consent checkbox, the class
 * drop-down and the date-of-birth picker. On submit, validation must pass before
 * submitOnlineAdmission reads the values back by tag and builds OnlineAdmissionParams. The picked
 * class id sits in selectedClassId, which the drop-down listener, the validator's getValue and the
 * submit step all share.
 */
package com.welmeria.sms.features.onlineAdmission

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.welmeria.calendar.core.ILocalDate
import com.welmeria.data.common.Logger
import com.welmeria.domain.entities.SchoolClass
import com.welmeria.domain.entities.params.OnlineAdmissionParams
import com.welmeria.formvalidator.FormValidator
import com.welmeria.formvalidator.Rules
import com.welmeria.formvalidator.register
import com.welmeria.sms.R
import com.welmeria.sms.core.di.Injectable
import com.welmeria.sms.core.extension.gone
import com.welmeria.sms.core.extension.padStart
import com.welmeria.sms.core.extension.visible
import com.welmeria.sms.core.ui.BaseActivity
import com.welmeria.sms.databinding.ActivityOnlineAdmissionBinding
import com.welmeria.uikit.activities.selector.DobSelector
import com.welmeria.uikit.adapter.SimpleArrayAdapter
import com.welmeria.uikit.dialog.AnimatedDialog
import com.welmeria.uikit.views.ErrorView
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject

class OnlineAdmissionActivity : BaseActivity(), Injectable {

    /**
     * One validator holds every registered field, so validate(), values() and setValues() all work
     * against the same set of tags.
     */
    private val formValidator: FormValidator = FormValidator(true)
    /**
     * Set first in onCreate; the observers, bindFormField and the click listeners all reach views
     * through it, so it must be assigned before any of them run.
     */
    private lateinit var binding: ActivityOnlineAdmissionBinding
    /**
     * Created in onCreate before the class observer and bindFormField, because both the success
     * branch and the preferred-class handlers read from it.
     */
    private lateinit var classesArrayAdapter: SimpleArrayAdapter<SchoolClass>

    /**
     * Filled by injection, which must happen before the first read of onlineAdmissionViewModel,
     * since the lazy viewModels delegate builds the view model with this factory.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val onlineAdmissionViewModel: OnlineAdmissionViewModel by viewModels { viewModelFactory }

    /**
     * Null until the user picks a class; submit falls back to 0 and getValue falls back to the
     * drop-down's tag while it is null.
     */
    private val selectedClassId = AtomicReference<Long?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnlineAdmissionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The drop-down shows each class by name, and a null item shows as an empty title.
        classesArrayAdapter = object : SimpleArrayAdapter<SchoolClass>(this) {
            override fun getTitle(item: SchoolClass?): String {
                return item?.name ?: ""
            }
        }
        binding.preferredClassAutoComplete.setAdapter(classesArrayAdapter)

        // Class list states: loading hides the form behind a progress view, an error shows the
        // message with a retry-style button, and success shows the form and fills the adapter.
        onlineAdmissionViewModel.schoolClass.observe(this@OnlineAdmissionActivity, {
            when {
                it.isLoading() -> {
                    binding.errorView.changeType(ErrorView.PROGRESS)
                    binding.errorView.visible()
                    binding.formContainer.gone()
                }

                it.hasError() -> {
                    binding.errorView.setErrorDescription(it.message)
                    binding.errorView.changeType(ErrorView.ERROR_WITH_BUTTON)
                    binding.errorView.visible()
                    binding.formContainer.gone()
                }
                it.isSuccessful() -> {
                    binding.errorView.gone()
                    binding.formContainer.visible()
                    // When the result carries no data the adapter gets an empty list, so the
                    // drop-down offers no choices but the form still shows.
                    classesArrayAdapter.setData(it.data.orElse(emptyList()))
                }
            }
        })

        // A single dialog reference is shared across the submit states; each show call gets the
        // previous dialog and its return value replaces it, so loading, error and success reuse
        // one slot.
        var errorDialog: AnimatedDialog? = null
        onlineAdmissionViewModel.createUseCase.observe(this@OnlineAdmissionActivity, {
            when {
                it.isLoading() -> errorDialog = showProgressDialog("Online Admission", errorDialog)
                it.hasError() -> errorDialog = showErrorDialog(
                    "Online Admission",
                    it.message ?: "",
                    "Ok",
                    errorDialog
                )
                it.isSuccessful() -> errorDialog = showSuccessDialog(
                    "Online Admission",
                    it.message ?: "",
                    "Ok",
                    errorDialog,
                    AnimatedDialog.OnSweetClickListener { dialog ->
                        dialog.dismiss()
                        // Closing the success dialog also closes the activity, so a successful
                        // admission cannot be sent twice from the same screen.
                        finish()
                    }
                )
            }
        })
        // Fields must be registered before the submit listener can call validate(), since
        // validate() only checks what has been registered.
        bindFormField()
        binding.submitButton.setOnClickListener {
            // Nothing is sent unless every registered rule passes, which is what lets
            // submitOnlineAdmission treat required values as present.
            if (formValidator.validate()) {
                submitOnlineAdmission()
            }
        }
    }

    private fun submitOnlineAdmission() {
        val formValues = formValidator.values()
        // The cast to a non-null ILocalDate relies on the required DOB rule having passed
        // validation; the value read here is the date kept under the DOB_BS tag.
        val adob = formValues[OnlineAdmissionField.DOB_BS.tag]?.asAny() as ILocalDate
        // The picked date is converted to type AD; bsDate is formatted from the picked date and
        // adDate from the converted one, so both calendars reach the server.
        val bdob = ILocalDate.convert(adob, ILocalDate.Type.AD)
        val bsDate = "${adob.year}-${adob.monthValue.padStart(2)}-${adob.dayOfMonth.padStart(2)}"
        val adDate = "${bdob.year}-${bdob.monthValue.padStart(2)}-${bdob.dayOfMonth.padStart(2)}"
        Logger.debug("OnlineAdmission, ${selectedClassId.get()}, ${formValues[OnlineAdmissionField.PREFERRED_CLASS.tag]?.asLongOrNull()}")
        // Required text fields fall back to an empty string, the optional email and previous
        // school stay null when blank, and the class falls back to 0 when nothing was picked.
        val onlineAdmissionParam = OnlineAdmissionParams(
            firstName = formValues[OnlineAdmissionField.FIRST_NAME.tag]?.asString() ?: "",
            lastName = formValues[OnlineAdmissionField.LAST_NAME.tag]?.asString() ?: "",
            address = formValues[OnlineAdmissionField.ADDRESS.tag]?.asString() ?: "",
            dobAd = adDate,
            dobBs = bsDate,
            gender = formValues[OnlineAdmissionField.GENDER.tag]?.asString() ?: "",
            mobileNumber = formValues[OnlineAdmissionField.PHONE_NUMBER.tag]?.asString() ?: "",
            emailAddress = formValues[OnlineAdmissionField.EMAIL_ADDRESS.tag]?.asStringOrNull(),
            guardianName = formValues[OnlineAdmissionField.GUARDIAN_NAME.tag]?.asString() ?: "",
            preferredClass = selectedClassId.get() ?: 0,
            previousSchoolName = formValues[OnlineAdmissionField.PREVIOUS_SCHOOL_NAME.tag]?.asStringOrNull()
        )
        onlineAdmissionViewModel.submitOnlineAdmission(onlineAdmissionParam)
    }

    private fun bindFormField() {
        // The first name, last name, address, guardian name and phone fields are required; email
        // only has to match the email pattern, so an empty email can still pass.
        binding.firstNameTIL.register(
            formValidator, OnlineAdmissionField.FIRST_NAME.tag,
            Rules.Builder(resources.getString(R.string.label_first_name))
                .required().build(this)
        )
        binding.lastNameTIL.register(
            formValidator, OnlineAdmissionField.LAST_NAME.tag,
            Rules.Builder(resources.getString(R.string.label_last_name))
                .required().build(this)
        )

        binding.addressTIL.register(
            formValidator, OnlineAdmissionField.ADDRESS.tag,
            Rules.Builder(resources.getString(R.string.label_address))
                .required().build(this)
        )
        binding.emailAddressTIL.register(
            formValidator, OnlineAdmissionField.EMAIL_ADDRESS.tag,
            Rules.Builder(resources.getString(R.string.label_email_address))
                .pattern(Rules.Patterns.EMAIL).build(this)
        )
        // Minimum and maximum length are both 10, so the number must be exactly ten characters:
        // nine digits fail and ten pass.
        binding.phoneNumberTIL.register(
            formValidator, OnlineAdmissionField.PHONE_NUMBER.tag,
            Rules.Builder(resources.getString(R.string.label_phone_number))
                .required().minLength(10).maxLength(10).build(this)
        )

        binding.guardianNameTIL.register(
            formValidator, OnlineAdmissionField.GUARDIAN_NAME.tag,
            Rules.Builder(resources.getString(R.string.label_guardian_name))
                .required().build(this)
        )
        // Registered with no rules, so it is always valid but its value still appears in values()
        // for submit.
        binding.previousSchoolNameTIL.register(
            formValidator, OnlineAdmissionField.PREVIOUS_SCHOOL_NAME.tag,
            Rules.Builder(resources.getString(R.string.label_previous_school_name))
                .build(this)
        )

        binding.genderGroup.register(
            formValidator,
            OnlineAdmissionField.GENDER.tag,
            Rules.Builder(resources.getString(R.string.label_gender))
                .required().build(this),
            {
                // Gender errors go to a separate text view, since the radio group has no error
                // slot of its own.
                binding.genderError.text = it
            },
            {
                // The stored value is lowercased before lookup, so "Male" and "male" both select
                // the male button; an unknown value gives -1, which makes RadioGroup.check clear
                // the selection.
                binding.genderGroup.check(genderId(it?.toString()?.toLowerCase(Locale.getDefault())))
            },
        )

        // Each change/blur handler returns a function that detaches the listener again.
        formValidator.registerInput(
            name = OnlineAdmissionField.TOS.tag,
            rules = Rules.Builder("Field").required().build(this),
            getValue = { binding.chkConfirmInformation.isChecked },
            showError = { binding.chkConfirmInformationError.text = it },
            updateValue = {
                binding.chkConfirmInformation.isChecked = it.asBoolean()
            },
            setOnChangeHandler = {
                binding.chkConfirmInformation.setOnCheckedChangeListener { _, isChecked ->
                    it(
                        isChecked
                    )
                };
                {
                    binding.chkConfirmInformation.setOnCheckedChangeListener(null)
                }
            },
            setOnBlurHandler = {
                binding.chkConfirmInformation.setOnFocusChangeListener { _, hasFocus ->
                    it(
                        binding.chkConfirmInformation.isChecked,
                        hasFocus
                    )
                };
                {
                    binding.chkConfirmInformation.setOnFocusChangeListener(null)
                }
            }
        )
        // The class value comes from selectedClassId first and the drop-down's tag second, so a
        // class set through updateValue still counts when nothing was clicked.
        formValidator.registerInput(
            name = OnlineAdmissionField.PREFERRED_CLASS.tag,
            rules = Rules.Builder(resources.getString(R.string.label_preferred_class))
                .required().build(this),
            getValue = {
                selectedClassId.get() ?: binding.preferredClassAutoComplete.tag
            },
            showError = {
                binding.preferredClassTIL.error = it
            },
            updateValue = {
                val preferredClassId = it.asLongOrNull()
                val schoolClass = classesArrayAdapter.findItem { clazz ->
                    clazz.classId == preferredClassId
                }
                binding.preferredClassAutoComplete.setText(schoolClass?.name)
                binding.preferredClassAutoComplete.tag = schoolClass?.classId
            },
            setOnChangeHandler = {
                binding.preferredClassAutoComplete.setOnItemClickListener { _, _, position, _ ->
                    val item: SchoolClass? = classesArrayAdapter.getObject(position)
                    // A click on a row with no object stores null, and the required rule then
                    // flags the field as empty.
                    val classId = item?.classId
                    // The id goes to the shared reference and the tag before the validator is
                    // told, so getValue and submit see the new choice right away.
                    selectedClassId.set(classId)
                    binding.preferredClassAutoComplete.tag = classId
                    it(classId)
                };
                {
                    binding.preferredClassAutoComplete.setOnItemClickListener(null)
                }
            },
            setOnBlurHandler = {
                binding.preferredClassAutoComplete.setOnFocusChangeListener { _, hasFocus ->
                    it(
                        binding.preferredClassAutoComplete.tag,
                        hasFocus
                    )
                };
                {
                    binding.preferredClassAutoComplete.setOnFocusChangeListener(null)
                }
            })


        // The date lives in the text field's tag as an ILocalDate; the visible text is only a
        // display copy.
        formValidator.registerInput(
            name = OnlineAdmissionField.DOB_BS.tag,
            rules = Rules.Builder(resources.getString(R.string.label_dob))
                .required().build(this),
            getValue = {
                binding.edtDob.tag
            },
            showError = { binding.dobTIL.error = it },
            updateValue = {
                val dob = it.asAny()
                if (dob is ILocalDate) {
                    // A valid date updates both tag and text, while any other value clears both,
                    // so the field cannot show a date the validator does not hold.
                    binding.edtDob.tag = dob
                    binding.edtDob.setText("${dob.year}-${dob.monthValue.padStart(2)}-${dob.dayOfMonth.padStart(2)}")
                } else {
                    binding.edtDob.tag = null
                    binding.edtDob.setText(null)
                }
            }
        )

        // The picker allows dates from 100 years before today up to today, so with a current year
        // of 2081 the earliest year offered is 1981 in the same calendar.
        val localDate = ILocalDate.nowBS()
        val startDate = localDate.minusYear(100)

        val dobSelector = DobSelector (startDate, localDate)
        dobSelector.selectedYear = localDate.year
        dobSelector.selectedMonth = localDate.monthValue
        dobSelector.selectedDay = localDate.dayOfMonth
        // A picked date is built with the calendar type of the range start and pushed through
        // setValues, so the validator and the field's tag both hold it.
        dobSelector.onDateSelected = { year, month, day ->
            val dob = ILocalDate.of(year, month, day, startDate.type)
            formValidator.setValues(OnlineAdmissionField.DOB_BS.tag, dob)
            binding.edtDob.tag = dob
        }

        binding.edtDob.setOnClickListener {
            // Every click presets the picker from the validator's current value, so when no date
            // is chosen yet the year, month and day set above are replaced with null.
            val dob =
                formValidator.value(OnlineAdmissionField.DOB_BS.tag).value as ILocalDate?
            dobSelector.selectedYear = dob?.year
            dobSelector.selectedMonth = dob?.monthValue
            dobSelector.selectedDay = dob?.dayOfMonth

            dobSelector.show(supportFragmentManager, "DobSelector")
        }
    }

    /**
     * Maps lowercase gender names to radio button ids and uses -1 for anything else, including
     * null.
     */
    private fun genderId(gender: String?): Int {
        return when (gender) {
            "female" -> R.id.female
            "male" -> R.id.male
            "other" -> R.id.other
            else -> -1
        }
    }

    /**
     * Up navigation runs the back action first, then returns whatever the default handling
     * returns.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    /**
     * Each tag is the key the validator stores a field under; registration and the reads in
     * submitOnlineAdmission must use the same tag for a value to reach OnlineAdmissionParams.
     */
    enum class OnlineAdmissionField(val tag: String) {
        FIRST_NAME("first_name"),
        LAST_NAME("last_name"),
        ADDRESS("address"),
        EMAIL_ADDRESS("email_address"),
        PHONE_NUMBER("phone_number"),
        GENDER("gender"),
        DOB_AD("dob_ad"),
        DOB_BS("dob_bs"),
        GUARDIAN_NAME("guardian_name"),
        PREVIOUS_SCHOOL_NAME("previous_school_name"),
        PREFERRED_CLASS("preferred_class"),
        TOS("term_of_service")
    }

    companion object {
        const val SELECT_DOB_REQUEST = 2021;
    }
}
