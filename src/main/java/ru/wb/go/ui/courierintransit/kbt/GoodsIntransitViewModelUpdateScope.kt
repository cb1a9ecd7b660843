/*
 * Refreshes the in-transit screen in a fixed order: title, clients, a location check with the
 * given activity, and then the client card if a saved selection exists. A failure stops the later
 * steps and is only logged. performErrorValidation is not called.
 */
package ru.wb.go.ui.courierintransit.kbt

import android.util.Log
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope

internal class GoodsIntransitViewModelUpdateScope(
    private val viewModel: GoodsIntransitViewModel,
    private val activity: FragmentActivity,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            viewModel.initTitle()
            viewModel.initClients()
            viewModel.checkLocation(activity)
            val addressFilter = viewModel.loadSelectedClient()
            // An empty filter means no saved client, so the near card is not shown.
            if (addressFilter.isNotEmpty()) {
                viewModel.showClientNearCard(false)
            }
        } catch (ex: Exception) {
            Log.e(scope::class.java.simpleName, ex.stackTraceToString())
            viewModel.sendYaSingleLog(
                viewModel.screenTAG,
                "Exception при переходе на GoodsIntransitFragment $ex"
            )
        }
    }
}
