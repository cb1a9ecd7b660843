/*
 * Drives the screen where a courier marks each box for one client address as sold or rejected and
 * then closes the sale. The box list lives in `allBoxes`: `initTitle` loads it, `onSellClick`,
 * `setNewRejectStatus` and `cancelButtonDialog` rewrite single entries by `boxId`, and `sellDone`
 * checks the client code and counts the results. `onAgreeSell` then writes every status to the
 * local repository, sends them and navigates away. The address key read in `init` is shared by all
 * of these methods, and `stateFragment` carries each one-shot screen state to the fragment.
 */
package ru.wb.go.ui.kbt.sell

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.wb.go.core.domain.courierintransit.kbt.interactor.GoodsInteractor
import ru.wb.go.core.domain.courierintransit.kbt.model.KbtBox
import ru.wb.go.core.domain.courierintransit.model.ClientStatus
import ru.wb.go.core.domain.models.RejectType
import ru.wb.go.core.domain.models.getTypeByCode
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.usecase.GetBoxesByAddressUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.usecase.timemanager.TimeManager
import ru.wb.go.core.domain.utils.managers.DeviceManager
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.ui.model.KbtSellState
import ru.wb.go.ui.courierintransit.kbt.ClientTimerManager

class GoodsSellViewModel(
    private val timeManager: TimeManager,
    private val sharedWorker: SharedWorker,
    private val localRepository: CourierLocalRepository,
    private val goodsInteractor: GoodsInteractor,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
    private val clientTimerManager: ClientTimerManager,
    private val getBoxesByAddressUseCase: GetBoxesByAddressUseCase,
    private val deviceManager: DeviceManager
):
    StatefulViewModel<Unit>(Unit, errorDelegate, yandexLogUseCaseDelegate) {

    /**
     * Stays 0 until the coroutine in `initTitle` finishes, so `callClient` run before that sends
     * order 0.
     */
    private var taskID = 0L
    val navAction = MutableLiveData<KbtSellNavAction>()
    val stateFragment = MutableLiveData<KbtSellState>()
    val allBoxes = MutableLiveData<List<KbtBox>>()
    /**
     * Every repository and timer call in this class is keyed by this value, which is loaded once
     * in `init`.
     */
    private var addressUID = ""
    val offlineMode = MutableLiveData(true)
    init {
        // Must run before `initTitle`, which reads `addressUID` inside its coroutine; if the key
        // is missing, the default string given here is used.
        addressUID = sharedWorker.load("sell_sclient", "###")
        initTitle()
        observeOfflineMode()
    }

    private fun initTitle() = viewModelScope.launch {
        val orderEntity = localRepository.getOrder()
        val title = "Заказ # " + orderEntity.taskID
        val client = localRepository.getClientByAddress(addressUID)
        taskID = orderEntity.taskID
        // Selected boxes keep their stored status, and unselected ones are marked "no_scan" so the
        // screen shows them as not scanned.
        allBoxes.value = getBoxesByAddressUseCase(addressUID).map {
            if (it.isSelected) {
                it
            } else {
                it.copy(sellStatus = "no_scan")
            }
        }
        stateFragment.value = KbtSellState.Init(
            title,
            client
        )
    }

    override fun resourceProvider(): BaseServicesResourceProvider? = null

    /**
     * Only "reject" and "sold" have an effect, and any other status is ignored. A reject only
     * opens the reason dialog, preselected from the box's current reason; the status itself is
     * applied later in `setNewRejectStatus`.
     */
    fun onSellClick(box: KbtBox, status: String) {
        viewModelScope.launch {
            if (status == "reject") {

                stateFragment.value = KbtSellState.ShowRejectTypeDlg(
                    RejectType.getTypeByCode(box.rejectReason.orEmpty()),
                    box
                )
            } else {
                if (status == "sold") {
                    // Replaces just the entry with the same `boxId` and clears any old reject
                    // reason; if the list was never loaded it becomes empty.
                    allBoxes.value = (allBoxes.value?.map {
                        if (it.boxId == box.boxId) {
                            it.copy(sellStatus = status, rejectReason = null)
                        } else {
                            it
                        }
                    }).orEmpty()
                    goodsInteractor.updateClientsOfflineModeByAddress(addressUID)
                }
            }
        }
    }

    /**
     * Called with the reason picked in the reject dialog; it stores the reason's code on the box
     * and refreshes the client's offline mode like a sale does.
     */
    fun setNewRejectStatus(rejectType: RejectType, box: KbtBox) {
        viewModelScope.launch {
            allBoxes.value = (allBoxes.value?.map {
                if (it.boxId == box.boxId) {
                    it.copy(sellStatus = "reject", rejectReason = rejectType.code)
                } else {
                    it
                }
            }).orEmpty()
            goodsInteractor.updateClientsOfflineModeByAddress(addressUID)
        }
    }


    /**
     * Resets the box's status to empty, which makes `sellDone` stop and scroll to it until it is
     * handled again; a null box leaves the list unchanged.
     */
    fun cancelButtonDialog(kbtBoxEntity: KbtBox?) {
        allBoxes.value = (allBoxes.value?.map {
            if (kbtBoxEntity != null) {
                if (it.boxId == kbtBoxEntity.boxId) {
                    it.copy(sellStatus = "", rejectReason = null)
                } else {
                    it
                }
            } else {
                it
            }
        }).orEmpty()
    }

    fun callClient() {
        viewModelScope.launch {
            val client = localRepository.getClientByAddress(addressUID)
            stateFragment.value = KbtSellState.CallClient(
                phone = "${client.phone}",
                clientAddress = client.address,
                clientUID = client.userUID,
                orderID = taskID
            )
        }
    }

    fun sellDone(code: String) {
        viewModelScope.launch {
            val client = localRepository.getClientByAddress(addressUID)
            val clientCode = localRepository.getClientCodeByUserID(client.userUID)
            // The code is checked only when the client has a stored code, and a mismatching code
            // still passes if `isMzEnabled` accepts it.
            if (clientCode != null) {
                if (!clientCode.isCodeValidate(code)) {
                    if (!localRepository.isMzEnabled(code)) {
                        stateFragment.value = KbtSellState.BadCode
                        return@launch
                    }
                }
            }

            stateFragment.value = KbtSellState.ResetErrorCode
            var deliveredCount = 0
            var rejectCount = 0
            var noScanCount = 0
            // Example: selected boxes with statuses sold, reject and sold plus one unselected box
            // give counts 2, 1 and 1. A selected box whose status is "soldbad" or empty aborts the
            // count and scrolls to its index, and a selected box with any other status is not
            // counted.
            allBoxes.value?.forEachIndexed { index, kbtBoxEntity ->
                if (kbtBoxEntity.isSelected) {
                    if (kbtBoxEntity.sellStatus == "reject") {
                        rejectCount += 1
                    } else {
                        if (kbtBoxEntity.sellStatus == "sold") {
                            deliveredCount += 1
                        } else {
                            if (kbtBoxEntity.sellStatus == "soldbad" || kbtBoxEntity.sellStatus.isEmpty()) {
                                stateFragment.value = KbtSellState.ScrollBadItem(index)
                                return@launch
                            }
                        }
                    }
                } else {
                    noScanCount += 1
                }
            }
            val sellMessage = "$deliveredCount ед"
            val rejectMessage = "$rejectCount ед"
            val notSelectedMessage = "$noScanCount ед"
            stateFragment.value = KbtSellState.AgreeDlg(
                sellMessage,
                rejectMessage,
                notSelectedMessage
            )

            // The client timer is removed as soon as the confirm dialog is shown, before the
            // courier agrees.
            clientTimerManager.deleteClientTimer(addressUID)
        }
    }

    fun onAgreeSell() {
        viewModelScope.launch {
            val timestamp = timeManager.getSynchronizedRealTime()
            // Starts as sold and turns to sold-bad once any unselected box is seen, without
            // changing back; `type` ends as the value of the last box, and both are what
            // `setClientSellStatus` receives.
            var status = ClientStatus.Sold.value
            var type: String? = null

            if (allBoxes.value == null) {
                return@launch
            } else if (allBoxes.value?.size == 0) {
                return@launch
            }

            val itemsForYaLog = mutableListOf<Pair<String, String?>>()

            allBoxes.value?.forEach {
                if (it.isSelected) {
                    // A rejected box falls back to the reject status value when it has no reason;
                    // other selected boxes pass their reason through, which is null after a sale.
                    type = if (it.sellStatus == ClientStatus.Reject().value) {
                        if(it.rejectReason.isNullOrEmpty()) ClientStatus.Reject().value else it.rejectReason
                    } else {
                        it.rejectReason
                    }

                    localRepository.updateGoodsLoadedBoxSellDeliveryStatus(
                        boxId = it.boxId,
                        status = it.sellStatus,
                        delDate = timestamp,
                        rejectType = type
                    )
                    itemsForYaLog.add("${it.sellStatus} - ${it.boxId}" to null)
                } else {
                    // Unselected boxes are saved as sold-bad with an empty delivery date instead
                    // of the shared timestamp.
                    status = ClientStatus.SoldBad.value
                    type = null
                    localRepository.updateGoodsLoadedBoxSellDeliveryStatus(
                        boxId = it.boxId,
                        status = status,
                        delDate = "",
                        rejectType = type
                    )
                    itemsForYaLog.add("$status - ${it.boxId}" to null)
                }
            }
            localRepository.setClientSellStatus(
                addressUID,
                status,
                timestamp,
                type
            )

            sendYaLog(screenTAG, itemsForYaLog)

            // The second step runs only if the send succeeded, so the offline flag stays true
            // after a failed send. Either error is logged and reported, but it does not block the
            // navigation below.
            var error: Exception? = null
            try {
                // Save OfflineMode flag
                deviceManager.saveOfflineMode(true)
                goodsInteractor.sentGoodsSellStatus()
            } catch (ex: Exception) {
                error = ex
            }

            if (error == null) {
                try {
                    deviceManager.saveOfflineMode(false)
                    goodsInteractor.updateClientsToOffline()
                } catch (ex: Exception) {
                    error = ex
                }
            }
            if (error != null) {
                Log.e(OFFLINE_TAG, error.toString())
                sendYaErrorLog(screenTAG, error)
            }

            // Runs whatever the outcome of the sync above, so the screen always returns to the
            // in-transit flow.
            sharedWorker.delete("selected_bt_address")
            navAction.value = KbtSellNavAction.ToIntransit
        }
    }

    /**
     * Each emitted flag is mirrored into `offlineMode`; an error goes to `performErrorValidation`
     * and ends the observation for this view model.
     */
    private fun observeOfflineMode() = sharedWorker.isOfflineModeListener()
        .onEach {
            offlineMode.postValue(it)
        }
        .catch { performErrorValidation(it) }
        .launchIn(viewModelScope)

    companion object {
        private const val OFFLINE_TAG = "OFFLINE"
    }
}
