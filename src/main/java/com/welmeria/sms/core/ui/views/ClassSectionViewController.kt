/*
 * Drives two dropdowns that pick a school class and then one of its sections, storing the chosen
 * ids in atomic longs where -1 means nothing is chosen. Picking a new class sends its id to the
 * view model, clears the section text and list, and fires the class callback so the caller can
 * load sections and pass them to setSections. setClasses and setSections either restore the stored
 * choice or take the first entry, then fire the same callbacks. bindField connects both fields to
 * a FormValidator, and validate checks them directly.
 */
package com.welmeria.sms.core.ui.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import com.welmeria.domain.entities.SchoolClass
import com.welmeria.domain.entities.Section
import com.welmeria.formvalidator.FormValidator
import com.welmeria.formvalidator.Rules
import com.welmeria.sms.core.extension.resetError
import com.welmeria.sms.databinding.SelectionClassSectionBinding
import com.welmeria.uikit.adapter.SimpleArrayAdapter
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

class ClassSectionViewController(private val context: Context, private val viewModel: ClassSectionViewModel) {

    /**
     * Inflated with no parent, so the caller must attach the root returned by view().
     */
    private val binder: SelectionClassSectionBinding = SelectionClassSectionBinding.inflate(LayoutInflater.from(context), null, false)

    private var onClassSelected: ((Long) -> Unit)? = null
    /**
     * Called with the class id first and the section id second.
     */
    private var onSectionSelected: ((Long, Long) -> Unit)? = null


    private var classesArrayAdapter = object : SimpleArrayAdapter<SchoolClass>(context) {
        override fun getTitle(item: SchoolClass?): String {
            return item?.name ?: ""
        }
    }

    private var sectionsArrayAdapter = object : SimpleArrayAdapter<Section>(context) {
        override fun getTitle(item: Section?): String {
            return item?.section ?: ""
        }
    }

    /**
     * The -1 sentinel is what getValue, getSelectedClassSection and validate treat as "not
     * chosen".
     */
    private val _selectedClassId = AtomicLong(-1)
    val selectedClassId get() = _selectedClassId.get()

    private val _selectedSectionId = AtomicLong(-1)
    val selectedSectionId get() = _selectedSectionId.get()

    init {
        binder.classAutoComplete.setAdapter(classesArrayAdapter)
        binder.sectionAutoComplete.setAdapter(sectionsArrayAdapter)
        registerClassClickListener()
        registerSectionClickListener()
    }

    /**
     * The field holds only one item click listener, so the call from bindField replaces the one
     * set in init. The body is the same, so only the onchange hook differs.
     */
    private fun registerClassClickListener(onchange: (Long?) -> Unit = {}) {
        binder.classAutoComplete.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                val classId = classesArrayAdapter.getObject(p2)?.classId
                classId?.let {
                    // Clicking the class that is already chosen skips the reset, so the section
                    // choice survives. onchange still runs below, even when classId is null.
                    if (it != _selectedClassId.get()) {
                        viewModel.setClassId(it)
                        _selectedClassId.set(it)
                        // A new class makes the shown sections stale, so the text and list are
                        // cleared before callers load sections for this class. The stored section
                        // id is reset too.
                        binder.sectionAutoComplete.setText("")
                        _selectedSectionId.set(-1)
                        sectionsArrayAdapter.setData(emptyList())
                        onClassSelected?.invoke(it)
                    }
                }
                onchange.invoke(classId)
            }
        }
    }

    private fun registerSectionClickListener(onchange: (Long?) -> Unit = {}) {
        binder.sectionAutoComplete.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                val sectionId = sectionsArrayAdapter.getObject(p2)?.sectionId
                sectionId?.let {
                    _selectedSectionId.set(it)
                    // Passes the current class id, which is -1 if no class has been chosen yet.
                    onSectionSelected?.invoke(_selectedClassId.get(), it)
                }
                onchange.invoke(sectionId)
            }
        }
    }

    /**
     * Without defaultSelection, the stored id is matched against the new list. For example, if 7
     * is stored and class 7 is present, its text is restored and the callback fires again. If
     * there is no match or the list is empty, the stored id and text stay as they were.
     */
    fun setClasses(classes: List<SchoolClass>, defaultSelection: Boolean = false) {
        classesArrayAdapter.setData(classes)
        var selectClass = if (defaultSelection) {
            classes.firstOrNull()
        } else {
            classes.find { it.classId == _selectedClassId.get() }
        }
        selectClass?.let {
            viewModel.setClassId(it.classId)
            _selectedClassId.set(it.classId)
            binder.classAutoComplete.setText(it.name)
            onClassSelected?.invoke(it.classId)
        }
    }

    /**
     * Works like setClasses, but never calls the view model. Its callback passes the current class
     * id.
     */
    fun setSections(sections: List<Section>, defaultSelection: Boolean = false) {
        sectionsArrayAdapter.setData(sections)
        val selectedSection = if (defaultSelection) {
            sections.firstOrNull()
        } else {
            sections.find { it.sectionId == _selectedSectionId.get() }
        }
        selectedSection?.let {
            _selectedSectionId.set(it.sectionId)
            binder.sectionAutoComplete.setText(it.section)
            onSectionSelected?.invoke(selectedClassId, it.sectionId)
        }
    }

    fun setOnClassChooseListener(listener: (Long) -> Unit) {
        onClassSelected = listener
    }

    fun setOnSectionChooseListener(listener: (Long, Long) -> Unit) {
        onSectionSelected = listener
    }

    /**
     * Either value is -1 when that field has no choice.
     */
    fun getSelectedClassSection(): Pair<Long, Long> {
        return Pair(_selectedClassId.get(), _selectedSectionId.get())
    }

    fun view(): View = binder.root

    /**
     * Call this after construction, because its change handlers replace the click listeners set in
     * init. The returned unregister lambdas do nothing.
     */
    fun bindField(validator: FormValidator) {

        // getValue turns -1 into null so that the required rule fails.
        validator.registerInput("class",
            Rules.Builder("Class").required().build(context),
            getValue = {
                _selectedClassId.get().takeIf { it != -1L }
            },
            showError = { error -> binder.classTIL.error = error },
            updateValue = { value ->
                val id = value.asLong(-1L)
                if (id != -1L && id != _selectedClassId.get()) {
                    // The view model only hears about a real, changed id. The stored id, the text
                    // and the callback are still updated for any value, so -1 clears the text and
                    // fires the callback with -1.
                    viewModel.setClassId(id)
                }
                _selectedClassId.set(id)
                binder.classAutoComplete.setText(classesArrayAdapter.findItem { it.classId == id }?.name)
                onClassSelected?.invoke(id)
            },
            setOnChangeHandler = { onChange ->
                registerClassClickListener { onChange(it) };
                // nothing to unregister
                { }
            },
            setOnBlurHandler = { onFocusChange ->
                binder.classAutoComplete.setOnFocusChangeListener { _, hasFocus -> onFocusChange(_selectedClassId.get(), hasFocus) };
                { }
            }
        )

        // Unlike the class field, updating the section here touches nothing else and never calls
        // the view model.
        validator.registerInput("section",
            Rules.Builder("Section").required().build(context),
            getValue = {
                _selectedSectionId.get().takeIf { it != -1L }
            },
            showError = { error -> binder.sectionTIL.error = error },
            updateValue = { value ->
                val id = value.asLong(-1L)
                _selectedSectionId.set(id)
                binder.sectionAutoComplete.setText(sectionsArrayAdapter.findItem { it.sectionId == id }?.section)
                onSectionSelected?.invoke(selectedClassId, id)
            },
            setOnChangeHandler = { onChange ->
                registerSectionClickListener { onChange(it) };
                // nothing to unregister
                { }
            },
            setOnBlurHandler = { onFocusChange ->
                binder.sectionAutoComplete.setOnFocusChangeListener { _, hasFocus -> onFocusChange(_selectedSectionId.get(), hasFocus) };
                { }
            }
        )

    }

    /**
     * Runs apart from the FormValidator. Both errors are reset first so old messages disappear,
     * and both fields are checked before returning, so both errors can show at once.
     */
    fun validate(): Boolean {
        binder.classTIL.resetError()
        binder.sectionTIL.resetError()
        val valid = AtomicBoolean(true)
        if (_selectedSectionId.get() == -1L) {
            binder.sectionTIL.error = "Section is required"
            valid.set(false)
        }
        if (_selectedClassId.get() == -1L) {
            binder.classTIL.error = "Class is required"
            valid.set(false)
        }
        return valid.get()
    }
}
