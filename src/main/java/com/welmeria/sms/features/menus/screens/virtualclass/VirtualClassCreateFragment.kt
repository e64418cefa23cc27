/*
 * Shows a form that creates a new virtual class or, when a VirtualClass is passed in its
 * arguments, updates that one. Only the "teacher" role gets past the first check; other roles see
 * an error view that goes back. Classes and sections come from ClassSectionViewModel, and subjects
 * come from SubjectViewModel. When subjects load, the fields are registered with FormValidator and
 * an existing class is copied into them. The submit button validates the fields and sends their
 * values through VirtualClassViewModel, whose loading, success and error states drive the
 * progress, success and error dialogs.
 */
package com.welmeria.sms.features.menus.screens.virtualclass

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
import com.google.android.material.textfield.TextInputLayout
import com.welmeria.data.common.TokenStore
import com.welmeria.domain.entities.Subject
import com.welmeria.domain.entities.VirtualClass
import com.welmeria.domain.entities.params.VirtualClassCreateParams
import com.welmeria.formvalidator.FormValidator
import com.welmeria.formvalidator.Rules
import com.welmeria.formvalidator.register
import com.welmeria.sms.R
import com.welmeria.sms.core.di.Injectable
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory
import com.welmeria.sms.core.extension.gone
import com.welmeria.sms.core.extension.visible
import com.welmeria.sms.core.ui.BaseFragment
import com.welmeria.sms.core.ui.viewmodel.SubjectViewModel
import com.welmeria.sms.core.ui.views.ClassSectionViewController
import com.welmeria.sms.core.ui.views.ClassSectionViewModel
import com.welmeria.uikit.adapter.SimpleArrayAdapter
import com.welmeria.uikit.dialog.AnimatedDialog
import com.welmeria.uikit.views.ErrorView
import java.util.Locale
import javax.inject.Inject

class VirtualClassCreateFragment : BaseFragment(R.layout.fragment_virtual_class_create), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var tokenStore: TokenStore

    /**
     * Holds every registered field under its key. createVirtualClass reads values back by those
     * keys, and prepopulateInformation writes into them.
     */
    private val formValidator = FormValidator()

    private lateinit var subjectsArrayAdapter: SimpleArrayAdapter<Subject>

    /**
     * Stays false until registerFields finishes, so a tap on the submit button before subjects
     * load does nothing and validate never runs on a form with no fields.
     */
    private var fieldsRegistered = false

    /**
     * Keeps the last dialog shown, so the next success or error call gets it and the field is
     * overwritten by whatever that call returns.
     */
    var dialog: AnimatedDialog? = null

    /**
     * All three view models come from the injected factory and are scoped to this fragment, so a
     * refresh reuses the same instances.
     */
    private val subjectViewModel by viewModels<SubjectViewModel> { viewModelFactory }
    private val virtualClassViewModel by viewModels<VirtualClassViewModel> { viewModelFactory }
    private val classSectionViewModel by viewModels<ClassSectionViewModel> { viewModelFactory }

    /**
     * A null argument means create mode, and a non-null one means update mode. Its id is passed on
     * in createVirtualClass, so a null id creates a new class.
     */
    private val virtualClass by lazy { arguments?.getSerializable("virtualClass") as VirtualClass? }

    private lateinit var classSectionViewController: ClassSectionViewController

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is "Update" in update mode and "Create" otherwise. The title, the button label and
        // the fallback dialog messages all use it; for example, update mode gives the title
        // "Update Virtual Class".
        val text = "${if (virtualClass != null) "Update" else "Create"}"
        (getLifecycleActivity() as AppCompatActivity)
            .setSupportActionBar(requireView().findViewById(R.id.toolbar))
        (getLifecycleActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(
            true
        )
        (getLifecycleActivity() as AppCompatActivity).supportActionBar?.title =
            "$text Virtual Class"

        requireView().findViewById<MaterialButton>(R.id.createVirtualClassBtn).text = text

        // The return skips all setup for other roles, so no adapter, observer or listener is set
        // up and the retry button only pops the back stack.
        if (tokenStore.role() != "teacher") {
            requireView().findViewById<ErrorView>(R.id.errorView).changeType(ErrorView.ERROR_WITH_BUTTON)
            requireView().findViewById<ErrorView>(R.id.errorView).setErrorDescription(
                "You have no permission to view this content"
            )
            requireView().findViewById<ErrorView>(R.id.errorView).setButtonText("Go Back")
            requireView().findViewById<ErrorView>(R.id.errorView).setOnRetryListener {
                parentFragmentManager.popBackStack()
            }
            return
        }

        // A null subject is shown as an empty string, so the dropdown never shows "null".
        subjectsArrayAdapter = object : SimpleArrayAdapter<Subject>(requireContext()) {
            override fun getTitle(item: Subject?): String {
                return item?.subject ?: ""
            }
        }

        requireView().findViewById<AutoCompleteTextView>(R.id.subjectAutoComplete).apply {
            setAdapter(subjectsArrayAdapter)
        }

        // The controller owns the class and section pickers. Its view is placed in the container
        // here, and its fields join the validator in registerFields.
        classSectionViewController =
            ClassSectionViewController(requireContext(), classSectionViewModel)
        requireView().findViewById<FrameLayout>(R.id.classSectionContainer).apply {
            addView(classSectionViewController.view())
        }

        // The class list decides which of two views is visible: while it loads or fails, the error
        // view replaces the form. On success the form returns and the controller gets the classes,
        // or an empty list when the data is absent.
        classSectionViewModel.classes().observe(viewLifecycleOwner) {
            when {
                it.isLoading -> {
                    requireView().findViewById<ErrorView>(R.id.errorView).visible()
                    requireView().findViewById<FrameLayout>(R.id.formContainer).gone()
                    requireView().findViewById<ErrorView>(R.id.errorView).changeType(ErrorView.PROGRESS)
                }
                it.hasError() -> {
                    requireView().findViewById<ErrorView>(R.id.errorView).visible()
                    requireView().findViewById<FrameLayout>(R.id.formContainer).gone()
                    requireView().findViewById<ErrorView>(R.id.errorView).changeType(ErrorView.ERROR_WITH_BUTTON)
                    requireView().findViewById<ErrorView>(R.id.errorView)
                        .setErrorDescription(it.message)
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing =
                        false
                }
                it.isSuccessful -> {
                    requireView().findViewById<ErrorView>(R.id.errorView).gone()
                    requireView().findViewById<FrameLayout>(R.id.formContainer).visible()
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing =
                        false

                    classSectionViewController.setClasses(it.data.orElse(emptyList()))
                }
            }
        }

        // Sections are used only on success; their loading and error states change nothing on
        // screen.
        classSectionViewModel.sections().observe(viewLifecycleOwner) {
            when {
                it.isSuccessful -> {
                    classSectionViewController.setSections(it.data.orElse(emptyList()))
                }
            }
        }

        // This is a local flag, so it starts again as false each time the view is created, and
        // only this observer sees it.
        var subjectsPrepopulated = false
        subjectViewModel.subjects().observe(viewLifecycleOwner) {
            when {
                it.isSuccessful -> {
                    // Registration happens on every successful subject load and before setData, so
                    // the subject setter used during prefill can already look up names in the
                    // adapter.
                    registerFields()
                    subjectsArrayAdapter.setData(it.data.orElse(emptyList()))
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing =
                        false
                    // This runs after the adapter data is set, so a prefilled subject id can be
                    // shown by its name; loads stop doing it once one brings subjects (an empty
                    // cache first gives an empty list), so a refresh keeps the edits.
                    if (!subjectsPrepopulated) {
                        // Example: if the first emission is an empty list, the flag stays false
                        // and the next load that brings subjects prefills again. After that,
                        // refreshes leave what the user typed.
                        subjectsPrepopulated = subjectsArrayAdapter.count > 0
                        prepopulateInformation()
                    }
                }
                it.hasError() -> {
                    requireView().findViewById<ErrorView>(R.id.errorView).visible()
                    requireView().findViewById<FrameLayout>(R.id.formContainer).gone()
                    requireView().findViewById<ErrorView>(R.id.errorView).changeType(ErrorView.ERROR_WITH_BUTTON)
                    requireView().findViewById<ErrorView>(R.id.errorView)
                        .setErrorDescription(it.message)
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing =
                        false
                }
            }
        }

        // Reports the result of the submit, using the same Create/Update wording as the title.
        virtualClassViewModel.createVirtualClassState().observe(viewLifecycleOwner) {
            when {
                it.isSuccessful -> {
                    dialog = showSuccessDialog(
                        "Virtual Class",
                        it.message
                            ?: "Virtual Class ${text.lowercase(Locale.getDefault())} successfully",
                        getString(R.string.dialog_ok)!!,
                        dialog,
                        AnimatedDialog.OnSweetClickListener {
                            // Closing the success dialog also pops this fragment, which returns to
                            // the previous screen.
                            it.dismissWithAnimation()
                            parentFragmentManager.popBackStack()
                        }
                    )
                }
                it.hasError() -> {
                    dialog = showErrorDialog(
                        getString(R.string.error_dialog_title)!!,
                        it.message ?: "Could not ${text.lowercase(Locale.getDefault())} online class",
                        getString(R.string.dialog_ok)!!, dialog
                    )
                }
                it.isLoading -> {
                    // Each loading state replaces the dialog reference with a new progress dialog,
                    // and the later success or error call receives that reference.
                    dialog = showProgressDialog("${text}ing Virtual Class...")
                }
            }
        }

        // On retry, subjects are fetched again only when the adapter holds none, but classes are
        // always fetched again, because either load can be the one that brought up the error view.
        requireView().findViewById<ErrorView>(R.id.errorView).setOnRetryListener {
            if (subjectsArrayAdapter.count <= 0) {
                subjectViewModel.fetchSubjects()
            }

            classSectionViewModel.getClasses()
        }

        // Swipe refresh reloads both lists. The observers turn the spinner off when either one
        // succeeds or fails.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).setOnRefreshListener {
            classSectionViewModel.getClasses()
            subjectViewModel.fetchSubjects()
        }

        // Validation runs only after registration. If validate fails, no request is sent; the
        // validator's error setters show the messages.
        requireView().findViewById<MaterialButton>(R.id.createVirtualClassBtn).setOnClickListener {
            if (fieldsRegistered && formValidator.validate()) {
                createVirtualClass()
            }
        }

        // Called here too, before any subjects arrive. The subject text can only be filled once
        // the adapter has data, which is why the subjects observer calls it again.
        prepopulateInformation()

    }

    /**
     * Does nothing in create mode. In update mode, toMap gives the values keyed by field name.
     */
    private fun prepopulateInformation() {
        this.virtualClass?.let {
            formValidator.setValues(virtualClass!!.toMap())
        }
    }

    /**
     * The keys must match the names used in registerFields and toMap. The id is null in create
     * mode, which makes the view model choose create instead of update.
     */
    private fun createVirtualClass() {
        val values = formValidator.values()
        virtualClassViewModel.createVirtualClass(
            this.virtualClass?.id,
            VirtualClassCreateParams(
                values["title"]?.asStringOrNull(),
                values["description"]?.asStringOrNull(),
                values["link"]?.asStringOrNull(),
                values["subject"]?.asLongOrNull(),
                values["class"]?.asLongOrNull(),
                values["section"]?.asLongOrNull(),
            )
        )
    }

    /**
     * Each field is registered with a key, rules, a getter, an error setter, a value setter, and
     * change and focus hooks that each return an undo lambda.
     */
    private fun registerFields() {
        // class
        classSectionViewController.bindField(formValidator)

        // subject
        formValidator.registerInput(
            "subject",
            Rules.Builder("Subject").required().build(requireContext()),
            {
                // The value is the subject id stored in the tag, not the visible text, so typing a
                // name without picking an item leaves the old id in place.
                requireView().findViewById<AutoCompleteTextView>(R.id.subjectAutoComplete).tag
            },
            {
                requireView().findViewById<TextInputLayout>(R.id.subjectTIL).error = it
            },
            {
                // The id goes into the tag, and the text is found by id in the adapter. If the
                // adapter has no match, for example before subjects load, the text is set to null.
                val value = it.asLongOrNull()
                requireView().findViewById<AutoCompleteTextView>(R.id.subjectAutoComplete).tag =
                    value
                requireView().findViewById<AutoCompleteTextView>(R.id.subjectAutoComplete)
                    .setText(subjectsArrayAdapter.findItem { it.id == value }?.subject)
            },
            {
                // Picking an item stores its id in the tag and reports it to the validator. The
                // lambda that is returned removes the listener again.
                requireView().findViewById<AutoCompleteTextView>(R.id.subjectAutoComplete)
                    .setOnItemClickListener { _, _, position, _ ->
                        val item = subjectsArrayAdapter.getObject(position)
                        requireView().findViewById<AutoCompleteTextView>(R.id.subjectAutoComplete).tag =
                            item?.id

                        it(item?.id)
                    }

                return@registerInput {
                    requireView().findViewById<AutoCompleteTextView>(R.id.subjectAutoComplete)
                        .setOnItemClickListener(null)
                }
            },
            {
                // A focus change reports the stored id together with the focus state, which lets
                // the validator react when the field loses focus.
                requireView().findViewById<AutoCompleteTextView>(R.id.subjectAutoComplete)
                    .setOnFocusChangeListener { _, hasFocus ->
                        it(
                            requireView().findViewById<AutoCompleteTextView>(R.id.subjectAutoComplete).tag,
                            hasFocus
                        )
                    }

                return@registerInput {
                    requireView().findViewById<AutoCompleteTextView>(R.id.subjectAutoComplete)
                        .onFocusChangeListener = null
                }
            }
        )

        // title
        requireView().findViewById<TextInputLayout>(R.id.titleTIL).register(
            formValidator, "title",
            Rules.Builder("Title").required().build(requireContext())
        )

        // description
        requireView().findViewById<TextInputLayout>(R.id.descriptionTIL).register(
            formValidator, "description",
            Rules.Builder("Description").build(requireContext())
        )

        // link
        requireView().findViewById<TextInputLayout>(R.id.linkTIL).register(
            formValidator, "link",
            Rules.Builder("Class Link").required().build(requireContext())
        )
        // Set last, so submit is enabled only after every field, including the class picker, has
        // been bound.
        fieldsRegistered = true
    }

    companion object {
        /**
         * With no argument the bundle holds null under "virtualClass", which the lazy property
         * reads back as create mode.
         */
        fun instance(vc: VirtualClass? = null): Fragment {
            val fragment = VirtualClassCreateFragment()
            fragment.arguments = bundleOf(
                "virtualClass" to vc
            )
            return fragment
        }
    }
}

/**
 * The keys match the field names registered in registerFields. youtubeId fills the "link" field,
 * so on update the link is sent back through the "link" key.
 */
fun VirtualClass.toMap(): Map<String, Any?> {
    return mapOf(
        "class" to classId,
        "section" to sectionId,
        "subject" to subjectId,
        "title" to title,
        "link" to youtubeId,
        "description" to description
    )
}
