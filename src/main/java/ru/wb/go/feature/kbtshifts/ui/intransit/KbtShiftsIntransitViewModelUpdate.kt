/*
 * Refreshes the in-transit screen. It sets the title, loads the clients, checks the location
 * against the activity, and shows the near-client card when a selected client is stored.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun updateInViewModelScope(screenTAG: String, activity: FragmentActivity, viewModel: KbtShiftsIntransitViewModel) = with(viewModel) {
    viewModelScope.launch {
        // The steps run in order, so an exception in any step skips the ones after it.
        try {
            initTitle()
            initClients()
            checkLocation(activity)
            // The card is shown only for a non-empty loadSelectedClient result.
            if (loadSelectedClient().isNotEmpty()) {
                showClientNearCard(isFromClickToClient = false)
            }
        } catch (e: Exception) {
            Log.e(this::class.java.simpleName, e.stackTraceToString())
            performErrorValidation(e)
            sendYaSingleLog(screenTAG, "Exception при переходе на GoodsIntransitFragment $e")
        }
    }
}
