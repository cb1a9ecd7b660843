/*
 * Drives a form for adding a driver with surname, name, patronymic, phone and passport fields, and
 * sends the entered values to AddingDriverViewModel. onViewCreated sets up views, observers and
 * listeners in that order, so Russia is the starting country before any listener runs. Input flows
 * one way: leaving a field calls focusChanged, and the submit button calls addDriver with all
 * fields. Results come back through stateUI, fieldsValidationState and addingDriverState, which
 * set field errors, the progress dialog or navigation to the confirmation screen. The three phone
 * MaskWatcher instances are shared state: choosing a country detaches all of them before attaching
 * the one for the new country.
 */
package ru.wb.go.core.ui.driverslist

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.wb.go.core.domain.selectcountry.CountryAddingDriverTypeModel
import ru.wb.go.core.domain.selectcountry.CountryModel
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.auth.dialog.SelectCountryCodeDialog
import ru.wb.go.core.ui.auth.registration.MaskWatcher
import ru.wb.go.core.ui.auth.state.NumberPhoneUIState
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.base.activity.listeners.StatusBarListener
import ru.wb.go.core.ui.base.corutine.observeWithLifecycle
import ru.wb.go.core.ui.databinding.AddNewDriverFragmentBinding
import ru.wb.go.core.ui.driverslist.AddingDriverViewModel.FieldName
import ru.wb.go.core.utils.extensions.setDelayClickListener

/**
 * The binding is inflated by the base class through AddNewDriverFragmentBinding::inflate and
 * reached here as ui.
 */
class AddingDriverFragment :
    BaseServiceFragment<AddingDriverViewModel, AddNewDriverFragmentBinding>(
        AddNewDriverFragmentBinding::inflate
    ) {

    /**
     * Koin resolves the view model lazily on first access.
     */
    override val viewModel: AddingDriverViewModel by viewModel<AddingDriverViewModel>()

    /**
     * Each mask's length also caps the phone input in setCountry: this one has 13 characters, so
     * at most 13 can be typed.
     */
    private val ruPhoneMask = MaskWatcher("### ###-##-##")
    private val kzPhoneMask = MaskWatcher("7## ###-##-##")
    /**
     * This mask is 12 characters long, one shorter than the other two.
     */
    private val byPhoneMask = MaskWatcher("## ###-##-##")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObservers()
        initListeners()
    }

    /**
     * The cast assumes the host activity implements StatusBarListener; any other activity throws
     * ClassCastException here and in onDestroyView.
     */
    private fun initViews() {
        (activity as StatusBarListener).showStatusBar()

        // Only the RU mask is attached at start. Every later country change goes through the
        // dialog listener, which detaches all masks first.
        setCountry(CountryAddingDriverTypeModel.RU)
    }

    private fun initObservers() {
        viewModel.stateUI.observe(viewLifecycleOwner) { state ->
            when (state) {
                is NumberPhoneUIState.PhoneSpanFormat -> {
                    // The SPANNABLE buffer type keeps the color span from phoneSpannable. setText
                    // also fires the phone field's text watchers, including the one that clears
                    // its error.
                    ui.phoneLayout.inputEdit.setText(
                        phoneSpannable(state),
                        TextView.BufferType.SPANNABLE
                    )
                }

                else -> Unit
            }
        }

        viewModel.baseError.observe(viewLifecycleOwner) { e -> showErrorDialog(e) }

        viewModel.addingDriverState.observeWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) { state ->
            when (state) {
                is AddingDriverState.Loading -> showProgressDialog()
                is AddingDriverState.NavigateToSuccess -> {
                    // The state is cleared before navigating and again after the when block,
                    // because it is also cleared for every other emitted state.
                    viewModel.clearState()
                    closeProgressDialog()
                    findNavController().navigate(
                        AddingDriverFragmentDirections.actionAddingDriverFragmentToDriverConfirmationFragment(
                            state.data
                        )
                    )
                }

                // Idle and Error both just hide the progress dialog. Any error text is shown
                // through baseError, not here.
                AddingDriverState.Idle -> closeProgressDialog()
                AddingDriverState.Error -> closeProgressDialog()
                else -> Unit
            }
            viewModel.clearState()
        }
        // The six field checks that follow share one pattern. An Error state sets that field's
        // error text, and focuses the field and raises the keyboard when isFocus is true. Any
        // other state clears the error.
        viewModel.fieldsValidationState.observeWithLifecycle(
            viewLifecycleOwner,
            Lifecycle.State.STARTED
        ) { validation: AddingDriverViewModel.FieldValidation ->
            val surname = validation.surname
            if (surname is AddingDriverViewModel.ValidationState.Error) {
                // isFocus is compared with true, so a null value is treated like false and the
                // field only gets its error text.
                if (surname.isFocus == true) {
                    showSoftKeyboard(
                        ui.surnameLayout.inputEdit,
                        ui.surnameLayout
                    )
                }
                ui.surnameLayout.setError(surname.errorText)
            } else {
                // Passing null removes any error shown earlier for this field.
                ui.surnameLayout.setError(null)
            }

            val name = validation.name
            if (name is AddingDriverViewModel.ValidationState.Error) {
                if (name.isFocus == true) {
                    showSoftKeyboard(
                        ui.nameLayout.inputEdit,
                        ui.nameLayout
                    )
                }
                ui.nameLayout.setError(name.errorText)
            } else {
                ui.nameLayout.setError(null)
            }

            val patronymic = validation.patronymic
            if (patronymic is AddingDriverViewModel.ValidationState.Error) {
                if (patronymic.isFocus == true) {
                    showSoftKeyboard(
                        ui.patronymicLayout.inputEdit,
                        ui.patronymicLayout
                    )
                }
                ui.patronymicLayout.setError(patronymic.errorText)
            } else {
                ui.patronymicLayout.setError(null)
            }

            val phoneNumber = validation.phoneNumber
            if (phoneNumber is AddingDriverViewModel.ValidationState.Error) {
                if (phoneNumber.isFocus == true) {
                    showSoftKeyboard(
                        ui.phoneLayout.inputEdit,
                        ui.phoneLayout
                    )
                }
                ui.phoneLayout.setError(phoneNumber.errorText)
            } else {
                ui.phoneLayout.setError(null)
            }

            val passportSeries = validation.passportSeries
            if (passportSeries is AddingDriverViewModel.ValidationState.Error) {
                if (passportSeries.isFocus == true) {
                    showSoftKeyboard(
                        ui.seriesLayout.inputEdit,
                        ui.seriesLayout
                    )
                }
                ui.seriesLayout.setError(passportSeries.errorText)
            } else {
                ui.seriesLayout.setError(null)
            }

            val passportNumber = validation.passportNumber
            if (passportNumber is AddingDriverViewModel.ValidationState.Error) {
                if (passportNumber.isFocus == true) {
                    showSoftKeyboard(
                        ui.numberLayout.inputEdit,
                        ui.numberLayout
                    )
                }
                ui.numberLayout.setError(passportNumber.errorText)
            } else {
                ui.numberLayout.setError(null)
            }
        }
    }

    /**
     * The lookup by tag blocks a second copy of the bottom sheet when the icon or arrow is tapped
     * again while it is open. In the select listener, setSelectedCountryState must run before
     * setCountry: it detaches every mask and clears the text, and then setCountry attaches exactly
     * one mask. Reversing the order would detach the mask that was just added.
     */
    private fun openSelectCountyDialog(selectCode: AppCompatImageView) {
        parentFragmentManager.let {
            if (parentFragmentManager.findFragmentByTag(SelectCountryCodeDialog.TAG) == null) {
                val bottomSheet = SelectCountryCodeDialog.newInstance(true).apply {
                    this.isCancelable = true
                    onSelectListener = { item ->
                        selectCode.setImageResource(item.countryFlags)
                        setSelectedCountryState(item)
                        this@AddingDriverFragment.viewModel.setCountryType(item)
                        setCountry(item.typeAddingDriver)
                        this.dismiss()
                    }
                }
                bottomSheet.show(parentFragmentManager, SelectCountryCodeDialog.TAG)
            }
        }
    }

    /**
     * Russia shows the separate series and number fields and the passport caption. Any other
     * country shows the single passportLayout field instead. The phone text is cleared only after
     * the masks are detached, so no mask reformats the empty text.
     */
    fun setSelectedCountryState(item: CountryModel) {
        ui.seriesLayout.isVisible =
            item.typeAddingDriver == CountryAddingDriverTypeModel.RU
        ui.numberLayout.isVisible =
            item.typeAddingDriver == CountryAddingDriverTypeModel.RU
        ui.passportLayout.isVisible =
            item.typeAddingDriver != CountryAddingDriverTypeModel.RU
        ui.passportText.isVisible =
            item.typeAddingDriver == CountryAddingDriverTypeModel.RU
        ui.phoneLayout.inputEdit.removeTextChangedListener(ruPhoneMask)
        ui.phoneLayout.inputEdit.removeTextChangedListener(kzPhoneMask)
        ui.phoneLayout.inputEdit.removeTextChangedListener(byPhoneMask)
        ui.phoneLayout.inputEdit.setText("")
    }

    /**
     * A null item falls into the else branch together with RU, giving the "+7 |" prefix and the
     * 13-character limit. Kazakhstan gets the same prefix with its own mask, and Belarus gets
     * "+375 |" with a 12-character limit. Assigning filters replaces the whole array, so the limit
     * from the previous country does not add up with the new one.
     */
    fun setCountry(item: CountryAddingDriverTypeModel?) {
        when (item) {
            CountryAddingDriverTypeModel.KZ -> {
                ui.phoneLayout.inputEdit.addTextChangedListener(kzPhoneMask)
                ui.phoneLayout.textInputLayout.prefixText = "+7 |"
                ui.phoneLayout.inputEdit.filters = arrayOf(
                    InputFilter.LengthFilter(kzPhoneMask.mask.length),
                )
            }

            CountryAddingDriverTypeModel.BY -> {
                ui.phoneLayout.inputEdit.addTextChangedListener(byPhoneMask)
                ui.phoneLayout.textInputLayout.prefixText = "+375 |"
                ui.phoneLayout.inputEdit.filters = arrayOf(
                    InputFilter.LengthFilter(byPhoneMask.mask.length),
                )
            }

            else -> {
                ui.phoneLayout.inputEdit.addTextChangedListener(ruPhoneMask)
                ui.phoneLayout.textInputLayout.prefixText = "+7 |"
                ui.phoneLayout.inputEdit.filters = arrayOf(
                    InputFilter.LengthFilter(ruPhoneMask.mask.length),
                )
            }
        }
    }

    /**
     * Calling requestChildFocus on the parent marks the layout as the focused child, so a
     * scrolling parent can move it into view. The keyboard is requested only when the edit view
     * actually accepts focus; otherwise nothing is shown.
     */
    private fun showSoftKeyboard(view: View, layout: View) {
        layout.parent.requestChildFocus(layout, layout)
        if (view.requestFocus()) {
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)
            (imm as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * Focus listeners report a field's text to the view model only when focus leaves the field.
     * The text watchers clear that field's error on every edit, so a stale message disappears as
     * soon as the user types.
     */
    private fun initListeners() {
        ui.nameLayout.setFocusChangeListener { hasFocus ->
            if (hasFocus.not()) {
                // text may be null, and the null is passed on unchanged for the view model to
                // handle.
                viewModel.focusChanged(
                    ui.nameLayout.inputEdit.text?.toString(),
                    FieldName.ErrorName
                )
            }
        }
        ui.surnameLayout.setFocusChangeListener { hasFocus ->
            if (hasFocus.not()) {
                viewModel.focusChanged(
                    ui.surnameLayout.inputEdit.text?.toString(),
                    FieldName.ErrorSuname
                )
            }
        }

        ui.patronymicLayout.setFocusChangeListener { hasFocus ->
            if (hasFocus.not()) {
                viewModel.focusChanged(
                    ui.patronymicLayout.inputEdit.text?.toString(),
                    FieldName.ErrorPAtronymic
                )
            }
        }

        ui.phoneLayout.setFocusChangeListener { hasFocus ->
            if (hasFocus.not()) {
                viewModel.focusChanged(
                    ui.phoneLayout.inputEdit.text?.toString(),
                    FieldName.ErrorNumber
                )
            }
        }

        ui.seriesLayout.setFocusChangeListener { hasFocus ->
            if (hasFocus.not()) {
                viewModel.focusChanged(
                    ui.seriesLayout.inputEdit.text?.toString(),
                    FieldName.ErrorPassportSeries
                )
            }
        }

        ui.numberLayout.setFocusChangeListener { hasFocus ->
            if (hasFocus.not()) {
                viewModel.focusChanged(
                    ui.numberLayout.inputEdit.text?.toString(),
                    FieldName.ErrorPassportNumber
                )
            }
        }

        // Only onTextChanged does work here. Programmatic changes such as setText from the phone
        // span or the country reset clear the error as well.
        ui.nameLayout.inputEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                ui.nameLayout.setError(null)
            }

            override fun afterTextChanged(s: Editable?) {}

        })
        ui.surnameLayout.inputEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                ui.surnameLayout.setError(null)
            }

            override fun afterTextChanged(s: Editable?) {}

        })
        ui.patronymicLayout.inputEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                ui.patronymicLayout.setError(null)
            }

            override fun afterTextChanged(s: Editable?) {}

        })
        ui.phoneLayout.inputEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                ui.phoneLayout.setError(null)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        ui.seriesLayout.inputEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                ui.seriesLayout.setError(null)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        ui.numberLayout.inputEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                ui.numberLayout.setError(null)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Name fields are trimmed, but phone and passport values are sent raw, mask characters
        // included. All passport fields are passed even when hidden for the chosen country, so the
        // view model receives both the RU series and number and the single passport value.
        ui.checkPhoneBtn.setOnClickListener {
            viewModel.addDriver(
                ui.nameLayout.inputEdit.text?.toString()?.trim(),
                ui.surnameLayout.inputEdit.text?.toString()?.trim(),
                ui.patronymicLayout.inputEdit.text?.toString()?.trim(),
                ui.phoneLayout.inputEdit.text?.toString(),
                ui.seriesLayout.inputEdit.text?.toString(),
                ui.numberLayout.inputEdit.text?.toString(),
                ui.passportLayout.inputEdit.text?.toString()
            )
        }

        ui.back.setOnClickListener { activity?.onBackPressed() }

        // The flag icon and the arrow open the same dialog, and both pass the flag view so the
        // listener can swap its image.
        ui.selectCountryCode.setDelayClickListener {
            openSelectCountyDialog(ui.selectCountryCode)
        }
        ui.selectCountryArrow.setDelayClickListener {
            openSelectCountyDialog(ui.selectCountryCode)
        }
    }

    /**
     * Colors characters 0 through count minus one with labelPrimary. For example, count 4 on "912
     * 345" colors "912 ". With SPAN_EXCLUSIVE_EXCLUSIVE, text typed at either end of that range
     * does not take the color.
     */
    private fun phoneSpannable(state: NumberPhoneUIState.PhoneSpanFormat): Spannable =
        SpannableString(state.numberFormat).apply {
            setSpan(
                ForegroundColorSpan(
                    ResourcesCompat.getColor(
                        resources, R.color.labelPrimary, null
                    )
                ), 0, state.count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }


    /**
     * Hides the status bar shown in initViews, so leaving this screen does not keep the status bar
     * visible.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as StatusBarListener).hideStatusBar()
    }
}
