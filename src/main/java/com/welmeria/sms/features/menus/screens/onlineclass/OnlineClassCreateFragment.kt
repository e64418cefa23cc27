/*
 * Form screen that creates or edits an online class: a serialized OnlineClass argument, when
 * present, switches it to edit mode, prefills the fields and makes the submit send that class's
 * id. onViewCreated first turns away non-teacher roles, then builds the subject adapter and
 * class/section controller, registers the fields with the shared FormValidator, and observes the
 * class, section, subject and submit states. Field values pass through the validator by name, so
 * the names used in registerFields, toMap and createOnlineClass must agree. On submit the
 * validated values become OnlineClassCreateParams, and OnlineClassViewModel reports progress,
 * success or error, which are shown as dialogs.
 */
package com.welmeria.sms.features.menus.screens.onlineclass

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.welmeria.calendar.core.Formatter
import com.welmeria.calendar.core.ILocalDate
import com.welmeria.data.common.FormatterUtil
import com.welmeria.data.common.TokenStore
import com.welmeria.domain.entities.OnlineClass
import com.welmeria.domain.entities.Subject
import com.welmeria.domain.entities.params.OnlineClassCreateParams
import com.welmeria.formvalidator.FormValidator
import com.welmeria.formvalidator.Rules
import com.welmeria.formvalidator.register
import com.welmeria.sms.core.extension.value
import com.welmeria.sms.R
import com.welmeria.sms.core.di.Injectable
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory
import com.welmeria.sms.core.extension.gone
import com.welmeria.sms.core.extension.padStart
import com.welmeria.sms.core.extension.visible
import com.welmeria.sms.core.ui.BaseFragment
import com.welmeria.sms.core.ui.viewmodel.SubjectViewModel
import com.welmeria.sms.core.ui.views.ClassSectionViewController
import com.welmeria.sms.core.ui.views.ClassSectionViewModel
import com.welmeria.uikit.adapter.SimpleArrayAdapter
import com.welmeria.uikit.dialog.AnimatedDialog
import com.welmeria.uikit.views.ErrorView
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import com.welmeria.data.common.Logger
import java.time.Instant
import java.time.ZoneId

class OnlineClassCreateFragment : BaseFragment(R.layout.fragment_online_class_create), Injectable {

	/**
	 * Supplies the three view models below, so it must be injected before any of them is first
	 * used in onViewCreated.
	 */
	@Inject
	lateinit var viewModelFactory: ViewModelFactory

	/**
	 * Its role() decides in onViewCreated whether the form is shown at all, and only the exact
	 * value "teacher" passes.
	 */
	@Inject
	lateinit var tokenStore: TokenStore

	private lateinit var classSectionViewController: ClassSectionViewController

	/**
	 * Maps between the subject id kept in the subject field's tag and the subject name shown in
	 * the field.
	 */
	internal lateinit var subjectsArrayAdapter: SimpleArrayAdapter<Subject>

	/**
	 * One validator is shared by all fields, and values are read from it and written to it by
	 * field name.
	 */
	internal val formValidator = FormValidator(true)

	private val subjectViewModel: SubjectViewModel by viewModels { viewModelFactory }

	private val onlineClassViewModel: OnlineClassViewModel by viewModels { viewModelFactory }

	private val classSectionViewModel: ClassSectionViewModel by viewModels { viewModelFactory }

	/**
	 * Null in create mode; in edit mode it is set by instance(), which stores the class under the
	 * same key.
	 */
	private val onlineClass: OnlineClass? by lazy {
		arguments?.getSerializable("onlineClass") as OnlineClass?
	}

	/**
	 * The last dialog shown for the submit state; it is handed to the next success or error dialog
	 * call and replaced by what that call returns.
	 */
	internal var dialog: AnimatedDialog? = null

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Edit mode applies when an OnlineClass was passed in, and the same word labels both the
		// toolbar title and the submit button.
		val button = if (onlineClass != null) "Update" else "Create"
		(lifecycleActivity as AppCompatActivity).setSupportActionBar(requireView().findViewById(R.id.toolbar))
		(lifecycleActivity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
		(lifecycleActivity as AppCompatActivity).supportActionBar?.title = "$button Online Class"
		requireView().findViewById<MaterialButton>(R.id.createOnlineClassBtn).text = button

		// Any role other than teacher gets a Go Back error and an early return, so no adapter,
		// field or observer below is set up.
		if (tokenStore.role() != "teacher") {
			requireView().findViewById<ErrorView>(R.id.errorView).changeType(ErrorView.ERROR_WITH_BUTTON)
			requireView().findViewById<ErrorView>(R.id.errorView).setErrorDescription("You have no permission to view this content")
			requireView().findViewById<ErrorView>(R.id.errorView).setButtonText("Go Back")
			requireView().findViewById<ErrorView>(R.id.errorView).setOnRetryListener {
				parentFragmentManager.popBackStack()
			}
			return
		}

		subjectsArrayAdapter = object : SimpleArrayAdapter<Subject>(requireContext()){
			override fun getTitle(item: Subject?): String {
				return item?.subject.orEmpty()
			}
		}
		requireView().findViewById<AutoCompleteTextView>(R.id.subjectAutoComplete).setAdapter(subjectsArrayAdapter)

		// The controller's view is created here and must exist before registerFields, which binds
		// its class and section fields to the validator.
		classSectionViewController = ClassSectionViewController(requireContext(), classSectionViewModel)
		requireView().findViewById<FrameLayout>(R.id.classSectionContainer).addView(classSectionViewController.view())

		// Needs the adapter and controller built above, and prepopulateFields only has an effect
		// after the fields are registered.
		registerFields()

		// The class load drives the whole screen. Loading and error states hide the form behind
		// the error view, and the error state offers a retry. Success shows the form and fills the
		// class options, using an empty list when no data came.
		classSectionViewModel.classes().observe(viewLifecycleOwner) {
			if (it.isLoading) {
				requireView().findViewById<ErrorView>(R.id.errorView).visible()
				requireView().findViewById<FrameLayout>(R.id.formContainer).gone()
				requireView().findViewById<ErrorView>(R.id.errorView).changeType(ErrorView.PROGRESS)
			} else if (it.hasError()) {
				requireView().findViewById<ErrorView>(R.id.errorView).visible()
				requireView().findViewById<FrameLayout>(R.id.formContainer).gone()
				requireView().findViewById<ErrorView>(R.id.errorView).changeType(ErrorView.ERROR_WITH_BUTTON)
				requireView().findViewById<ErrorView>(R.id.errorView).setErrorDescription(it.message)
				requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing = false
			} else if (it.isSuccessful) {
				requireView().findViewById<ErrorView>(R.id.errorView).gone()
				requireView().findViewById<FrameLayout>(R.id.formContainer).visible()
				requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing = false
				classSectionViewController.setClasses(it.data.orElse(emptyList()))
			}
		}

		// Sections update only on success; loading and error states leave the current sections as
		// they are.
		classSectionViewModel.sections().observe(viewLifecycleOwner){
			if(it.isSuccessful){
				classSectionViewController.setSections(it.data.orElse(emptyList()))
			}
		}

		var subjectsPrepopulated = false
		subjectViewModel.subjects().observe(viewLifecycleOwner) {
			if (it.isSuccessful) {
				subjectsArrayAdapter.setData(it.data.orElse(emptyList()))
				requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing = false
				// Prepopulating again until a load brings subjects (an empty cache first gives an empty
				// list) lets the subject field show its name, which could not be resolved on the first
				// pass.
				if (!subjectsPrepopulated) {
					subjectsPrepopulated = subjectsArrayAdapter.count > 0
					prepopulateFields()
				}
			}
		}

		// Also reports updates in edit mode, because the view model sends both through this state.
		// Tapping OK after a success leaves the screen.
		onlineClassViewModel.createOnlineClassState.observe(viewLifecycleOwner) {
			if (it.isSuccessful) {
				dialog = showSuccessDialog("Create Online Class", it.message ?: "Online Class create successfully", getString(R.string.dialog_ok), dialog) { dialog ->
					dialog.dismissWithAnimation()
					parentFragmentManager.popBackStack()
				}
			} else if (it.hasError()) {
				dialog = showErrorDialog(getString(R.string.error_dialog_title), it.message ?: "Could not create online class", getString(R.string.dialog_ok), dialog)
			} else if (it.isLoading) {
				dialog = showProgressDialog("Creating Online Class...")
			}
		}

		// Retry fetches subjects again only when none are loaded, while classes are always
		// reloaded because their state controls whether the form is visible.
		requireView().findViewById<ErrorView>(R.id.errorView).setOnRetryListener {
			if (subjectsArrayAdapter.count <= 0) {
				subjectViewModel.fetchSubjects()
			}
			classSectionViewModel.getClasses()
		}

		// Pull to refresh reloads both lists, and the observers above clear the refreshing spinner
		// when their results arrive.
		requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).setOnRefreshListener {
			classSectionViewModel.getClasses()
			subjectViewModel.fetchSubjects()
		}

		// Nothing is sent unless validate() returns true.
		requireView().findViewById<MaterialButton>(R.id.createOnlineClassBtn).setOnClickListener {
			if (formValidator.validate()) {
				createOnlineClass()
			}
		}

		// Runs last, after every field is registered. If subjects are not loaded yet, the subject
		// text stays blank until the subjects observer prefills again.
		prepopulateFields()
	}

	/**
	 * Does nothing in create mode; in edit mode it pushes toMap's values into the registered
	 * fields by name.
	 */
	private fun prepopulateFields() {
		onlineClass?.let { onlineClass ->
			formValidator.setValues(onlineClass.toMap())
		}
	}

	/**
	 * Reads values by the names registered in registerFields, so a field without a value gives
	 * null for that parameter.
	 */
	private fun createOnlineClass() {
		val values = formValidator.values()
		// the entered date is AD (Gregorian date picker) and is also sent converted to BS
		val date = FormatterUtil.parseDate(values["date"]?.asString(""), "yyyy-MM-dd")?.let {
			ILocalDate.of(it, ILocalDate.Type.BS)?.let { it1 ->
				Formatter.format(it1, "yyyy-MM-dd", ILocalDate.Type.AD)
			}
		}
		// A non-null id, which is present only in edit mode, makes the view model call the update
		// use case instead of the create one.
		onlineClassViewModel.createOnlineClass(
			id = onlineClass?.id,
			params = OnlineClassCreateParams(
				title = values["title"]?.asStringOrNull(),
				description = values["description"]?.asStringOrNull(),
				meetingLink = values["link"]?.asStringOrNull(),
				subjectId = values["subject"]?.asLongOrNull(),
				classId = values["class"]?.asLongOrNull(),
				sectionId = values["section"]?.asLongOrNull(),
				classDateNepali = date,
				classDateEnglish = values["date"]?.asStringOrNull(),
				classTime = values["time"]?.asStringOrNull(),
			)
		)
	}

	private fun registerFields() {
		// The controller registers the class and section inputs, which createOnlineClass reads
		// under the names class and section.
		classSectionViewController.bindField(formValidator)

		// The subject value is the chosen subject id kept in the AutoCompleteTextView tag, not its
		// text, so typing a name without picking it from the list leaves the tag unchanged. Each
		// change and blur handler installs a listener and returns a lambda that removes it. The
		// semicolon after the listener call keeps that lambda from being read as part of the call.
		formValidator.registerInput(
			name = "subject",
			rules = Rules.Builder("Subject").required().build(requireContext()),
			getValue = { requireView().findViewById<AutoCompleteTextView>(R.id.subjectAutoComplete).tag },
			showError = { requireView().findViewById<TextInputLayout>(R.id.subjectTIL).error = it },
			updateValue = {
				val value = it.asLongOrNull()
				requireView().findViewById<AutoCompleteTextView>(R.id.subjectAutoComplete).tag = (value)
				val type = subjectsArrayAdapter.findItem { it.id == value }
				requireView().findViewById<AutoCompleteTextView>(R.id.subjectAutoComplete).setText(type?.subject)
			},
			setOnChangeHandler = { listener ->
				requireView().findViewById<AutoCompleteTextView>(R.id.subjectAutoComplete).setOnItemClickListener { _, _, position, _ ->
					val id = subjectsArrayAdapter.getObject(position)?.id
					// The tag is set before notifying, so a read through getValue already sees the
					// new id. A position with no object gives a null id.
					requireView().findViewById<AutoCompleteTextView>(R.id.subjectAutoComplete).tag = (id)
					listener(id)
				};
				{ requireView().findViewById<AutoCompleteTextView>(R.id.subjectAutoComplete).setOnItemClickListener(null) }
			},
			setOnBlurHandler = { onFocusLost ->
				requireView().findViewById<AutoCompleteTextView>(R.id.subjectAutoComplete).setOnFocusChangeListener { _, hasFocus ->
					onFocusLost(requireView().findViewById<AutoCompleteTextView>(R.id.subjectAutoComplete).tag, hasFocus)
				};
				{ requireView().findViewById<AutoCompleteTextView>(R.id.subjectAutoComplete).setOnFocusChangeListener(null) }
			}
		)

		requireView().findViewById<TextInputLayout>(R.id.titleTIL).register(
			formValidator = formValidator,
			name = "title",
			rules = Rules.Builder("Title").required().build(requireContext())
		)

		requireView().findViewById<TextInputLayout>(R.id.descriptionTIL).register(
			formValidator = formValidator,
			name = "description",
			rules = Rules.Builder("Description").build(requireContext())
		)

		// The field name link is the key that toMap and createOnlineClass use for meetingLink.
		requireView().findViewById<TextInputLayout>(R.id.linkTIL).register(
			formValidator = formValidator,
			name = "link",
			rules = Rules.Builder("Link").required().build(requireContext())
		)

		// Dates are stored as yyyy-MM-dd strings and times as HH:mm strings. updateValue and both
		// pickers parse them back with these patterns, so a value in any other shape throws
		// DateTimeParseException.
		val dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd")
		val timeFormat = DateTimeFormatter.ofPattern("HH:mm")

		// updateValue parses and reformats the date, so it accepts only yyyy-MM-dd and clears the
		// field when the value is null.
		formValidator.registerInput(
			name = "date",
			rules = Rules.Builder("Date").required().build(requireContext()),
			getValue = { requireView().findViewById<TextInputEditText>(R.id.edtDate).value() },
			showError = { requireView().findViewById<TextInputLayout>(R.id.dateTIL).error = (it) },
			updateValue = {
				val date = it.asStringOrNull()?.let { LocalDate.parse(it, dateFormat) }
				requireView().findViewById<TextInputEditText>(R.id.edtDate).setText(
					date?.format(dateFormat)
				)
			},
			setOnChangeHandler = { listener ->
				requireView().findViewById<TextInputEditText>(R.id.edtDate).setOnClickListener {
					// The picker opens on the date already in the field, or on today when the
					// field is empty.
					val date = formValidator.value("date").asStringOrNull()
						?.let { LocalDate.parse(it, dateFormat) } ?: LocalDate.now()
					// DatePickerDialog months run from 0 to 11. March is passed as 2, from
					// monthValue 3, and a picked 2 is written back as month 3 padded to two
					// digits.
					val dat = DatePickerDialog(
						requireContext(), { _, year, month, day ->
							val formatedDate = resources.getString(
								R.string.date_format,
								year.toString(),
								(month + 1).padStart(2),
								day.padStart(2)
							)
							// The result must keep the yyyy-MM-dd shape, because the next click
							// and the time picker both parse the stored date with that pattern.
							requireView().findViewById<TextInputEditText>(R.id.edtDate).setText(formatedDate)
							listener(formatedDate)
						},
						date.year,
						date.monthValue - 1,
						date.dayOfMonth
					)
					dat.show()
				};
				{ requireView().findViewById<TextInputEditText>(R.id.edtDate).setOnClickListener(null) }
			},
			setOnBlurHandler = { onFocusLost ->
				requireView().findViewById<TextInputEditText>(R.id.edtDate).setOnFocusChangeListener { _, hasFocus ->
					onFocusLost(formValidator.value("date"), hasFocus)
				};
				{ requireView().findViewById<TextInputEditText>(R.id.edtDate).setOnFocusChangeListener(null) }
			}
		)

		// updateValue writes the time text exactly as given, unlike the date field, which parses
		// its value first.
		formValidator.registerInput(
			name = "time",
			rules = Rules.Builder("Time").required().build(requireContext()),
			getValue = { requireView().findViewById<TextInputEditText>(R.id.edtTime).value() },
			showError = { requireView().findViewById<TextInputLayout>(R.id.timeTIL).error = (it) },
			updateValue = {
				requireView().findViewById<TextInputEditText>(R.id.edtTime).setText(it.asStringOrNull())
			},
			setOnChangeHandler = { listener ->
				requireView().findViewById<TextInputEditText>(R.id.edtTime).setOnClickListener {
					// A missing date or time falls back to now, formatted so that the joined
					// string parses with the combined pattern. Only the hour and minute of the
					// result are used; for example, a stored 09:05 opens the picker at 9 and 5.
					val dateTime = LocalDateTime.now()
					val date = formValidator.value("date").asStringOrNull()
						?: dateTime.format(dateFormat)
					val time = formValidator.value("time").asStringOrNull()
						?: dateTime.format(timeFormat)
					val dt = LocalDateTime.parse(
						"$date $time",
						DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
					)
					// The final true selects the 24-hour view, which matches the HH:mm storage.
					val ti = TimePickerDialog(
						requireContext(), { _, hour, minute ->
							val formatedDate = resources.getString(
								R.string.time_format,
								hour.padStart(2),
								minute.padStart(2)
							)
							requireView().findViewById<TextInputEditText>(R.id.edtTime).setText(formatedDate)
							listener(formatedDate)
						},
						dt.hour,
						dt.minute,
						true
					)
					ti.show()
				};
				{ requireView().findViewById<TextInputEditText>(R.id.edtTime).setOnClickListener(null) }
			},
			setOnBlurHandler = { onFocusLost ->
				requireView().findViewById<TextInputEditText>(R.id.edtTime).setOnFocusChangeListener { _, hasFocus ->
					onFocusLost(formValidator.value("time"), hasFocus)
				};
				{ requireView().findViewById<TextInputEditText>(R.id.edtTime).setOnFocusChangeListener(null) }
			}
		)
	}

	companion object {
		/**
		 * A null argument opens the form in create mode. A given class is stored under onlineClass
		 * and read back by the lazy property.
		 */
		fun instance(oc: OnlineClass? = null): Fragment {
			return OnlineClassCreateFragment().apply {
				arguments = bundleOf("onlineClass" to oc)
			}
		}
	}
}

/**
 * Converts the epoch-millisecond class date back to the wall-clock date and time it was read from
 * (the list parses them in the device zone).
 */
fun OnlineClass.toMap(): Map<String, Any> {
    // Uses the device's current zone, so if the zone has changed since the list was parsed, the
    // prefilled date and time shift.
    val instant = Instant.ofEpochMilli(this.classDateEnglish)
    val zoneId = ZoneId.systemDefault()
    val localDateTime = LocalDateTime.ofInstant(instant, zoneId)
    Logger.debug("toMap(), ${this.classDateEnglish}: ${localDateTime}")
    // The keys must match the field names registered in registerFields, and the date and time
    // strings use the same patterns those fields parse.
    return mapOf(
        "class" to classId,
        "section" to sectionId,
        "subject" to subjectId,
        "title" to title,
        "link" to meetingLink,
        "description" to description,
        "date" to localDateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")),
        "time" to localDateTime.format(DateTimeFormatter.ofPattern("HH:mm"))
    )
}
