/*
 * View model for the screen where a status is set for one refund of a KBT client.
 * handleKbtRefundStatus saves the chosen status locally and then tries to send it. The outcome of
 * that send sets the device offline flag through deviceManager. Afterwards
 * updateClientEntityStatus decides where navigationState leads, based on whether every refund of
 * the client now has a status. initRefundData builds the screen model into refundBoxes, while
 * offlineMode mirrors the offline listener of sharedWorker from construction on.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.wb.go.core.domain.courierintransit.interactor.CourierIntransitInteractor
import ru.wb.go.core.domain.courierintransit.kbt.interactor.GoodsInteractor
import ru.wb.go.core.domain.courierintransit.kbt.model.KbtClientRefundData
import ru.wb.go.core.domain.courierintransit.model.ClientStatus
import ru.wb.go.core.domain.mapper.ClientEntityToClientRefundDomainMapper
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.managers.DeviceManager
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.SingleLiveEvent
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.feature.kbtshifts.ui.model.KbtShiftsRefundStatusNavigationState
import ru.wb.go.ui.courierintransit.kbt.ClientTimerManager

/**
 * Вью модель для экрана со статусом возврата отдельного
 * адреса из списка КБТ адресов клиента с смене КБТ
 */
class KbtShiftsClientRefundStatusViewModel(
    private val preferences: SharedWorker,
    private val courierInteractor: CourierIntransitInteractor,
    private val goodsInteractor: GoodsInteractor,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
    private val courierLocalRepository: CourierLocalRepository,
    private val clientEntityToClientRefundDomainMapper: ClientEntityToClientRefundDomainMapper,
    private val clientTimerManager: ClientTimerManager,
    private val deviceManager: DeviceManager,
    private val sharedWorker: SharedWorker,
) : StatefulViewModel<Unit>(
    Unit,
    errorDelegate,
    yandexLogUseCaseDelegate,
) {

    /**
     * Filled only by initRefundData, with the mapper's result for the current task, the refund
     * rows and their client.
     */
    val refundBoxes = MutableLiveData<KbtClientRefundData>()
    val navigationState = SingleLiveEvent<KbtShiftsRefundStatusNavigationState>()
    /**
     * Shows true until the offline listener emits its first value.
     */
    val offlineMode = MutableLiveData(true)

    init {
        observeOfflineMode()
    }

    fun handleKbtRefundStatus(clientId: String, refundId: String, refundStatus: ClientStatus) {
        viewModelScope.launch {
            try {
                // The status is written locally before any network work, so it is kept even when
                // sending fails.
                goodsInteractor.saveGoodsRefundEntityStatus(refundId, refundStatus.value)
                sendYaSingleLog(
                    screenTAG,
                    "new refund status - ${refundStatus.value}, addressId - $clientId",
                )
                // Clears the synchronized flag of this refund before the send attempt.
                goodsInteractor.setSynchronizedRefund(false, refundId)
                goodsInteractor.sendGoodsRefundStatus()
                // Offline mode is switched off only after every step above has finished without
                // throwing.
                deviceManager.saveOfflineMode(false)
            } catch (e: Exception) {
                // Any exception in the try block, including a failure of the local save, switches
                // offline mode on.
                deviceManager.saveOfflineMode(true)
                e.printStackTrace()
                sendYaErrorLog(screenTAG, e)
            } finally {
                // NonCancellable lets the suspend calls in finally run even if viewModelScope is
                // being cancelled, so the navigation decision is still made.
                withContext(NonCancellable) {
                    updateClientEntityStatus(clientId)
                }
            }
        }
    }

    /**
     * Если у всех возвратов клиента указан статус, обновляет статус клиента в БД
     * и переходит на экран в пути, иначе возвращает назад
     */
    private suspend fun updateClientEntityStatus(clientId: String) {
        // A null or empty refundStatus counts as unset. For example, statuses ["x", null] lead
        // back, and ["x", "y"] lead on. An empty list has no unset item, so it also takes the
        // in-transit branch.
        val hasNullableRefundStatus =
            goodsInteractor.readGoodsRefundEntityByUserID(clientId).any { listItem ->
                listItem.refundStatus.isNullOrEmpty()
            }
        if (hasNullableRefundStatus) {
            navigationState.value =
                KbtShiftsRefundStatusNavigationState.BackNavigation
        } else {
            // The client is saved as LoadDesc, its timer is removed and the "selected_bt_address"
            // key is deleted before navigating to the in-transit screen.
            courierLocalRepository.saveClientEntityStatus(
                userId = clientId,
                clientStatusString = ClientStatus.LoadDesc.value,
            )
            clientTimerManager.deleteClientTimer(clientId)
            preferences.delete("selected_bt_address")
            navigationState.value =
                KbtShiftsRefundStatusNavigationState.IntransitNavigation
        }
    }

    /**
     * Загружает данные возврата и клиента, которому он принадлежит,
     * и публикует их для отображения
     */
    fun initRefundData(refundId: String) {
        viewModelScope.launch {
            val currentTaskId = courierInteractor.getOrder().taskID
            val refundBoxDbData = goodsInteractor.readGoodsRefundsByRefundID(refundId)
            val clientDbData = goodsInteractor.readClients()
            // The client is matched by the userId of the first refund row. If no client matches,
            // nothing is posted.
            clientDbData.firstOrNull {
                it.userUID == refundBoxDbData.first().userId
            }?.let {
                clientEntityToClientRefundDomainMapper.invoke(
                    currentTaskId,
                    refundBoxDbData,
                    it,
                )
            }?.also {
                // postValue hands the result to LiveData observers on the main thread.
                refundBoxes.postValue(it)
            }
        }
    }

    private fun observeOfflineMode() {
        sharedWorker.isOfflineModeListener()
            .onEach { isOffline ->
                offlineMode.postValue(isOffline)
            }
            .catch {
                // Errors from the offline listener go to performErrorValidation. After catch, the
                // flow completes, so offlineMode gets no further updates.
                performErrorValidation(it)
            }
            .launchIn(viewModelScope)
    }
}
