/*
 * Binds the phone row. The prefix is shown outside the edit text, and pre-filled text is loaded
 * without that prefix and formatted by the mask. Input is capped at the mask length. An editable
 * field gets a mask watcher, a callback that validates every edit and reports the prefix plus
 * digits, and validation on focus loss. A blocked field is made unfocusable and given the disabled
 * look. The payload bind revalidates with the keyboard flag when its Bundle holds 1 under "Phone".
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
import ru.wb.go.core.ui.databinding.PhoneUniversalItemBinding

class PhoneHolder(
    private val binding: PhoneUniversalItemBinding,
    val onValueChanged: (tag: String, s: String) -> Unit
) : BaseViewHolder<RegDataItem.Phone>(view = binding.root) {

    // The watchers of the phone bound last: a recycled row drops them before it is bound again.
    private var watchers = listOf<TextWatcher>()

    override fun bind(model: RegDataItem.Phone) {
        with(binding) {
            watchers.forEach { wbPhoneLayout.inputEdit.removeTextChangedListener(it) }
            // For prefix "7" the layout shows "+7 |".
            wbPhoneLayout.textInputLayout.prefixText = "+${model.prefix} |"
            model.preValue?.let {
                if (it.isNotEmpty()) {
                    // Drops as many leading characters as the prefix has, without checking them,
                    // then formats the rest; prefix "7", mask "###-###" and preValue "7123456"
                    // display "123-456".
                    wbPhoneLayout.setInputEditText(it.drop(model.prefix.length).formatMask(model.mask))
                }
            }
            wbPhoneLayout.inputEdit.isFocusable = !model.isFieldBlocked
            wbPhoneLayout.inputEdit.isFocusableInTouchMode = !model.isFieldBlocked
            wbPhoneLayout.inputEdit.isCursorVisible = !model.isFieldBlocked
            // The limit counts separators too, so mask "###-###" allows seven characters.
            wbPhoneLayout.inputEdit.filters = arrayOf(InputFilter.LengthFilter(model.mask.length))
            // A blocked field gets no new watchers; those of the earlier bind were already removed
            // above.
            if (model.isFieldBlocked.not()) {
                watchers = listOf(MaskWatcher(model.mask), object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

                    override fun afterTextChanged(s: Editable?) {
                        validate(model, true)
                        // Only digits follow the prefix, so "123-456" with prefix "7" is reported
                        // as "7123456"; validation here is unconditional because this model's
                        // predicate is never null.
                        onValueChanged.invoke(model.id, model.prefix + s.toString().filter { it.isDigit() })
                    }
                }).onEach { wbPhoneLayout.inputEdit.addTextChangedListener(it) }
                wbPhoneLayout.inputEdit.setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) validate(model, false) }
            } else wbPhoneLayout.inputEdit.disableEditText(wbPhoneLayout.textInputLayout)
        }
    }

    /**
     * Only a Bundle payload holding 1 under "Phone" revalidates, with the keyboard flag set; a
     * missing key reads as 0.
     */
    override fun bind(model: RegDataItem.Phone, payload: List<Any>) {
        super.bind(model, payload)
        val bundle = payload.firstOrNull() as? Bundle
        val checkBoxValue = bundle?.getInt("Phone")
        if (checkBoxValue == 1) validate(model, false, true)
    }

    private fun validate(
        model: RegDataItem.Phone,
        isFocus: Boolean,
        isShowKeyBoard: Boolean = false
    ) {
        with(binding) {
            model.validationPredicate.let {
                val textValue = wbPhoneLayout.inputEdit.text.toString()
                // The predicate sees the displayed text with its mask separators, without the
                // prefix.
                when (val state = it.invoke(textValue, isFocus, isShowKeyBoard)) {
                    is ValidationState.Error -> {
                        wbPhoneLayout.textInputLayout.helperText = null
                        wbPhoneLayout.textInputLayout.error = root.context.resources.getString(state.errorText)
                        if (state.isFocus) root.context.showSoftKeyboard(
                            wbPhoneLayout.inputEdit, wbPhoneLayout.textInputLayout
                        )
                    }
                    ValidationState.Empty -> {
                        wbPhoneLayout.textInputLayout.error = null
                        wbPhoneLayout.textInputLayout.helperText = null
                    }
                    is ValidationState.Helper -> {
                        wbPhoneLayout.textInputLayout.error = null
                        wbPhoneLayout.textInputLayout.helperText = root.context.resources.getString(state.errorText)
                    }
                }
            }
        }
    }
}
