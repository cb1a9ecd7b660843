/*
 * Prepares the start-delivery summary from the CourierStartDeliveryParameters passed in and the
 * locally stored order, then picks the next screen when delivery starts. initInfo publishes one
 * Order state with the formatted amount, box and return counts, address count and order number.
 * The same infoState LiveData later carries the navigation state chosen on click, so an observer
 * must handle both kinds. offlineMode starts as true and then mirrors the shared worker's offline
 * flag.
 */
package ru.wb.go.ui.courierstartdelivery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.wb.go.core.domain.courierintransit.CourierIntransitResourceProvider
import ru.wb.go.core.domain.db.courier.OrderTypes
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.usecase.GetCurrencyTransformationUseCase
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.managers.TokenManager
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.domain.utils.sharedworker.UserManager
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.ui.model.CourierStartDeliveryParameters

class CourierStartDeliveryViewModel(
    private val parameters: CourierStartDeliveryParameters,
    private val localRepository: CourierLocalRepository,
    private val tokenManager: TokenManager,
    private val resourceProvider: CourierIntransitResourceProvider,
    private val getSelectedCountryUseCase: GetSelectedCountryUseCase,
    private val userManager: UserManager,
    private val sharedWorker: SharedWorker,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
    private val getCurrencyTransformationUseCase: GetCurrencyTransformationUseCase,
) : StatefulViewModel<Unit>(Unit, errorDelegate, yandexLogUseCaseDelegate) {

    private val _infoState = MutableLiveData<CourierStartDeliveryState>()
    val infoState: LiveData<CourierStartDeliveryState> get() = _infoState

    val offlineMode = MutableLiveData(true)

    /**
     * False until initInfo has read the stored order. A click before that, or after a failed read,
     * takes the plain box route.
     */
    private var isKtask = false

    init {
        initInfo()
        observeOfflineMode()
    }

    private fun initInfo() {
        viewModelScope.launch {
            try {
                isKtask = localRepository.getOrder().kTaskId.isNotEmpty()
                // Amounts are hidden for courier drivers.
                val amount = if (tokenManager.isCourierDriver()) "" else
                    resourceProvider.getAmount(parameters.amount, false)
                // kTaskId comes from the stored order, not from the parameters. A missing address
                // count or return count becomes an empty string instead of a formatted title.
                _infoState.value = CourierStartDeliveryState.Order(
                    amount = amount,
                    countBox = resourceProvider.getCountTitle(parameters.loadedCount, false),
                    isKtask = isKtask,
                    countAddress = parameters.addressCount
                        ?.let { resourceProvider.getClientsCountText(it) } ?: "",
                    orderId = resourceProvider.getPrettyOrderNumberLabel(parameters.orderId, true),
                    retBoxes = parameters.returnCount
                        ?.let { resourceProvider.getCountTitle(it, true) } ?: "",
                    deliveryType = userManager.getDeliveryType(),
                )
                sendYaSingleLog(screenTAG, "StartDelivery: $parameters")
            } catch (e: Exception) {
                performErrorValidation(e)
            }
        }
    }

    fun onCompleteDeliveryClick() {
        sendYaSingleLog(screenTAG, "Click start delivery")
        // Order type wins: a Kbt order goes to goods in transit even when it is also a K-task. A
        // K-task goes to post scan, and everything else goes to box delivery.
        _infoState.value = when {
            parameters.orderType == OrderTypes.Kbt.typeCode ->
                CourierStartDeliveryState.NavigateGoodsIntransit
            isKtask -> CourierStartDeliveryState.NavigateToPostScan
            else -> CourierStartDeliveryState.NavigateBox
        }
    }

    private fun observeOfflineMode() {
        // Errors from the listener go to performErrorValidation and end the observation.
        sharedWorker.isOfflineModeListener()
            .onEach { offlineMode.postValue(it) }
            .catch { performErrorValidation(it) }
            .launchIn(viewModelScope)
    }
}
