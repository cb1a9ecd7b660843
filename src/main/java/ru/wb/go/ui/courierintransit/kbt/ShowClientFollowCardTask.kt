/*
 * Builds the follow-card dialog for the client currently selected on the map and emits it through
 * the view model's dialogState. It reads loaded boxes, refund boxes and the selected client from
 * GoodsIntransitViewModel, and returns silently if any of them is null. From these it derives
 * progress strings, an accept-button flag and, for the AM country, a reformatted client phone.
 * After emitting, it calls checkValidClientCode, and any exception is logged and reported instead
 * of propagating.
 */
package ru.wb.go.ui.courierintransit.kbt

import android.util.Log

import kotlinx.coroutines.CoroutineScope

import ru.wb.go.core.domain.courierintransit.model.ClientCallStatusForView
import ru.wb.go.core.domain.courierintransit.model.ClientStatus
import ru.wb.go.core.domain.db.courier.GoodsLoadedBoxEntity
import ru.wb.go.core.domain.db.courier.GoodsRefundEntity
import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.utils.formatter.PhoneUtilsUniversal
import ru.wb.go.ui.courierintransit.state.KbtIntransitDialogState
import ru.wb.go.core.domain.db.courier.GoodsLoadedBoxEntity.Companion.getCompletedStatusesCount
import ru.wb.go.core.domain.db.courier.GoodsRefundEntity.Companion.getCompletedRefundStatusesCount

class ShowClientFollowCardTask(private val viewModel: GoodsIntransitViewModel)  {
    suspend fun run(scope: CoroutineScope) {
        try {
            val boxesEntity = viewModel.getBoxes() ?: return
            val refundBoxes = viewModel.getRefundBoxes() ?: return
            val currentClient = viewModel.goodsMapObjects.getSelectedClient() ?: return

            // A client whose status equals the LoadDesc value is shown as HaveAllStatus, and any
            // other client keeps its own clientStatus.
            val clientStatus = when (currentClient.status) {
                ClientStatus.LoadDesc.value -> ClientStatus.HaveAllStatus
                else -> currentClient.clientStatus
            }
            // Only refund boxes at the client's address count here; for example, three matches
            // with two completed give "2 / 3", and no matches give an empty string.
            val rejects = refundBoxes.filter { box ->
                box.address == currentClient.address
            }
            val refundStatus = if (rejects.isNotEmpty()) {
                val rejectStatuses = rejects.getCompletedRefundStatusesCount()
                "$rejectStatuses / ${rejects.size}"
            } else {
                ""
            }

            // An empty loaded list becomes null, so the flag is then computed over all refund
            // boxes, not just this client's rejects, and it is true when the completed count
            // equals the list size.
            val boxes = boxesEntity.loadedBoxes.takeIf { it.isNotEmpty() }
            val disableAcceptBtn = if (boxes != null) {
                val acceptStatuses = boxes.getCompletedStatusesCount()
                acceptStatuses == boxes.size
            } else {
                val acceptStatuses = refundBoxes.getCompletedRefundStatusesCount()
                acceptStatuses == refundBoxes.size
            }
            // Only the AM country rewrites selectedClientPhone; for other countries it keeps
            // whatever value it already had.
            when (viewModel.selectedCountry().type) {
                CountryTypeModel.AM -> {
                    val phones = currentClient.phone.toString()
                    // Armenian numbers map to AM and all others to RU, and first throws if no
                    // country of that type exists, which the catch below handles.
                    val countryModel = PhoneUtilsUniversal.getUniversalFormattedPhone(phones).let {
                        when (it) {
                            is PhoneUtilsUniversal.Country.Armenian -> CountryTypeModel.AM
                            is PhoneUtilsUniversal.Country.Russia -> CountryTypeModel.RU
                            is PhoneUtilsUniversal.Country.OtherCountry -> CountryTypeModel.RU
                        }
                    }.let { type ->
                        viewModel.countryRepository.getAllCountryList().first { it.type == type }
                    }
                    // Only the code's digits are counted, so a code of "+7" drops one leading
                    // character from the phone before formatting.
                    val code = countryModel.countryCode.filter { it.isDigit() }
                    viewModel.selectedClientPhone = (
                        viewModel.phoneFormatterUseCase(phones.drop(code.length), countryModel)
                    )
                }
                else -> {}
            }
            // Built from loaded boxes, not rejects: the completed count over the total, or an
            // empty string when nothing is loaded.
            val rejectInfo = if (boxesEntity.loadedBoxes.isNotEmpty()) {
                val boxStatuses = boxesEntity.loadedBoxes.getCompletedStatusesCount()
                "$boxStatuses / ${boxesEntity.loadedBoxes.size}"
            } else {
                ""
            }
            val dialogAddress = currentClient.address
            val dialogStatus = ClientCallStatusForView(
                clientStatus, currentClient.transferDate, currentClient.rejectReason, currentClient.isRefundClient
            )
            val dialogEnableSellButton = viewModel.getEnableSellBtn(currentClient.clientStatus, currentClient.isRefundClient)
            val dialogEnableCallStatusButton = viewModel.isEnableCallStatusBtn(currentClient.clientStatus)
            val visible = viewModel.sharedWorker.load("KBT_CLIENT_ADDRESS_VISIBLE", true)
            val dialog = KbtIntransitDialogState.ShowClientFollowCard(
                rejectInfo,
                refundStatus,
                dialogAddress,
                dialogStatus,
                dialogEnableSellButton,
                dialogEnableCallStatusButton,
                disableAcceptBtn,
                visible
            )
            // The pending client timer is cancelled before the card is shown.
            viewModel.clientTimerJob?.cancel()
            viewModel.dialogState.emit(dialog)
            viewModel.checkValidClientCode()
        } catch (e: Exception) {
            // The scope serves only as the source of the log tag.
            Log.e(scope.javaClass.simpleName, e.stackTraceToString())
            viewModel.sendYaErrorLog(viewModel.screenTAG, e)
        }
    }
}
