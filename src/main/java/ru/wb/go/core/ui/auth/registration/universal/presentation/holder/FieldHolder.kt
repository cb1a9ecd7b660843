/*
 * Binds one registration form field row. Each bind strips the previous binding's watchers, then
 * applies hint, input type, pre-filled text and filters. It then attaches an optional mask watcher
 * and a callback watcher that reports every edit through onValueChanged. Edits and focus loss are
 * validated only when the model has a validationPredicate. The payload bind reruns validation with
 * the keyboard flag when its Bundle holds 1 under "Field", and validate turns the predicate's
 * ValidationState into the layout's error or helper text.
 */
package ru.wb.go.core.ui.auth.registration.universal.presentation.holder

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher

import ru.wb.go.core.ui.auth.registration.MaskWatcher
import ru.wb.go.core.ui.auth.registration.universal.domain.CountryRegFormUseCase.ValidationState
import ru.wb.go.core.ui.auth.registration.universal.domain.RegDataItem
import ru.wb.go.core.ui.base.recyclerview.BaseViewHolder
import ru.wb.go.core.ui.databinding.FieldHolderBinding

class FieldHolder(
    private val binding: FieldHolderBinding,
    val onValueChanged: (tag: String, s: String) -> Unit
) : BaseViewHolder<RegDataItem.Field>(view = binding.root) {

    // The watchers of the field bound last: a recycled row drops them before it is bound again.
    private var watchers = listOf<TextWatcher>()

    override fun bind(model: RegDataItem.Field) {
        with(binding.wbFieldLayout) {
            // Runs before the text is set below, so pre-filled text reaches neither the old
            // watchers nor the ones this bind adds later.
            watchers.forEach { inputEdit.removeTextChangedListener(it) }
            textInputLayout.setHint(model.hint)
            inputEdit.inputType = model.inputType
            // A null or empty preValue leaves the edit text untouched.
            model.preValue?.let {
                if (it.isNotEmpty()) {
                    this.setInputEditText(it)
                }
            }
            val maxSymbolsFilter: InputFilter? = model.maxSymbolsAmount?.let {
                InputFilter.LengthFilter(it)
            }
            val allCapsFilter: InputFilter? = if (model.isTextAllCaps) InputFilter.AllCaps() else null
            // Replaces every filter on each bind, length limit first; maxSymbolsAmount 10 with
            // isTextAllCaps gives both filters, and neither gives an empty array.
            inputEdit.filters = when {
                maxSymbolsFilter != null && allCapsFilter != null -> arrayOf(maxSymbolsFilter, allCapsFilter)
                maxSymbolsFilter != null -> arrayOf(maxSymbolsFilter)
                allCapsFilter != null -> arrayOf(allCapsFilter)
                else -> arrayOf()
            }
            // Watchers are registered in list order, so a mask watcher, when present, comes before
            // the callback; the callback keeps this bind's model and reports the raw text under
            // model.id after any validation.
            watchers = listOfNotNull(model.mask?.let { MaskWatcher(it) }, object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

                override fun afterTextChanged(s: Editable?) {
                    if (model.validationPredicate != null) validate(model, true)
                    onValueChanged.invoke(model.id, s.toString())
                }
            }).onEach { inputEdit.addTextChangedListener(it) }
            model.validationPredicate?.let {
                inputEdit.setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) validate(model, false) }
            }
        }
    }

    /**
     * Bundle.getInt yields 0 for a missing key, so only an explicit 1 under "Field" in a Bundle
     * payload triggers validation.
     */
    override fun bind(model: RegDataItem.Field, payload: List<Any>) {
        super.bind(model, payload)
        val bundle = payload.firstOrNull() as? Bundle
        val checkBoxValue = bundle?.getInt("Field")
        if (checkBoxValue == 1) validate(model, false, true)
    }

    private fun validate(
        model: RegDataItem.Field,
        isFocus: Boolean,
        isShowKeyBoard: Boolean = false,
    ) {
        with(binding) {
            // The !! requires a non-null validationPredicate; a null one throws
            // NullPointerException.
            model.validationPredicate!!.let {
                when (val state = it.invoke(wbFieldLayout.inputEdit.text.toString(), isFocus, isShowKeyBoard)) {
                    is ValidationState.Error -> {
                        wbFieldLayout.textInputLayout.helperText = null
                        wbFieldLayout.textInputLayout.error = root.context.resources.getString(state.errorText)
                        if (state.isFocus) root.context.showSoftKeyboard(
                            wbFieldLayout.inputEdit, wbFieldLayout.textInputLayout
                        )
                    }
                    ValidationState.Empty -> {
                        wbFieldLayout.textInputLayout.error = null
                        wbFieldLayout.textInputLayout.helperText = null
                    }
                    is ValidationState.Helper -> {
                        wbFieldLayout.textInputLayout.error = null
                        wbFieldLayout.textInputLayout.helperText = root.context.resources.getString(state.errorText)
                    }
                }
            }
        }
    }
}
