/*
 * Shows a bottom-sheet dialog where the user picks one delivery type from radio options and passes
 * the chosen code to a callback set by the caller. newInstance stores the preselected code and
 * four enable flags as arguments, and onViewCreated reads them through initUI. initUI hides
 * disabled options, attaches the click handlers and checks the radio that matches the preselected
 * code. Each radio click stores its code in selectedDeliveryType and enables the agree button. The
 * agree handler only invokes onConfirmButtonListener; only the cancel button calls dismiss.
 */
package ru.wb.go.ui.courierwarehouses.dialog

import android.os.Bundle
import android.util.Log
import android.view.View
import org.koin.android.ext.android.inject
import ru.wb.go.R
import ru.wb.go.core.domain.remoteconfig.RemoteConfigInteractor
import ru.wb.go.core.ui.base.mvvm.BaseBottomSheetDialog
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.databinding.TaskTypeVoteBinding

class DeliveryTypeVoteFragment : BaseBottomSheetDialog<TaskTypeVoteBinding>(TaskTypeVoteBinding::inflate) {

    private val remoteConfigInteractor: RemoteConfigInteractor by inject()
    override val isCanCloseDragDown: Boolean = true
    /**
     * Set from the preselected code in initUI or by a radio click. Reading it before either
     * happens throws UninitializedPropertyAccessException.
     */
    lateinit var selectedDeliveryType: String
    /**
     * Assigned by the caller after newInstance. While it is null, the agree button does nothing.
     */
    var onConfirmButtonListener: ((deliveryType: String) -> Unit)? = null

    override fun getTheme() = R.style.BaseDefaultDialogBottom

    companion object {
        /**
         * Tag built from the class name plus ".TAG".
         */
        val TAG = DeliveryTypeVoteFragment::class.java.name + ".TAG"
        private const val DELIVERY_TYPE_KEY = "DELIVERY_TYPE_KEY"
        private const val KBT_ENABLED = "KBT_ENABLED"
        private const val MGT_ENABLED = "MGT_ENABLED"
        private const val MS_ENABLED = "MS_ENABLED"
        private const val BOX_ENABLED = "BOX_ENABLED"

        fun newInstance(
            deliveryType: String,
            isKBTEnabled: Boolean,
            isMGTEnabled: Boolean,
            isMSEnabled: Boolean,
            isBoxEnabled: Boolean,
        ): DeliveryTypeVoteFragment {
            val bundle = Bundle()
            bundle.putString(DELIVERY_TYPE_KEY, deliveryType)
            bundle.putBoolean(KBT_ENABLED, isKBTEnabled)
            bundle.putBoolean(MGT_ENABLED, isMGTEnabled)
            bundle.putBoolean(MS_ENABLED, isMSEnabled)
            bundle.putBoolean(BOX_ENABLED, isBoxEnabled)
            return DeliveryTypeVoteFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        // Stops the dialog from being cancelled by the back press or by taps outside it.
        dialog?.setCancelable(false)
    }

    private fun initUI() {
        val deliveryType = requireArguments().getString(DELIVERY_TYPE_KEY)
        setVisibilities(
            requireArguments().getBoolean(KBT_ENABLED),
            requireArguments().getBoolean(MGT_ENABLED),
            requireArguments().getBoolean(MS_ENABLED),
            requireArguments().getBoolean(BOX_ENABLED),
        )
        // Handlers are attached only when the argument is present. A null code leaves every button
        // without a click handler.
        deliveryType?.let { initListeners(it) }
        if (deliveryType?.isNotEmpty() == true) {
            ui.cancelButton.isEnabled = true
            // Only the four codes the radios produce enable confirming. For example, "kbt" enables
            // agree and checks typeKbtRadio. Any other non-empty code keeps agree disabled and
            // checks no radio, yet selectedDeliveryType still holds it.
            ui.agreeButton.isEnabled = deliveryType == "MGTM" || deliveryType == "box" || deliveryType == "kbt" || deliveryType == "SKBT"
            selectedDeliveryType = deliveryType
            // The mapping from radio to code here must match the codes the radio handlers in
            // initListeners assign.
            when (deliveryType) {
                "MGTM" -> ui.typeMSRadio.isChecked = true
                "SKBT" -> ui.typeMGTRadio.isChecked = true
                "kbt" -> ui.typeKbtRadio.isChecked = true
                "box" -> ui.typeBoxRadio.isChecked = true
            }
        }
    }

    private fun initListeners(deliveryType: String) {
        ui.agreeButton.setDelayClickListener {
            onConfirmButtonListener?.invoke(selectedDeliveryType)
        }
        ui.cancelButton.setDelayClickListener { dismiss() }
        ui.typeBoxRadio.setDelayClickListener {
            Log.d("MSG", deliveryType)
            ui.agreeButton.isEnabled = true
            selectedDeliveryType = "box"
        }
        ui.typeKbtRadio.setDelayClickListener {
            ui.agreeButton.isEnabled = true
            selectedDeliveryType = "kbt"
        }
        ui.typeMGTRadio.setDelayClickListener {
            ui.agreeButton.isEnabled = true
            // typeMGTRadio stores "SKBT" and typeMSRadio stores "MGTM", the same pairs that initUI
            // uses to check a radio.
            selectedDeliveryType = "SKBT"
        }
        ui.typeMSRadio.setDelayClickListener {
            ui.agreeButton.isEnabled = true
            selectedDeliveryType = "MGTM"
        }
    }

    private fun setVisibilities(
        isKBTEnabled: Boolean,
        isMGTEnabled: Boolean,
        isMSEnabled: Boolean,
        isBoxEnabled: Boolean,
    ) {
        ui.typeKbtRadio.visibility = if (isKBTEnabled) View.VISIBLE else View.GONE
        ui.kbtHint.visibility = if (isKBTEnabled) View.VISIBLE else View.GONE
        ui.kbtSpace.visibility = if (isKBTEnabled) View.VISIBLE else View.GONE
        // The MGT option needs both the remote config flag and the argument flag. If the argument
        // is true but the remote flag is false, the option is GONE.
        ui.typeMGTRadio.visibility =
            if (remoteConfigInteractor.isMGTEnabled() && isMGTEnabled) View.VISIBLE else View.GONE
        ui.mgtSpace.visibility =
            if (remoteConfigInteractor.isMGTEnabled() && isMGTEnabled) View.VISIBLE else View.GONE
        ui.typeMSRadio.visibility = if (isMSEnabled) View.VISIBLE else View.GONE
        ui.msHint.visibility = if (isMSEnabled) View.VISIBLE else View.GONE
        ui.typeBoxRadio.visibility = if (isBoxEnabled) View.VISIBLE else View.GONE
        ui.boxSpace.visibility = if (isBoxEnabled) View.VISIBLE else View.GONE
    }

}
