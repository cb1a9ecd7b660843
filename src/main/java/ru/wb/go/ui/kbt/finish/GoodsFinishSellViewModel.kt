/*
 * Publishes a finish summary built from the constructor's parameters as a KbtFinishState.Init,
 * then clears the current order and the active task ID. It also mirrors the shared worker's
 * offline-mode flag into LiveData. The init block starts both jobs in viewModelScope, so they stop
 * when the ViewModel is cleared.
 */
package ru.wb.go.ui.kbt.finish

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.wb.go.core.domain.courierintransit.kbt.interactor.GoodsInteractor
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.managers.DeviceManager
import ru.wb.go.core.domain.utils.managers.TokenManager
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel

class GoodsFinishSellViewModel(
    private val parameters: CompleteKbtDeliveryParameters,
    private val inter: GoodsInteractor,
    private val tokenManager: TokenManager,
    private val deviceManager: DeviceManager,
    private val sharedWorker: SharedWorker,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate
) : StatefulViewModel<Unit>(Unit, errorDelegate, yandexLogUseCaseDelegate) {

    val infoState = MutableLiveData<KbtFinishState>()

    /**
     * Starts as true and stays true until the first emission from the shared worker arrives.
     */
    val offlineMode = MutableLiveData(true)

    init {
        data()
        observeOfflineMode()
    }

    object NavigateToWarehouse

    fun data() {
        viewModelScope.launch {
            // Amounts are hidden from courier drivers
            val showAmounts = !tokenManager.isCourierDriver()
            // For example, when isCourierDriver returns true, total, bonus, deliveryAmount and
            // retAmount become empty strings, while the counts and orderId pass through unchanged.
            infoState.value = KbtFinishState.Init(
                total = if (showAmounts) parameters.totalAmount else "",
                boxes = parameters.delivered,
                reject = parameters.rejected,
                ret = parameters.returned,
                bonus = if (showAmounts) parameters.bonusAmount else "",
                orderId = parameters.orderId,
                deliveryAmount = if (showAmounts) parameters.deliveryAmount else "",
                retAmount = if (showAmounts) parameters.retAmount else ""
            )
            // Cleanup runs after the state is set; the summary reads only the constructor's
            // parameters, so clearing the order does not blank what is shown.
            inter.clearOrder()
            deviceManager.deleteActiveTaskID()
        }
    }

    private fun observeOfflineMode() {
        sharedWorker.isOfflineModeListener()
            .onEach {
                offlineMode.postValue(it)
            }
            .catch { performErrorValidation(it) }
            .launchIn(viewModelScope)
    }
}
