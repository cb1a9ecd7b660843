/*
 * Shows a bottom-sheet editor for a car number and car mark. The starting CarInfo comes from the
 * fragment arguments, and the car number field is set up differently for each country type the
 * view model reports. For RU, a TextWatcher groups the typed characters with spaces and input
 * filters limit what can be entered; on confirm, both fields are validated and the number is
 * converted before it is handed to the caller. For AM, the number is passed on with whitespace
 * removed and without validation. Results and cancellation reach the caller only through the two
 * nullable listener fields.
 */
package ru.wb.go.feature.kbtshifts.ui.changecarnumber

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.widget.doOnTextChanged
import com.example.kbtshifts.R
import com.example.kbtshifts.databinding.ShiftCarNumberFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.domain.utils.CarInfo
import ru.wb.go.core.ui.base.mvvm.BaseBottomSheetDialog
import ru.wb.go.core.utils.extensions.removeWhiteSpaces
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.formatter.carnumber.RussianInputFilter
import ru.wb.go.core.utils.formatter.carnumber.isCarNumberInEnglish
import ru.wb.go.core.utils.formatter.carnumber.isRussianCarNumberValid
import ru.wb.go.core.utils.formatter.carnumber.numberToEnglishSymbols

class ShiftCarNumberFragment : BaseBottomSheetDialog<ShiftCarNumberFragmentBinding>(ShiftCarNumberFragmentBinding::inflate) {

    override val isCanCloseDragDown: Boolean = true

    private val viewModel: ShiftCarNumberViewModel by viewModel()
    /**
     * Falls back to an empty CarInfo with volume 0 when there are no arguments or the parcel is
     * missing, so later reads of carNumber and carMark never see null.
     */
    val carInfo: CarInfo by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(CAR_NUMBER_KEY_PARAM, CarInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(CAR_NUMBER_KEY_PARAM)
            }
        } ?: CarInfo("", "", 0)
    }

    /**
     * Set by the caller after newInstance; each is invoked with a safe call, so leaving one unset
     * makes that button do nothing beyond its other effects.
     */
    var onCancelListener: (() -> Unit)? = null
    var onConfirmButtonListener: ((CarInfo) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setOpenedHeight(false)

        setupUI()
    }

    private fun setupUI() = with(ui) {
        // Only RU and AM get number handling; for any other country the number field stays empty
        // while the mark is still filled.
        when (viewModel.countryType()) {
            CountryTypeModel.RU -> {
                if (carInfo.carNumber.isNotEmpty()) {
                    // A stored number that fails isCarNumberInEnglish is shown as-is, grouped, and
                    // flagged as incorrect; otherwise it is converted with getRussianNumber and
                    // uppercased before grouping.
                    if (!isCarNumberInEnglish(carInfo.carNumber)) {
                        carNumberLayout.setError(getString(R.string.incorrect_field_error))
                        carNumberLayout.inputEdit.setText(
                            formattedCarNumber(carInfo.carNumber),
                        )
                    } else {
                        carNumberLayout.inputEdit.setText(formattedCarNumber(carInfo.getRussianNumber().uppercase()))
                    }
                }
                carNumberLayout.inputEdit.addTextChangedListener(object : TextWatcher {

                    // isDeleting is set whenever the edit removes more characters than it inserts,
                    // so backspacing never triggers regrouping.
                    private var isDeleting = false
                    // Guards against reentry, because the setText inside afterTextChanged fires
                    // this same watcher again.
                    private var isFormatting = false
                    // Positions before which a space is inserted while typing
                    private val spaceIndices = intArrayOf(1, 4, 6)
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        isDeleting = count > after
                    }
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        carNumberLayout.inputEdit.error = null
                    }
                    override fun afterTextChanged(s: Editable?) {
                        if (!isFormatting && !isDeleting) {
                            isFormatting = true

                            // Strips all whitespace, then puts a space before the characters at
                            // indices 1, 4 and 6; for example "A123BC45" becomes "A 123 BC 45",
                            // which is 11 characters.
                            val structuredPart = s.toString()
                                .filterNot { it.isWhitespace() }
                                .chunked(1)
                                .mapIndexed { index, char ->
                                    if (index in spaceIndices) " $char" else char
                                }
                                .joinToString("")
                            try {
                                carNumberLayout.inputEdit.setText(structuredPart)
                                // Moves the cursor to the end, since setText would otherwise leave
                                // it at the start.
                                carNumberLayout.inputEdit.setSelection(structuredPart.length)
                            } catch (e: Exception) {
                                carNumberLayout.inputEdit.setText(structuredPart)
                                carNumberLayout.setError(getString(R.string.incorrect_field_error))
                            } finally {
                                // Always cleared, even when setText or setSelection throws, so
                                // later edits are still regrouped.
                                isFormatting = false
                            }
                        }
                    }
                })
                // The filters are appended after any existing ones rather than replacing them.
                carNumberLayout.inputEdit.filters += RussianInputFilter()
                carNumberLayout.inputEdit.filters += InputFilter.AllCaps()
            }
            CountryTypeModel.AM -> {
                carNumberLayout.inputEdit.imeOptions = EditorInfo.IME_FLAG_FORCE_ASCII
                carNumberLayout.inputEdit.setText(carInfo.carNumber.uppercase())
            }
            else -> {}
        }
        carMarkLayout.inputEdit.setText(carInfo.carMark)

        initListeners()
        carMarkLayout.inputEdit.doOnTextChanged { _, _, _, _ ->
            carMarkLayout.setError(null)
        }
    }

    /**
     * Splits the number as 1, 3, 2 and the rest; "A123BC" gives "A 123 BC " with a trailing space,
     * while numbers shorter than 6 characters make slice throw and are returned unchanged.
     */
    private fun formattedCarNumber(number: String): String = try {
        number[0].toString() +
                " " +
                number.slice(1..3) +
                " " +
                number.slice(4..5) +
                " " +
                number.slice(6 until number.length)
    } catch (ex: Exception) {
        number
    }

    private fun initListeners() = with(ui) {
        cancelButton.setOnClickListener {
            onCancelListener?.invoke()
            this@ShiftCarNumberFragment.dismiss()
        }

        // Neither confirm branch dismisses the sheet; only cancel does. The number and mark are
        // sent with the volumeML of the starting CarInfo.
        agreeButton.setDelayClickListener {
            val carMark = carMarkLayout.inputEditText
            when (viewModel.countryType()) {
                CountryTypeModel.AM -> {
                    onConfirmButtonListener?.invoke(CarInfo(carNumberLayout.inputEditText.removeWhiteSpaces(), carMark, carInfo.volumeML))
                }
                CountryTypeModel.RU -> {
                    // && short-circuits, so the mark is checked, and its error shown, only after
                    // the number passes.
                    if (carNumberLayout.inputEditText.validateCarNumber() && carMark.validateCarMark()) {
                        // Whitespace is removed and the text lowercased before
                        // numberToEnglishSymbols, so the grouping spaces never reach the result.
                        val carNumberInEnglish = numberToEnglishSymbols(carNumberLayout.inputEditText.removeWhiteSpaces().lowercase())
                        onConfirmButtonListener?.invoke(CarInfo(carNumberInEnglish, carMark, carInfo.volumeML))
                    }
                }
                else -> {}
            }
        }
    }

    private fun String.validateCarNumber(): Boolean {
        // 11 is the length of a fully grouped number such as "A 123 BC 45", so a partly typed
        // number gets the empty-field error rather than the incorrect-field error.
        if (this.length < 11) {
            ui.carNumberLayout.setError(getString(R.string.empty_field_error))
            return false
        }
        if (!this.isRussianCarNumberValid()) {
            ui.carNumberLayout.setError(getString(R.string.incorrect_field_error))
            return false
        }
        return true
    }

    private fun String.validateCarMark():Boolean = if (this.isEmpty()) {
        ui.carMarkLayout.setError(getString(R.string.empty_field_error))
        false
    } else true

    companion object {
        /**
         * Putting carInfo in the arguments Bundle lets the carInfo property read it back when the
         * fragment is recreated.
         */
        fun newInstance(carInfo: CarInfo) = ShiftCarNumberFragment().apply {
            val bundleArguments = Bundle()
            bundleArguments.putParcelable(CAR_NUMBER_KEY_PARAM, carInfo)
            arguments = bundleArguments
        }

        private const val CAR_NUMBER_KEY_PARAM = "CAR_NUMBER_KEY_PARAM"
        val TAG: String = ShiftCarNumberFragment::class.java.name + ".TAG"
    }
}
