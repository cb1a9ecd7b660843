/*
 * A bottom sheet dialog lets the user edit a car number and car mark, then passes them to a
 * caller's callback. The starting CarInfo comes in as a parcelable argument from newInstance and
 * is read lazily. When the dialog shows, it expands the sheet. onViewCreated runs setupUI, which
 * picks a branch from the view model's country type: RU gets a prefilled number with auto-spacing
 * and input filters, AM gets a plain ASCII field, and other types leave the number untouched. The
 * confirm click validates and converts an RU number before invoking onConfirmButtonListener,
 * passes an AM number as typed, and does nothing for other types.
 */
package ru.wb.go.ui.courierwarehouses.changecarnumber

import android.app.Dialog
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.core.widget.doOnTextChanged
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.R
import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.domain.utils.CarInfo
import ru.wb.go.core.utils.extensions.getValue
import ru.wb.go.core.utils.extensions.removeWhiteSpaces
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.formatter.carnumber.RussianInputFilter
import ru.wb.go.core.utils.formatter.carnumber.isCarNumberInEnglish
import ru.wb.go.core.utils.formatter.carnumber.isRussianCarNumberValid
import ru.wb.go.core.utils.formatter.carnumber.numberToEnglishSymbols
import ru.wb.go.databinding.CarNumberFragmentBinding

class ChangeCarNumberFragment :
    BottomSheetDialogFragment(R.layout.car_number_fragment) {

    /**
     * Called on a valid confirm. The dialog never dismisses itself on confirm, so the caller
     * closes it if needed. If this is null, confirm has no visible effect.
     */
    var onConfirmButtonListener: ((CarInfo) -> Unit)? = null

    private val binding by viewBinding(CarNumberFragmentBinding::bind)

    private val viewModel: ChangeCarNumberViewModel by viewModel()

    /**
     * Resolved on first access, after arguments are set. API 33 and later use the typed
     * getParcelable overload. A missing argument falls back to a default CarInfo, so later code
     * reads its fields without null checks.
     */
    val carInfo by lazy {
        val carInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(OLD_NUMBER_KEY, CarInfo::class.java)
        } else {
            arguments?.getParcelable<CarInfo>(OLD_NUMBER_KEY)
        }
        carInfo ?: CarInfo("", "", 0)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet container only exists once the dialog is shown, so it is looked up here. If it
        // is not found, the sheet keeps its default state and background.
        dialog.setOnShowListener { di ->
            val d = di as BottomSheetDialog
            val bottomSheet =
                d.findViewById<FrameLayout>(ru.wb.go.R.id.design_bottom_sheet)
                    ?: return@setOnShowListener
            val bottomSheetBehavior: BottomSheetBehavior<FrameLayout> =
                BottomSheetBehavior.from(bottomSheet)
            // Makes the container transparent so only the layout's own background is drawn.
            bottomSheet.setBackgroundResource(android.R.color.transparent)
            expandBottomSheet(bottomSheetBehavior)
        }

        return dialog
    }

    private fun showFullScreenBottomSheet(bottomSheet: FrameLayout) {
        val layoutParams: ViewGroup.LayoutParams = bottomSheet.layoutParams
        layoutParams.height =
            Resources.getSystem().displayMetrics.heightPixels // Set the height to full screen
        bottomSheet.layoutParams = layoutParams
    }

    private fun expandBottomSheet(bottomSheetBehavior: BottomSheetBehavior<FrameLayout>) {
        // Expand the bottom sheet to full height
        bottomSheetBehavior.skipCollapsed = true
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    /**
     * Returns the mark field's watcher; onViewCreated ignores it.
     */
    private fun setupUI(): TextWatcher {
        when (viewModel.countryType()) {
            CountryTypeModel.RU -> {
                if (carInfo.carNumber.isNotEmpty()) {
                    // A stored number rejected by isCarNumberInEnglish is shown as-is with an
                    // error. Otherwise it is converted with getRussianNumber and uppercased before
                    // spacing.
                    if (!isCarNumberInEnglish(carInfo.carNumber)) {
                        binding.carNumberLayout.setError(getString(R.string.incorrect_field_error))
                        binding.carNumberLayout.inputEdit.setText(formattedCarNumber(carInfo.carNumber))
                    } else {
                        binding.carNumberLayout.inputEdit.setText(formattedCarNumber(carInfo.getRussianNumber().uppercase()))
                    }
                }

                binding.carNumberLayout.inputEdit.addTextChangedListener(object : TextWatcher {
                    // Positions in the space-free text that get a leading space. For example,
                    // "A123BC77" becomes "A 123 BC 77", which is 11 characters and matches the
                    // length check in validateCarNumber.
                    private val spaceIndices = intArrayOf(1, 4, 6)
                    // Set when more characters are replaced than inserted. Deletions then skip
                    // reformatting, so the user can remove a space without it reappearing.
                    private var isDeleting = false
                    private var isFormatting = false

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                        // Check if the user is deleting characters
                        isDeleting = count > after
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        binding.carNumberLayout.inputEdit.error = null
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Check if the user is not currently deleting and not in the middle of formatting
                        if (!isFormatting && !isDeleting) {
                            // setText below fires this watcher again, and this flag stops that
                            // nested call from reformatting in a loop.
                            isFormatting = true

                            // Format the input text with spaces at the specified indices
                            val formattedText = s.toString().filterNot { it.isWhitespace() }.chunked(1)
                                .mapIndexed { index, char ->
                                    if (index in spaceIndices) " $char" else char
                                }
                                .joinToString("")

                            try {
                                binding.carNumberLayout.inputEdit.setText(formattedText)
                                // setText moves the cursor to the start, so it is put back at the
                                // end. If this throws, the text is set again and the field is
                                // flagged as incorrect.
                                binding.carNumberLayout.inputEdit.setSelection(formattedText.length)
                            } catch (e: Exception) {
                                binding.carNumberLayout.inputEdit.setText(formattedText)
                                binding.carNumberLayout.setError(getString(R.string.incorrect_field_error))
                            } finally {
                                isFormatting = false
                            }
                        }
                    }
                })

                // These filters are added after the prefill, so only text typed afterwards passes
                // through them.
                binding.carNumberLayout.inputEdit.filters += RussianInputFilter()
                binding.carNumberLayout.inputEdit.filters += InputFilter.AllCaps()
            }

            CountryTypeModel.AM -> {
                binding.carNumberLayout.inputEdit.apply {
                    // Replaces all imeOptions with a request for an ASCII-capable keyboard.
                    imeOptions = EditorInfo.IME_FLAG_FORCE_ASCII
                    setText(carInfo.carNumber.uppercase())
                }
            }

            else -> {}
        }
        binding.carMarkLayout.inputEdit.setText(carInfo.carMark)
        initListeners()
        // Any edit to the mark clears its earlier error.
        return binding.carMarkLayout.inputEdit.doOnTextChanged { _, _, _, _ ->
            binding.carMarkLayout.setError(null)
        }


    }

    /**
     * Splits the number into groups of 1, 3, 2 and the rest, so "a123bc77" becomes "a 123 bc 77".
     * Input of 5 or fewer characters, such as "a12", makes number[0] or slice throw, and the
     * number is returned unchanged.
     */
    private fun formattedCarNumber(number: String): String {
        return try {
            number[0].toString() + " " + number.slice(1..3) + " " + number.slice(4..5) + " " + number.slice(
                6..<number.length
            )
        } catch (error: Exception) {
            number
        }
    }

    private fun initListeners() {
        binding.cancelButton.setOnClickListener {
            dismiss()
        }

        binding.agreeButton.setDelayClickListener {
            val carMark = binding.carMarkLayout.inputEdit.getValue()
            when (viewModel.countryType()) {
                CountryTypeModel.RU -> {
                    // Read with its spaces still in place, so the length check counts them.
                    // Because && short-circuits, the mark is only validated once the number
                    // passes, and both errors never appear together.
                    val lowerCaseCarNumber = binding.carNumberLayout.inputEdit.getValue()
                    if (validateCarNumber(lowerCaseCarNumber) && validateCarMark(carMark)) {
                        // The stored number has its spaces removed, is lowercased and goes through
                        // numberToEnglishSymbols. volumeML is copied unchanged from the incoming
                        // CarInfo.
                        onConfirmButtonListener?.invoke(
                            CarInfo(
                                numberToEnglishSymbols(
                                    binding.carNumberLayout.inputEdit
                                        .getValue()
                                        .removeWhiteSpaces()
                                        .lowercase()
                                ),
                                carMark,
                                carInfo.volumeML
                            )
                        )
                    }
                }

                // AM input skips validation and keeps its original case. Only whitespace is
                // removed.
                CountryTypeModel.AM -> {
                    onConfirmButtonListener?.invoke(
                        CarInfo(
                            binding.carNumberLayout.inputEdit
                                .getValue()
                                .removeWhiteSpaces(),
                            carMark,
                            carInfo.volumeML
                        )
                    )
                }

                else -> {}
            }
        }
    }


    private fun validateCarNumber(carNumber: String): Boolean {
        // An 11-character minimum matches a fully spaced 8-symbol number. Anything shorter gets
        // the empty-field error, not the incorrect-field error.
        if (carNumber.length < 11) {
            binding.carNumberLayout.setError(getString(R.string.empty_field_error))
            return false
        }
        if (!carNumber.isRussianCarNumberValid()) {
            binding.carNumberLayout.setError(getString(R.string.incorrect_field_error))
            return false
        }
        return true
    }

    private fun validateCarMark(carMark: String): Boolean {
        if (carMark.isEmpty()) {
            binding.carMarkLayout.setError(getString(R.string.empty_field_error))
            return false
        }
        return true
    }


    companion object {

        val TAG: String = ChangeCarNumberFragment::class.java.name + ".TAG"

        private const val OLD_NUMBER_KEY = "OLD_NUMBER_KEY"

        /**
         * Stores the CarInfo under OLD_NUMBER_KEY, which is where carInfo reads it back. A
         * fragment built without this gets the default CarInfo.
         */
        fun newInstance(carInfo: CarInfo): ChangeCarNumberFragment = ChangeCarNumberFragment()
            .apply {
                arguments = Bundle().apply {
                    putParcelable(OLD_NUMBER_KEY, carInfo)
                }
            }
    }

}
