/*
 * Shows a bottom sheet for calling a client, configured entirely from the arguments bundle that
 * defaultInstance fills. onViewCreated formats the phone number. For a Russian number it shows the
 * addresses and either goes straight to the manual-call layout, when the previous connection
 * failed, or asks the remote repository to place an automatic call. After a successful request, a
 * progress animation runs for about 15 seconds and then onSuccess fires, deferred through lastCall
 * to onResume if the fragment is paused. Any other number gets a chat button that opens Telegram
 * instead.
 */
package ru.wb.go.core.ui

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import ru.wb.go.core.domain.network.AppRemoteRepository
import ru.wb.go.core.ui.base.customview.ProgressBarAnimation
import ru.wb.go.core.ui.databinding.CustomClientCallDialogBinding
import ru.wb.go.core.ui.support.TelegramIntent
import ru.wb.go.core.utils.formatter.PhoneUtilsUniversal
import ru.wb.go.core.utils.preventDoubleClick

class CallClientDialog : BottomSheetDialogFragment(R.layout.custom_client_call_dialog) {
    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    /**
     * onCall runs when the call button is pressed for a Russian number, and onSuccess runs after
     * the automatic-call wait. Both are plain fields outside the bundle, so a recreated fragment
     * has them null until the caller sets them again.
     */
    var onCall: (() -> Unit)? = null
    var onSuccess: (() -> Unit)? = null
    @OptIn(KoinInternalApi::class)
    private val apiService: AppRemoteRepository by lazy {
        getKoinScope().get()
    }
    private val ui: CustomClientCallDialogBinding by viewBinding(CustomClientCallDialogBinding::bind)
    private val phone: String? by lazy {
        requireArguments().getString(PHONE)
    }
    private val userUid: String? by lazy {
        requireArguments().getString(USER_UID)
    }
    /**
     * Bundle.getLong yields 0 when the key is absent.
     */
    private val taskId: Long by lazy {
        requireArguments().getLong(ORDER_ID)
    }
    private val address: String? by lazy {
        requireArguments().getString(ADDRESS)
    }
    private val connectFail: Boolean by lazy {
        requireArguments().getBoolean(FAIL)
    }
    private val addressVisible: Boolean by lazy {
        requireArguments().getBoolean(ADDRESS_VISIBLE)
    }
    /**
     * Holds onSuccess when the wait ends while the fragment is paused; onResume takes it, clears
     * it and runs it.
     */
    private var lastCall: (() -> Unit)? = null
    private var isResumed = false
    private val progress: ProgressBar by lazy {
        requireView().findViewById<ProgressBar>(R.id.progressCall)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Finds the sheet view inside the dialog window so swipe-hiding can be disabled along with
        // cancelability, leaving the cancel button as the way to close.
        val bottomSheetDialog = dialog!!
        val bottomSheet = bottomSheetDialog.window!!.decorView.findViewById<View>(
            R.id.design_bottom_sheet
        )
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.isHideable = false
        dialog?.setCancelable(false)

        ui.cancelButton.setOnClickListener {
            preventDoubleClick(it)
            this.dismiss()
        }
        val universal = PhoneUtilsUniversal.getUniversalFormattedPhone(phone.orEmpty())
        // Only a Russia result enables calling; every other result falls through to the chat
        // fallback.
        if (universal is PhoneUtilsUniversal.Country.Russia) {
            val phoneR = universal.formattedPhone
            ui.phone.text = phoneR
            ui.clientAddress.visibility = if (addressVisible) View.VISIBLE else View.GONE
            ui.clientAddress.text = address.orEmpty()
            ui.clientAddress2.visibility = if (addressVisible) View.VISIBLE else View.GONE
            ui.clientAddress2.text = address.orEmpty()

            ui.callButton.setOnClickListener {
                preventDoubleClick(it)
                onCall?.invoke()
            }
            // A prior connection failure skips the automatic call and shows the manual-call layout
            // directly.
            if (connectFail) {
                ui.checkLayout.visibility = View.GONE
                ui.outLayout.visibility = View.VISIBLE
            } else {
                autoCallClient()
            }
        } else {
            ui.autoLayout.visibility = View.GONE
            ui.checkLayout.visibility = View.GONE
            ui.outLayout.visibility = View.VISIBLE
            ui.phone.setText(R.string.unable_to_make_a_call)
            ui.clientAddress.setText(R.string.the_phone_is_not_russian)
            ui.callButton.setText(R.string.chat_title)
            ui.callButton.setOnClickListener {
                preventDoubleClick(it)
                startActivity(TelegramIntent.telegramRunByLink())
            }
        }
    }

    /**
     * Placing the request in lifecycleScope ties it to the fragment, so destroying the fragment
     * cancels it. On failure, including a missing userUid, which throws inside the try, outLayout
     * is shown and the wait and onSuccess are skipped.
     */
    private fun autoCallClient() {
        lifecycleScope.launch {
            try {
                apiService.autoCallClient(taskId, userUid!!)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ui.outLayout.visibility = View.VISIBLE
                return@launch
            } finally {
                // The check-state layout is hidden after both success and failure, but not after
                // cancellation, when the view may already be gone.
                if (isActive) ui.checkLayout.visibility = View.GONE
            }
            ui.autoLayout.visibility = View.VISIBLE
            val anim = ProgressBarAnimation(progress, 0f, 100f)
            // The animation is set 500 ms longer than the delay below and is cancelled when the
            // delay ends.
            anim.duration = 15500
            progress.progress = 0
            progress.startAnimation(anim)
            delay(15 * 1000)
            anim.cancel()
            // lifecycleScope keeps running while paused, so the wait can finish in the background;
            // the callback is then held until onResume rather than run immediately.
            if (!isResumed)
                lastCall = onSuccess
            else onSuccess?.invoke()
        }
    }


    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        val pending = lastCall
        // Clearing before invoking makes a pending callback run at most once.
        lastCall = null
        pending?.invoke()
    }

    companion object {
        const val ADDRESS_VISIBLE = "address_visible"
        const val ADDRESS = "address"
        const val PHONE = "phone"
        const val FAIL = "fail"
        const val USER_UID = "user_uid"
        const val ORDER_ID = "order_id"
        val TAG = CallClientDialog::class.java.name + ".TAG"
        /**
         * Every value goes into the arguments bundle so it survives fragment recreation;
         * isKbtClientAddressVisible drives the visibility of both address views.
         */
        fun defaultInstance(
            phone: String,
            userUid: String,
            orderId: Long,
            clientAddress: String,
            fail: Boolean,
            isKbtClientAddressVisible: Boolean = true
        ): CallClientDialog = CallClientDialog().apply {
            arguments = bundleOf(
                PHONE to phone,
                USER_UID to userUid,
                ORDER_ID to orderId,
                ADDRESS to clientAddress,
                FAIL to fail,
                ADDRESS_VISIBLE to isKbtClientAddressVisible,
            )
        }
    }
}
