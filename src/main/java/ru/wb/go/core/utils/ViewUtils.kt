/*
 * View helpers: a temporary click lock, a client call-status label and a short vibration.
 * seClientCallStatus picks a string from the status and toggles the label against the
 * select-status button, so exactly one of the two is visible.
 */
package ru.wb.go.core.utils

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.widget.TextView
import ru.wb.go.core.domain.courierintransit.model.ClientCallStatusForView
import ru.wb.go.core.domain.courierintransit.model.ClientStatus
import ru.wb.go.core.domain.models.RejectType
import ru.wb.go.core.domain.models.getTypeByCode

private const val DOUBLE_CLICK_DELAY = 1000L
private const val VIBRATE_DURATION = 200L

/**
 * Блокирует повторное нажатие: [keepDisabled] оставляет view выключенной (экран или диалог
 * закрывается), иначе она включается снова через секунду.
 */
fun View.preventDoubleClick(keepDisabled: Boolean = false) {
    isEnabled = false
    // With the default, a view tapped at 0 ms is clickable again at 1000 ms; the re-enable runs
    // through the view's own queue.
    if (!keepDisabled) postDelayed({ isEnabled = true }, DOUBLE_CLICK_DELAY)
}

fun preventDoubleClick(view: View) = view.preventDoubleClick()

/**
 * Показывает выбранный статус звонка клиенту; до выбора статуса текст скрыт.
 */
fun TextView.seClientCallStatus(status: ClientCallStatusForView, selectStatusBtn: View) {
    // For Reject, the reason on status wins over the one in callStatus unless it is empty; a code
    // known to RejectType shows its description, otherwise the raw code. Transfer likewise prefers
    // status.transferDate.
    val text = when (val callStatus = status.callStatus) {
        // These two mean no status has been chosen yet, so the label hides and selectStatusBtn
        // shows.
        ClientStatus.NeedCall, ClientStatus.CallConnectionError -> null
        ClientStatus.CallOk -> context.getString(R.string.client_call_status_ok)
        ClientStatus.NoCall -> context.getString(R.string.client_call_status_no_call)
        is ClientStatus.Reject -> context.getString(
            R.string.client_call_status_reject,
            status.rejectReason.ifEmpty { callStatus.reason }.let { RejectType.getTypeByCode(it)?.description ?: it },
        )
        is ClientStatus.Transfer -> context.getString(
            R.string.client_call_status_transfer,
            status.transferDate.ifEmpty { callStatus.date },
        )
        else -> context.getString(R.string.client_call_status_done)
    }
    this.text = text
    visibility = if (text == null) View.GONE else View.VISIBLE
    selectStatusBtn.visibility = if (text == null) View.VISIBLE else View.GONE
}

/**
 * API 26+ gets a one-shot VibrationEffect of 200 ms at default amplitude; older APIs use the
 * deprecated duration overload, hence the suppression.
 */
@Suppress("DEPRECATION")
fun vibrate(context: Context) {
    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(VibrationEffect.createOneShot(VIBRATE_DURATION, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        vibrator.vibrate(VIBRATE_DURATION)
    }
}
