/*
 * Handles the screen where a courier records refund statuses for a client's goods.
 * handleKbtRefundStatus saves a status locally, tries to send pending statuses and then decides
 * navigation. initRefundData loads the client and its refunds for display in refundBoxes. An
 * offline flag is mirrored from a shared listener for the life of the ViewModel.
 */
package ru.wb.go.ui.courierintransit.kbt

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
import ru.wb.go.ui.courierintransit.state.GoodsRefundStatusNavigationState

class GoodsClientRefundStatusViewModel(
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
) : StatefulViewModel<Unit>(Unit, errorDelegate, yandexLogUseCaseDelegate) {

    val refundBoxes: MutableLiveData<KbtClientRefundData> = MutableLiveData()
    val navigationState = SingleLiveEvent<GoodsRefundStatusNavigationState>()
    /**
     * Starts as true, so the screen treats itself as offline until the listener's first emission
     * arrives.
     */
    val offlineMode = MutableLiveData(true)

    init {
        observeOfflineMode()
    }

     /**
      * The status is saved locally first and marked unsynchronized, so it is kept even if the send
      * fails. A successful send clears the offline flag; any exception sets it instead.
      */
     fun handleKbtRefundStatus(clientId: String, refundId: String, refundStatus: ClientStatus) {
        viewModelScope.launch {
            try {
                goodsInteractor.saveGoodsRefundEntityStatus(refundId, refundStatus.value)
                sendYaSingleLog(screenTAG, "new refund status - ${refundStatus.value}, addressId - $clientId")
                goodsInteractor.setSynchronizedRefund(false, refundId)
                goodsInteractor.sendGoodsRefundStatus()
                deviceManager.saveOfflineMode(false)
            } catch (e: Exception) {
                deviceManager.saveOfflineMode(true)
                e.printStackTrace()
                sendYaErrorLog(screenTAG, e)
            } finally {
                // The client status is updated even if sending failed or the scope was cancelled
                withContext(NonCancellable) {
                    updateClientEntityStatus(clientId)
                }
            }
        }
    }

   suspend fun updateClientEntityStatus(clientId: String) {
        // All refunds stored for this client are checked, not only the one just changed.
        val nonupdatedClients = goodsInteractor.readGoodsRefundEntityByUserID(clientId)
        // If any refund still lacks a status, the user goes back to finish the rest. For example,
        // with three refunds and two answered, the empty third one triggers back navigation.
        if (nonupdatedClients.any { it.refundStatus.isNullOrEmpty() }) {
           navigationState.value = GoodsRefundStatusNavigationState.BackNavigation
        } else {
            // Once every refund has a status, the client moves to LoadDesc, its timer is removed,
            // the saved selection key is cleared and the app returns to the in-transit screen.
            courierLocalRepository.saveClientEntityStatus(clientId, ClientStatus.LoadDesc.value)
            clientTimerManager.deleteClientTimer(clientId)
            preferences.delete("selected_bt_address")
           navigationState.value =
                GoodsRefundStatusNavigationState.IntransitNavigation
        }
    }

    fun initRefundData(refundId: String) {
        viewModelScope.launch {
            val taskId = courierInteractor.getOrder().taskID
            // This list must not be empty, because first() supplies the userId used to find the
            // client.
            val refunds = goodsInteractor.readGoodsRefundsByRefundID(refundId)
            val addresses = goodsInteractor.readClients()
            val clientRefund = addresses.firstOrNull { it.userUID == refunds.first().userId }
                ?.let { client ->
                    clientEntityToClientRefundDomainMapper(taskId, refunds, client)
                }
            // When no client matches, nothing is posted and refundBoxes keeps its previous value.
            clientRefund?.let {
                refundBoxes.postValue(it)
            }
        }
    }

    private fun observeOfflineMode() {
        // Posting allows emissions from any thread. An error goes to the error delegate and ends
        // this collection. Collection stops when viewModelScope is cancelled.
        sharedWorker.isOfflineModeListener()
            .onEach { isOffline ->
                offlineMode.postValue(isOffline)
            }.catch {
                performErrorValidation(it)
            }.launchIn(viewModelScope)
    }
}
