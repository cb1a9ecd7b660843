/*
 * Backs the client refund choice screen, whose state type is Unit, so all screen data travels
 * through three LiveData fields. On creation it starts mirroring the shared worker's offline flag
 * into offlineMode. initRefundData combines the current order's taskID, the client whose
 * addressUID equals the given id, and that client's refund goods through the mapper, then
 * publishes the result to refundBoxes. clickOnRefundItem emits a one-shot navigation event
 * carrying the picked refund id.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.wb.go.core.domain.courierintransit.interactor.CourierIntransitInteractor
import ru.wb.go.core.domain.courierintransit.kbt.interactor.GoodsInteractor
import ru.wb.go.core.domain.courierintransit.kbt.model.KbtClientRefundData
import ru.wb.go.core.domain.mapper.ClientEntityToClientRefundDomainMapper
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.SingleLiveEvent
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.feature.kbtshifts.ui.model.KbtShiftsNavChoiceItemState

class KbtShiftsClientRefundChoiceViewModel(
    private val courierInteractor: CourierIntransitInteractor,
    private val goodsInteractor: GoodsInteractor,
    private val clientEntityToClientRefundDomainMapper: ClientEntityToClientRefundDomainMapper,
    private val sharedWorker: SharedWorker,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
) : StatefulViewModel<Unit>(
    initialState = Unit,
    errorDelegate = errorDelegate,
    yandexLogUseCaseDelegate = yandexLogUseCaseDelegate,
) {

    val navigationState = SingleLiveEvent<KbtShiftsNavChoiceItemState>()

    val refundBoxes = MutableLiveData<KbtClientRefundData>()

    /**
     * Starts as true, so the screen treats itself as offline until the listener's first value
     * arrives.
     */
    val offlineMode = MutableLiveData(true)

    init {
        observeOfflineMode()
    }

    fun clickOnRefundItem(refundId: String) {
        // Assigning value rather than posting requires this to be called on the main thread.
        navigationState.value = KbtShiftsNavChoiceItemState.ClientRefundStatus(refundId)
    }

    fun initRefundData(userId: String) {
        viewModelScope.launch {
            val orderId = courierInteractor.getOrder().taskID
            // Picks the first client whose addressUID equals userId. If none matches, the chain
            // below yields null, nothing is posted, and refundBoxes keeps its previous value.
            val userEntity = goodsInteractor.readClients().firstOrNull { it.addressUID == userId }
            val refundEntity = goodsInteractor.readGoodsRefundEntityByUserID(userId)
            userEntity?.let {
                clientEntityToClientRefundDomainMapper(
                    orderId,
                    refundEntity,
                    it
                )
            }?.let {
                refundBoxes.postValue(it)
            }
        }
    }

    private fun observeOfflineMode() {
        // Errors reaching catch go to performErrorValidation and end collection. Values emitted
        // before the error have already updated offlineMode.
        sharedWorker.isOfflineModeListener()
            .onEach { offlineMode.postValue(it) }
            .catch { performErrorValidation(it) }
            .launchIn(viewModelScope)
    }
}
