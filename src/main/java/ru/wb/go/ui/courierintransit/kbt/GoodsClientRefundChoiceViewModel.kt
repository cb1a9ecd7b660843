/*
 * Backs the refund-choice screen. On creation it starts mirroring the shared offline flag into
 * offlineMode. initRefundData, called with the screen's userId, reads the current order's task id,
 * the matching client and that user's refunds, maps them into KbtClientRefundData and posts the
 * result to refundBoxes. A click on a refund emits a one-shot navigation event carrying its id to
 * the status screen.
 */
package ru.wb.go.ui.courierintransit.kbt

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.wb.go.core.domain.courierintransit.interactor.CourierIntransitInteractor
import ru.wb.go.core.domain.courierintransit.kbt.interactor.GoodsInteractor
import ru.wb.go.core.domain.courierintransit.kbt.model.KbtClientRefundData
import ru.wb.go.core.domain.mapper.ClientEntityToClientRefundDomainMapper
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.SingleLiveEvent
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.ui.courierintransit.state.GoodsNavChoiceItemState

class GoodsClientRefundChoiceViewModel(
    private val courierInteractor: CourierIntransitInteractor,
    private val goodsInteractor: GoodsInteractor,
    private val clientEntityToClientRefundDomainMapper: ClientEntityToClientRefundDomainMapper,
    private val sharedWorker: SharedWorker,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
) : StatefulViewModel<Unit>(Unit, errorDelegate, yandexLogUseCaseDelegate) {

    val navigationState = SingleLiveEvent<GoodsNavChoiceItemState>()
    val refundBoxes = MutableLiveData<KbtClientRefundData>()
    /**
     * Starts as true and holds that value until the shared worker's flow emits its first value.
     */
    val offlineMode = MutableLiveData(true)

    init {
        observeOfflineMode()
    }

    fun clickOnRefundItem(refundId: String) {
        navigationState.value = GoodsNavChoiceItemState.ClientRefundStatus(refundId)
    }

    fun initRefundData(userId: String) {
        viewModelScope.launch {
            val taskId = courierInteractor.getOrder().taskID
            val clients = goodsInteractor.readClients()
            // userId is matched against addressUID. If several clients share that value, find
            // returns the first one.
            val client = clients.find { it.addressUID == userId }
            val refunds = goodsInteractor.readGoodsRefundEntityByUserID(userId)

            // The refunds are read before this check, but without a matching client nothing is
            // mapped.
            val clientRefundData = if (client != null) {
                clientEntityToClientRefundDomainMapper.invoke(
                    taskId,
                    refunds,
                    client,
                )
            } else {
                null
            }

            // With no client nothing is posted, so refundBoxes keeps whatever value it held
            // before, or none.
            clientRefundData?.let {
                refundBoxes.postValue(it)
            }
        }
    }

    private fun observeOfflineMode() {
        // The catch comes after onEach, so it handles errors from both the listener and postValue
        // and passes them to the base class's validation. After an error the flow stops, and
        // offlineMode keeps its last value.
        sharedWorker.isOfflineModeListener()
            .onEach { offlineMode.postValue(it) }
            .catch { performErrorValidation(it) }
            .launchIn(viewModelScope)
    }
}
