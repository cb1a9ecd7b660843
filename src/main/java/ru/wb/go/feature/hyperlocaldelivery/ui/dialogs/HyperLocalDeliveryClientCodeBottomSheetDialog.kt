/*
 * Bottom sheet where the courier enters the client's code: each edit of the input field is passed
 * to the view model, and when the view model's finish-delivery event emits true the dialog
 * navigates to the delivery finish screen. Listeners and observers are set up only after the base
 * class has created the view.
 */
package ru.wb.go.feature.hyperlocaldelivery.ui.dialogs

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.navigation.NavOptions
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.core.ui.base.mvvm.BaseBottomSheetDialog
import ru.wb.go.core.utils.extensions.navigateSafe
import ru.wb.go.feature.hyperlocaldelivery.R
import ru.wb.go.feature.hyperlocaldelivery.databinding.BottomsheetClientCodeBinding

/**
 * Попап, отвечающий за реализацию ввода кода от клиента.
 */
class HyperLocalDeliveryClientCodeBottomSheetDialog :
    BaseBottomSheetDialog<BottomsheetClientCodeBinding>(BottomsheetClientCodeBinding::inflate) {

    companion object {
        val TAG = "HyperLocalDeliveryClientCodeBottomSheetDialog.TAG"

        fun newInstance() = HyperLocalDeliveryClientCodeBottomSheetDialog()
    }

    /**
     * Koin supplies the view model lazily, scoped to this dialog.
     */
    private val viewModel by viewModel<HyperLocalDeliveryClientCodeViewModel>()

    /**
     * закрывать попап, свайпая его вниз
     */
    override val isCanCloseDragDown = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setOpenedHeight(false)

        initView()
        initObservers()
    }

    // region Init
    /**
     * Функция для инициализации вью
     */
    private fun initView() {
        ui.clientStatusCodeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, deletions included, so the view model always gets the
                // whole current text rather than a delta.
                viewModel.onCodeEntered(s.toString())
            }

        })
    }

    /**
     * Функция для инициализации обсерверов
     */
    private fun initObservers() {
        // Bound to viewLifecycleOwner, so events stop arriving once the dialog's view is
        // destroyed.
        viewModel.finishDeliveryEvent.observe(viewLifecycleOwner) {
            // A false value is ignored and the dialog stays open.
            if (it) {
                // An inclusive pop-up-to removes the client status screen and everything above it,
                // so Back from the finish screen does not lead there.
                val navOptions = NavOptions.Builder()
                    .setPopUpTo(
                        R.id.hyperLocalDeliveryClientStatusFragment,
                        true
                    )
                    .build()

                navigateSafe(
                    actionID = R.id.hyperLocalDeliveryClientFinishFragment,
                    options = navOptions
                )
            }
        }
    }
    // endregion
}
