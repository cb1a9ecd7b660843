/*
 * Formats the figures of a finished delivery into display strings, stores them in the screen state
 * once during construction, then mirrors the offline-mode stream into LiveData. Every money string
 * is blanked for courier drivers, while box counts and the order label are always shown. The state
 * is filled before the offline listener starts.
 */
package ru.wb.go.ui.couriercompletedelivery

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.wb.go.core.domain.courierintransit.CourierIntransitResourceProvider
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.managers.TokenManager
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel

class CourierCompleteDeliveryViewModel(
    parameters: CourierCompleteDeliveryParameters,
    resourceProvider: CourierIntransitResourceProvider,
    tokenManager: TokenManager,
    private val sharedWorker: SharedWorker,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
) : StatefulViewModel<CourierCompleteDeliveryState>(
    CourierCompleteDeliveryState(),
    errorDelegate,
    yandexLogUseCaseDelegate
) {

    /**
     * Starts as true and stays so until the shared worker's listener emits its first value.
     */
    val offlineMode = MutableLiveData(true)
    init {
        // Amounts are hidden for courier drivers
        val showPrices = !tokenManager.isCourierDriver()

        val deliveryCost = if(showPrices) resourceProvider.getAmount(parameters.deliveryCost, false, false) else ""
        val boxes = resourceProvider.getCountTitle(parameters.unloadedBoxAmount, false)
        val retAmount = if(showPrices) resourceProvider.getAmount(parameters.returnAmount, true, false) else ""
        val retBoxes = resourceProvider.getCountTitle(parameters.returnCount, true)
        // The shown total adds the return amount to the total, so 1000 and 200 are formatted as
        // 1200.
        val totalAmount = if(showPrices) resourceProvider.getAmount(parameters.totalAmount+parameters.returnAmount, false, false) else ""
        val bonusAmount = if(showPrices) resourceProvider.getAmount(parameters.bonusAmount, true, false) else ""
        val orderId = resourceProvider.getPrettyOrderNumberLabel(parameters.taskID, false)

        // The arguments are positional, so their order must match the state's constructor fields.
        updateState { courierCompleteDeliveryState ->
            courierCompleteDeliveryState.copy(
                deliveryCost,
                boxes,
                retAmount,
                retBoxes,
                totalAmount,
                bonusAmount,
                orderId
            )
        }

        observeOfflineMode()
    }

    private fun observeOfflineMode() {
        // postValue accepts emissions from any thread; an error goes to performErrorValidation and
        // ends the flow, so offline updates stop after it.
        sharedWorker.isOfflineModeListener()
            .onEach { offlineMode.postValue(it) }
            .catch { performErrorValidation(it) }
            .launchIn(viewModelScope)
    }
}
