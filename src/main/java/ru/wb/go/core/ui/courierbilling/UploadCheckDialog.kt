/*
 * Shows a bottom sheet where the user pastes a check number or link for one transaction. The
 * factory stores the transaction's date, time and amount as string arguments, which the view
 * shows. The typed text's length decides whether sending is enabled, and pressing send passes the
 * trimmed text to the uploadCheck callback set by the host.
 */
package ru.wb.go.core.ui.courierbilling

import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.databinding.UploadCheckDialogBinding
import ru.wb.go.core.utils.extensions.setDelayClickListener

class UploadCheckDialog : BottomSheetDialogFragment(R.layout.upload_check_dialog) {

    override fun getTheme(): Int = R.style.BaseDefaultDialogBottom

    private val binding by viewBinding(UploadCheckDialogBinding::bind)

    /**
     * Read from the arguments on first access, so arguments must be set first, as defaultInstance
     * does; a missing key gives null.
     */
    private val dateT by lazy {
        requireArguments().getString(DATE)
    }

    private val timeT by lazy {
        requireArguments().getString(TIME)
    }

    private val amountT by lazy {
        requireArguments().getString(AMOUNT)
    }

    /**
     * Set by the host after creation. A recreated fragment starts with it null, so sending does
     * nothing unless the host sets it again.
     */
    var uploadCheck: ((String) -> Unit)? = null

    companion object {
        val TAG: String = UploadCheckDialog::class.java.name + ".TAG"

        private const val DATE = "date"
        private const val TIME = "time"
        private const val AMOUNT = "amount"


        fun defaultInstance(item: TransactionItem): UploadCheckDialog {
            return UploadCheckDialog().apply {
                arguments = bundleOf(
                    DATE to item.date,
                    TIME to item.time,
                    AMOUNT to item.amount
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.date.setText(dateT)
        binding.time.setText(timeT)
        binding.amount.setText(amountT)

        // Flag 0 is the legacy HTML mode, and each pair of br tags leaves a blank line between the
        // numbered steps.
        binding.checkDescription.text = Html.fromHtml(
                "1. Необходимо перейти в приложение «Мой налог»" +
                "<br><br>" +
                "2. Выбрать в списке «Последние операции» выплату, которую необходимо загрузить" +
                "<br><br>" +
                "3. В окне с отображением чека скопируйте номер или ссылку на чек" +
                "<br><br>" +
                "4. Вставьте номер или ссылку на чек в поле ввода ссылки",
                0)

        binding.closeBtn.setDelayClickListener { dismiss() }

        binding.url.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Length is counted before trimming, so spaces count: 9 characters enable sending,
                // 8 keep it disabled, and null text disables it.
                val isEnabled = text?.let {
                    text.length > 8
                } ?: false

                binding.sendBtn.isEnabled = isEnabled
            }
        })

        binding.sendBtn.setDelayClickListener {
            val url = binding.url.text.toString().trim()
            // The dialog stays open after sending; only the close button dismisses it here.
            uploadCheck?.invoke(url)
        }
    }
}
