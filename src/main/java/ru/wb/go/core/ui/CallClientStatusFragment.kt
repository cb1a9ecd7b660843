/*
 * Shows a bottom-sheet dialog for choosing a client call status (ok, no call, transfer to a date,
 * reject with a reason, or a connection-error option when auto call is on), preselected from the
 * status passed in its arguments. The radio group keeps `newStatus` current and shows only the
 * inputs that option needs. The agree button then checks those inputs, fills in the chosen date or
 * reason code, and passes the result to `onConfirmButtonListener`. The host sets the callback
 * properties, which run on confirm, cancel, reject selection and destroy.
 */
package ru.wb.go.core.ui

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import org.koin.android.ext.android.inject
import ru.wb.go.core.domain.courierintransit.kbt.model.ClientCode
import ru.wb.go.core.domain.courierintransit.model.ClientStatus
import ru.wb.go.core.domain.models.RejectType
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.ui.base.mvvm.BaseBottomSheetDialog
import ru.wb.go.core.ui.databinding.CustomClientCallStatusDialogBinding
import ru.wb.go.core.utils.extensions.setDelayClickListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CallClientStatusFragment :
    BaseBottomSheetDialog<CustomClientCallStatusDialogBinding>(CustomClientCallStatusDialogBinding::inflate) {

    companion object {
        val TAG = CallClientStatusFragment::class.java.name + ".TAG"
        const val USER_UID = "user"
        const val CALL_STATUS = "CALL_STATUS"
        const val AUTO_CALL = "auto_call"
        const val CLIENT_CODE = "CLIENT_CODE"

        /**
         * Puts all four values into the argument bundle; `clientCode` may be null, and the code
         * check then relies only on the local repository.
         */
        fun defaultInstance(
            userUid: String,
            callStatus: ClientStatus,
            isAuto: Boolean,
            clientCode: ClientCode?
        ): CallClientStatusFragment {
            return CallClientStatusFragment().apply {
                arguments = bundleOf(
                    USER_UID to userUid,
                    AUTO_CALL to isAuto,
                    CLIENT_CODE to clientCode,
                    CALL_STATUS to callStatus
                )
            }
        }
    }

    private val localRepo: CourierLocalRepository by inject()

    /**
     * API 33 and above use the typed `getParcelable`, older versions the deprecated untyped one;
     * the result is null when there are no arguments or no value under the key.
     */
    private val callStatus: ClientStatus? by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable(CALL_STATUS, ClientStatus::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(CALL_STATUS)
            }
        }
    }
    /**
     * `getBoolean` returns false for a missing key, so this is null only when the fragment has no
     * arguments at all.
     */
    private val autoCall: Boolean? by lazy {
        arguments?.getBoolean(AUTO_CALL)
    }
    private val clientCode: ClientCode? by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable(CLIENT_CODE, ClientCode::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(CLIENT_CODE)
            }
        }
    }

    /**
     * Starts as the passed status and is replaced on each radio change; confirm then swaps the
     * empty Transfer/Reject placeholder for one carrying the chosen date or reason code.
     */
    private var newStatus: ClientStatus? = null
    /**
     * Index into `RejectType.values()`, taken from the reject dropdown position; -1 means no
     * reason has been picked in this dialog yet.
     */
    private var rejectId: Int = -1

    /** Функция. Подтверждение выбранного статуса звонка */
    var onConfirmButtonListener: ((ClientStatus) -> Unit)? = null

    /** Функция. Отмена звонка */
    var onRejectButtonListener: (() -> Unit)? = null

    /** Функция. Проверка кода клиента, вызывается при выборе отказа */
    var checkValidClientCode: (() -> Unit)? = null

    /** Функция. Вызывается при уничтожении диалога */
    var onDestroyDialog: (() -> Unit)? = null

    override val isCanCloseDragDown: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOpenedHeight(false)
        initListeners()
        ui.autoCompleteDate.setAdapter(
            ArrayAdapter(
                requireContext(),
                R.layout.drop_down_date_item,
                mutableListOf<Pair<String, String>>().apply {
                    // The calendar starts at now and moves one day before each format, so the list
                    // runs from tomorrow to seven days ahead: if today is the 10th, the entries
                    // are the 11th to the 17th.
                    val calendar = Calendar.getInstance()
                    for (i in 1..7) {
                        calendar.add(Calendar.DATE, 1)
                        val date = calendar.time
                        add(
                            Pair(
                                SimpleDateFormat(
                                    "dd MMMM", Locale.getDefault(Locale.Category.FORMAT)
                                ).format(date),
                                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault(Locale.Category.FORMAT)).format(date)
                            )
                        )
                    }
                }
            )
        )
        ui.autoCompleteReject.setAdapter(
            ArrayAdapter(
                requireContext(),
                R.layout.drop_down_date_item,
                RejectType.values().map {
                    // The descriptions keep the order of `values()`, so a dropdown position maps
                    // straight back to its `RejectType` through `rejectId`.
                    it.description
                }
            )
        )
        ui.rbAutoCall.isVisible = autoCall == true
        when (callStatus) {
            is ClientStatus.CallOk -> {
                ui.radioGroup.check(R.id.radioButtonOk)
            }

            is ClientStatus.NoCall -> {
                ui.radioGroup.check(R.id.rbNoCall)
            }

            is ClientStatus.Transfer -> {
                ui.radioGroup.check(R.id.rbTransfer)
                ui.dateSelect.isVisible = true
                ui.inputCode.isVisible = true
                // Filter is false, so the prefill does not open the dropdown; this text is the
                // stored date, not the pair form, and confirm sends it unchanged when it has no
                // comma.
                ui.autoCompleteDate.setText((callStatus as ClientStatus.Transfer).date, false)
            }

            is ClientStatus.Reject -> {
                ui.radioGroup.check(R.id.rbReject)
                // Only the reason text is restored; `rejectId` stays -1, so confirming still shows
                // the reason error until an item is picked again.
                ui.autoCompleteReject.setText((callStatus as ClientStatus.Reject).reason, false)
                ui.inputCode.isVisible = true
            }

            else -> Unit
        }
        // The preselection above ran before the listener below is attached, so it does not reset
        // the fields that the preselection just showed.
        newStatus = callStatus
        // Each change first hides all optional inputs, then shows only those the new option uses;
        // the code field is made INVISIBLE, so it keeps its space in the layout.
        ui.radioGroup.setOnCheckedChangeListener { _, i ->
            ui.inputCode.visibility = View.INVISIBLE
            ui.dateSelect.isVisible = false
            ui.rejectSelect.isVisible = false
            newStatus =
                when (i) {
                    R.id.rbAutoCall -> ClientStatus.CallConnectionError
                    R.id.radioButtonOk -> ClientStatus.CallOk
                    R.id.rbNoCall -> ClientStatus.NoCall
                    R.id.rbTransfer -> {
                        ui.inputCode.isVisible = true
                        ui.dateSelect.isVisible = true
                        ClientStatus.Transfer()
                    }

                    R.id.rbReject -> {
                        // Runs on every switch to reject, before the inputs are shown.
                        checkValidClientCode?.invoke()
                        ui.inputCode.isVisible = true
                        ui.rejectSelect.isVisible = true
                        ClientStatus.Reject()
                    }

                    else -> ClientStatus.NeedCall
                }
        }
        // Turns off back-press and outside-tap dismissal of the dialog; drag-down closing is set
        // separately through `isCanCloseDragDown`.
        dialog?.setCancelable(false)
    }

    /**
     * Elvis binds tighter than `||`, so this reads `(clientCode check ?: false) ||
     * isMzEnabled(text)`: a null `clientCode` leaves only the repository check.
     */
    private fun isValidCode() = clientCode?.isCodeValidate(ui.code.text.toString()) ?: false ||
            localRepo.isMzEnabled(ui.code.text.toString())

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the superclass teardown, however the dialog was closed.
        onDestroyDialog?.invoke()
    }

    private fun initListeners() {
        // Every failed check re-enables the button, shows an error and returns, so
        // `onConfirmButtonListener` gets only a completed status.
        ui.agreeButton.setDelayClickListener {
            when (val status = newStatus) {
                is ClientStatus.Reject -> {
                    // -1: причина отказа ещё не выбрана
                    if (rejectId == -1) {
                        ui.agreeButton.isEnabled = true
                        ui.rejectSelect.error = getString(R.string.courier_in_transit_kbt_call_status_reject_error)
                        return@setDelayClickListener
                    } else {
                        // The code is checked only after a reason is chosen, so at most one error
                        // is shown at a time.
                        if (!isValidCode()) {
                            ui.agreeButton.isEnabled = true
                            ui.inputCode.error = getString(R.string.errorCode)
                            return@setDelayClickListener
                        }
                    }
                    // Uses the `code` of the picked `RejectType` for the reason, not the
                    // description shown in the field.
                    newStatus = ClientStatus.Reject(
                        RejectType.values()[rejectId].code
                    )
                }

                is ClientStatus.Transfer -> {
                    val date = ui.autoCompleteDate.text.toString()
                    if (date.isEmpty()) {
                        ui.dateSelect.error = getString(R.string.courier_in_transit_kbt_call_status_transfer_error)
                        ui.agreeButton.isEnabled = true
                        return@setDelayClickListener
                    } else {
                        if (!isValidCode()) {
                            ui.agreeButton.isEnabled = true
                            ui.inputCode.error = getString(R.string.errorCode)
                            return@setDelayClickListener
                        }
                    }
                    // текст пункта имеет вид Pair.toString() "(dd MMMM, yyyy-MM-dd)", берём вторую часть
                    newStatus = ClientStatus.Transfer(
                        date.split(",").let {
                            // The pair text splits into "(dd MMMM" and " yyyy-MM-dd)"; dropping
                            // ")" and trimming leaves just the yyyy-MM-dd part.
                            if (it.size == 2) it[1].replace(")", "").trim() else date
                        }
                    )
                }

                else -> Unit
            }
            // Ok, no-call, connection-error and need-call statuses pass through unchanged; a null
            // status calls nothing.
            newStatus?.let { onConfirmButtonListener?.invoke(it) }
        }

        ui.cancelButton.setOnClickListener {
            onRejectButtonListener?.invoke()
        }

        ui.code.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // Clears the code error as soon as the text changes, so a stale error does not
                    // stay after the user edits.
                    ui.inputCode.error = null
                }

                override fun afterTextChanged(s: Editable?) {
                }
            }
        )

        // Only clears the error; the date itself is read from the field text at confirm.
        ui.autoCompleteDate.setOnItemClickListener { _, _, _, _ ->
            ui.dateSelect.error = null
        }

        // The position is stored as-is and later indexes `RejectType.values()`, which relies on
        // the adapter keeping the enum order.
        ui.autoCompleteReject.setOnItemClickListener { _, _, pos, _ ->
            rejectId = pos
            ui.rejectSelect.error = null
        }
    }
}
