/*
 * Backs a screen where the courier marks each box at one client address as sold or rejected and
 * then confirms the handover. The address id is read from shared storage at construction, and the
 * order, client and boxes are loaded into LiveData. Click handlers rewrite the box list held in
 * allBoxes. sellDone checks the client code and the box statuses and emits an agreement dialog
 * state. onAgreeSell then writes every box and the client status to the local repository, sends
 * the statuses and navigates back through navAction.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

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
import ru.wb.go.feature.kbtshifts.ui.model.KbtSellNavAction
import ru.wb.go.ui.courierintransit.kbt.ClientTimerManager

/**
 * The state type is Unit. All screen data lives in the LiveData fields below, and one-shot screen
 * states go through stateFragment.
 */
class KbtShiftsSellViewModel(
    private val timeManager: TimeManager,
    private val sharedWorker: SharedWorker,
    private val localRepository: CourierLocalRepository,
    private val goodsInteractor: GoodsInteractor,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
    private val clientTimerManager: ClientTimerManager,
    private val getBoxesByAddressUseCase: GetBoxesByAddressUseCase,
    private val deviceManager: DeviceManager
) : StatefulViewModel<Unit>(
    Unit,
    errorDelegate,
    yandexLogUseCaseDelegate
) {

    /**
     * Taken from the loaded order in initTitle. It stays 0 until that coroutine finishes, so a
     * callClient made earlier passes 0.
     */
    private var taskID: Long = 0
    val navAction = MutableLiveData<KbtSellNavAction>()
    val stateFragment = MutableLiveData<KbtSellState>()
    val allBoxes = MutableLiveData<List<KbtBox>>()
    private var addressUID = ""
    /**
     * Starts as true and mirrors the shared offline-mode flow once it emits. postValue is used so
     * emissions from any thread are accepted.
     */
    val offlineMode = MutableLiveData(true)

    init {
        // Falls back to "###" when nothing is stored. Every repository lookup and update in this
        // class uses this key.
        addressUID = sharedWorker.load("sell_sclient", "###")
        initTitle()
        observeOfflineMode()
    }

    private fun initTitle() {
        viewModelScope.launch {
            val order = localRepository.getOrder()
            val title = "Заказ # " + order.taskID
            val client = localRepository.getClientByAddress(addressUID)
            taskID = order.taskID
            // Boxes that are not selected are shown as not scanned
            val boxes = getBoxesByAddressUseCase(addressUID)
                .map {
                    if (!it.isSelected) {
                        it.copy(sellStatus = "no_scan")
                    } else
                        it
                }
            allBoxes.value = (boxes)

            // Init is emitted only after allBoxes is set, so the screen already has the box list
            // when it reacts.
            stateFragment.value = KbtSellState.Init(title, client)
        }
    }

    override fun resourceProvider(): BaseServicesResourceProvider? = null

    fun onSellClick(box: KbtBox, status: String) {
        viewModelScope.launch {
            // A reject click does not change the box yet. It opens the reason dialog preselected
            // with the box's current reason, and the result comes back through setNewRejectStatus
            // or cancelButtonDialog. Statuses other than reject and sold are ignored.
            if (status == "reject") {
                stateFragment.value = KbtSellState.ShowRejectTypeDlg(
                    RejectType.getTypeByCode(box.rejectReason.orEmpty()), box
                )
            } else if (status == "sold") {
                // Boxes are matched by boxId, and a sold box drops any earlier reject reason. If
                // the list was never loaded, it becomes empty.
                allBoxes.value =
                    allBoxes.value?.map { if (it.boxId == box.boxId) it.copy(sellStatus = status, rejectReason = null) else it }
                        ?: listOf()
                goodsInteractor.updateClientsOfflineModeByAddress(addressUID)
            }
        }
    }

    fun setNewRejectStatus(rejectType: RejectType, box: KbtBox) {
        viewModelScope.launch {
            allBoxes.value =
                allBoxes.value?.map { if (it.boxId == box.boxId) it.copy(sellStatus = "reject", rejectReason = rejectType.code) else it }
                    ?: listOf()
            goodsInteractor.updateClientsOfflineModeByAddress(addressUID)
        }
    }

    fun cancelButtonDialog(kbtBoxEntity: KbtBox?) {
        // A null box leaves every status unchanged. The matched box goes back to the empty status,
        // which sellDone treats as unfinished and scrolls to.
        allBoxes.value = allBoxes.value?.map {
            if (kbtBoxEntity != null && it.boxId == kbtBoxEntity.boxId) {
                it.copy(sellStatus = "", rejectReason = null)
            } else {
                it
            }
        } ?: listOf()
    }

    fun callClient() {
        viewModelScope.launch {
            val client = localRepository.getClientByAddress(addressUID)
            stateFragment.value =
                KbtSellState.CallClient(client.phone.toString(), client.address, client.userUID, taskID)
        }
    }

    fun sellDone(code: String) {
        viewModelScope.launch {
            val client = localRepository.getClientByAddress(addressUID)
            val clientCode = localRepository.getClientCodeByUserID(client.userUID)
            // With no stored code for this client, the check is skipped. A code that fails
            // isCodeValidate still passes when isMzEnabled accepts it.
            if (clientCode != null) {
                if (!clientCode.isCodeValidate(code)) {
                    if (!localRepository.isMzEnabled(code)) {
                        stateFragment.value = KbtSellState.BadCode
                        return@launch
                    }
                }
            }
            stateFragment.value = KbtSellState.ResetErrorCode
            var soldCount = 0
            var rejectCount = 0
            var noScanCount = 0
            // Counts selected boxes by status and stops at the first selected box marked soldbad
            // or empty, scrolling to it instead of asking for agreement. forEachIndexed is inline,
            // so return@launch leaves the whole coroutine. Example: sold, reject and one
            // unselected box give 1 ед for each of the three counts. Selected boxes with any other
            // status are not counted.
            allBoxes.value?.forEachIndexed { index, box ->
                if (box.isSelected) {
                    when (box.sellStatus) {
                        "reject" -> rejectCount += 1
                        "sold" -> soldCount++
                        "soldbad", "" -> {
                            stateFragment.value = KbtSellState.ScrollBadItem(index)
                            return@launch
                        }
                    }
                } else {
                    noScanCount += 1
                }
            }

            stateFragment.value = KbtSellState.AgreeDlg(
                "$soldCount ед",
                "$rejectCount ед",
                "$noScanCount ед",
            )
            // The client timer is removed as soon as the dialog state is emitted, before the
            // courier agrees.
            clientTimerManager.deleteClientTimer(addressUID)
        }
    }

    fun onAgreeSell() {
        viewModelScope.launch {
            val currentDateTime = timeManager.getSynchronizedRealTime()
            var clientUpdateStatus = ClientStatus.Sold.value

            if (allBoxes.value == null) return@launch
            val boxes = allBoxes.value ?: return@launch
            // With no boxes, nothing is written and the screen does not navigate.
            if (boxes.isEmpty()) return@launch

            var clientRejectReason: String? = null
            val yaLog: MutableList<Pair<String, Any?>> = mutableListOf()

            // Boxes are written one at a time. Any unselected box switches the client status to
            // SoldBad for the rest of the loop and for the client record. For example, selected,
            // unselected, selected gives SoldBad, while all selected keeps Sold.
            boxes.map { box ->
                if (box.isSelected) {
                    val reason = box.rejectReason
                    // This value carries over between boxes, so the client record gets the reason
                    // of the last box (none if that box is unselected).
                    clientRejectReason = if (box.sellStatus == ClientStatus.Reject().value && reason.isNullOrEmpty()) {
                        ClientStatus.Reject().value
                    } else {
                        reason
                    }
                    localRepository.updateGoodsLoadedBoxSellDeliveryStatus(
                        box.boxId,
                        box.sellStatus,
                        currentDateTime,
                        clientRejectReason
                    )
                    yaLog.add("${box.sellStatus} - ${box.boxId}" to null)
                } else {
                    // Unselected boxes are stored with the SoldBad status, an empty time and no
                    // reason.
                    clientUpdateStatus = ClientStatus.SoldBad.value
                    clientRejectReason = null
                    localRepository.updateGoodsLoadedBoxSellDeliveryStatus(
                        box.boxId,
                        clientUpdateStatus,
                        "",
                        clientRejectReason
                    )
                    yaLog.add("$clientUpdateStatus - ${box.boxId}" to null)
                }
            }

            // The client record gets the status and reason left by the loop together with the same
            // synchronized time used for the boxes.
            localRepository.setClientSellStatus(
                addressUID,
                clientUpdateStatus,
                currentDateTime,
                clientRejectReason
            )

            sendYaLog(screenTAG, yaLog)

            // Offline mode is switched on around the send. If sending throws, the later calls are
            // skipped, so offline mode stays on and clients are not moved to offline. The error is
            // only logged and reported, and the code after the catch still runs.
            try {
                deviceManager.saveOfflineMode(true)
                goodsInteractor.sentGoodsSellStatus()
                deviceManager.saveOfflineMode(false)
                goodsInteractor.updateClientsToOffline()
            } catch (e: Exception) {
                Log.e("OFFLINE", e.toString())
                sendYaErrorLog(screenTAG, e)
            }
            // This runs whether or not sending succeeded, so the screen always leaves once the
            // boxes have been written.
            sharedWorker.delete("selected_bt_address")
            navAction.value = KbtSellNavAction.ToIntransit
        }
    }

    private fun observeOfflineMode() {
        // catch ends the flow after passing the error to performErrorValidation, so offlineMode
        // stops updating after the first failure.
        sharedWorker.isOfflineModeListener()
            .onEach {
                offlineMode.postValue(it)
            }
            .catch {
                performErrorValidation(it)
            }
            .launchIn(viewModelScope)
    }
}
