/*
 * Drives the screen for unloading boxes at an office: it turns scanner codes into box scans, keeps
 * the lists of delivered boxes and return boxes, and shows counts, sounds and dialogs for each
 * scan. update() starts the work. It reconciles return boxes from the server into freeRet, then
 * rebuilds itemsBox and itemsRet, and it collects the interactor's scan flow, handling each
 * emission in observeScanProcessComplete. State shared across these calls is taskID, freeRet,
 * wrongBoxes and the ID of the box that opened a return task. Completion goes
 * onCompleteUnloadClick → confirmUnloading → door lock dialog or goToIntransit, which sends boxes
 * and then picks the next screen.
 */
package ru.wb.go.ui.unload_office

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import ru.wb.go.R
import ru.wb.go.core.domain.app.model.EventScanCode
import ru.wb.go.core.domain.courierintransit.officescanner.model.UnloadOfficeParams
import ru.wb.go.core.domain.courierunloading.model.UnloadOfficeScanBoxData
import ru.wb.go.core.domain.db.courier.BoxEntity
import ru.wb.go.core.domain.db.courierlocal.LocalBoxEntity
import ru.wb.go.core.domain.db.courierlocal.LocalOfficeEntity
import ru.wb.go.core.domain.network.toComplexRetBoxOrderEntity
import ru.wb.go.core.domain.remoteconfig.RemoteConfigInteractor
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.scanner.interactor.ScannerInteractor
import ru.wb.go.core.domain.scanner.repository.ScannerRepository
import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.domain.unloadoffice.UnloadOfficeResourceProvider
import ru.wb.go.core.domain.unloadoffice.interactor.UnloadOfficeInteractor
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.usecase.timemanager.TimeManager
import ru.wb.go.core.domain.utils.managers.DeviceManager
import ru.wb.go.core.domain.utils.scanner.ScanMode
import ru.wb.go.core.domain.utils.scanner.ScannerAction
import ru.wb.go.core.domain.utils.scanner.ScannerState
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.domain.utils.sharedworker.UserManager
import ru.wb.go.core.domain.utils.wifi.DoorLockState
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.SingleLiveEvent
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.ui.dialogs.DialogInfoStyle
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.managers.PlayManager
import ru.wb.go.ui.unload_office.adapter.UnloadOfficeItem
import ru.wb.go.ui.unload_office.state.UnloadOfficeBeepState
import ru.wb.go.ui.unload_office.state.UnloadingFragmentData
import ru.wb.go.ui.unload_office.state.UnloadingFragmentState
import kotlin.math.max

/**
 * Holds no state of its own in the parent (state type Unit); the UI state lives in the LiveData
 * fields below and in interactor storage.
 */
class UnloadOfficeViewModel(
    internal val parameters: UnloadOfficeParams,
    internal val resourceProvider: UnloadOfficeResourceProvider,
    internal val interactor: UnloadOfficeInteractor,
    private val sharedWorker: SharedWorker,
    private val playManager: PlayManager,
    private val scannerInteractor: ScannerInteractor,
    private val scannerRepo: ScannerRepository,
    private val userManager: UserManager,
    private val timeManager: TimeManager,
    private val deviceManager: DeviceManager,
    private val getSelectedCountryUseCase: GetSelectedCountryUseCase,
    private val remoteConfigInteractor: RemoteConfigInteractor,
    private val localRepo: CourierLocalRepository,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate
) : StatefulViewModel<Unit>(Unit, errorDelegate, yandexLogUseCaseDelegate) {

    /**
     * Zero means no task is known yet. It is set from the stored order in initToolbar and after
     * startReturnTask. At zero, a return-task scan starts a new task, onCompleteUnloadClick skips
     * the count check and goToIntransit navigates to the warehouse.
     */
    private var taskID = 0L
    /**
     * refreshListBoxes joins this job, so the lists are built only after unknown return boxes have
     * been matched with server data.
     */
    private var updateRetBoxesJob: Job? = null

    /**
     * One-shot events consumed by the fragment: navigation, the score dialog, scan sounds,
     * re-enabling the complete button and the loader.
     */
    val navigationEvent = SingleLiveEvent<UnloadOfficeNavigateAction>()
    val navigateToDialogConfirmScoreInfo = SingleLiveEvent<NavigateToDialogConfirmInfo>()
    val beepEvent = SingleLiveEvent<UnloadOfficeBeepState>()
    val completeButtonEnable = SingleLiveEvent<Boolean>()
    val waitLoader = SingleLiveEvent<WaitLoader>()

    /**
     * Scan result and mode states; observeScanProcessComplete replaces it on every scan emission.
     */
    val fragmentStateUI = MutableLiveData<UnloadingFragmentState>()
    /** The Init state on its own, as a state set after it before the view starts would replace it. */
    val initStateUI = MutableLiveData<UnloadingFragmentState.Init>()
    /**
     * Non-return boxes that already have deliveredAt; undelivered non-return boxes appear in
     * neither list.
     */
    val itemsBox = MutableLiveData<List<UnloadOfficeItem>>()
    /**
     * Return boxes of the office plus wrongBoxes, newest loadingAt first; edit mode rewrites it to
     * toggle selection.
     */
    val itemsRet = MutableLiveData<List<UnloadOfficeItem>>()
    /**
     * Server return boxes whose sticker is not yet stored locally; unknown QR codes are matched
     * against it, and its size adds to the return total in getStats.
     */
    val freeRet = MutableLiveData<MutableList<LocalBoxEntity>>()
    /**
     * Starts as true until the first value from the offline listener is posted.
     */
    val offlineMode = MutableLiveData(true)

    var scanModeFlow = scannerInteractor.scanModeManager.scanModeFlow
    /**
     * Empty until a scan starts a return task; then only this box counts as undeletable in the
     * return list, instead of each box's isRetBoxSecondTimeInOffice.
     */
    private var undeletedReturnBoxIdForFirstScannerTask: String = ""
    /**
     * Items for scanned IDs that are not among the office's boxes; kept across refreshes so they
     * stay in the return list.
     */
    private val wrongBoxes = mutableListOf<UnloadOfficeItem>()

    /**
     * Runs once per instance, while update() can run many times.
     */
    init {
        observeOfflineMode()
    }

    /**
     * Order matters: the toolbar loads taskID, the scanner is held before collectors start, and
     * refreshListBoxes waits on the job started just before it.
     */
    fun update() {
        sendYaSingleLog(
            screenTAG,
            "UnloadOffice update(): officeID=${parameters.officeID}, whID=${parameters.whID}"
        )
        initToolbar()
        clearSharedFlow()
        holdSplashScanner()
        observeBoxInfoProcessInitState()
        observeScanProcess()
        observeScanProgress()
        observeScannerState()
        updateFromServerFreeRetBoxes()
        refreshListBoxes()
    }

    /**
     * Loads the office's return boxes from the server. It first gives locally created unknown
     * return boxes their server boxID and address, matched by sticker. Then it keeps only remote
     * boxes whose sticker is absent from all local return boxes. Example: remote stickers A, B, C
     * with B stored locally gives freeRet = [A, C].
     */
    fun updateFromServerFreeRetBoxes() {
        updateRetBoxesJob = viewModelScope.launch {
            val boxesList = mutableListOf<LocalBoxEntity>()
            var boxes = ""
            try {
                sendYaSingleLog(
                    screenTAG,
                    "UnloadOffice getFreeReturnBoxes(): officeID=${parameters.officeID}, whID=${parameters.whID}"
                )
                // The order type of the current order is sent with the request.
                val orderType = interactor.getOrder().orderType.typeCode
                val listFromRemote = interactor.getReturnBoxes(
                    whID = parameters.whID,
                    selectedOfficeID = parameters.officeID,
                    address = parameters.address,
                    orderType = orderType
                )
                // A boxID equal to its sticker marks a box built from a raw QR code in
                // observeScanProcessComplete, where both are set to the code.
                val unknownReturnBoxes =
                    interactor.getBoxesForOffice(parameters.officeID).filter { it.isReturn && it.boxID == it.sticker }
                if (unknownReturnBoxes.isNotEmpty()) {
                    unknownReturnBoxes.forEach { localBoxEntity ->
                        listFromRemote.firstOrNull {
                            it.sticker == localBoxEntity.sticker
                        }?.let {
                            interactor.updateUnknownReturnBox(
                                boxId = it.boxID,
                                sticker = it.sticker,
                                loadingAt = localBoxEntity.loadingAt,
                                address = it.address
                            )
                        }
                    }
                }
                if (listFromRemote.isNotEmpty()) {
                    //получаем свободные ret коробки - те которые еще не разгрузили
                    val listRetAll = interactor.getAllReturnBox()
                    val result = listFromRemote.filter { itemLocal ->
                        listRetAll.find {
                            it.sticker == itemLocal.sticker
                        } == null
                    }
                    boxesList.addAll(result)
                    // Logs every remote sticker, not only the free ones.
                    boxes = listFromRemote.joinToString(" ,") { it.sticker }
                }
                sendYaSingleLog(screenTAG, "get boxes: $boxes")
            } catch (e: Exception) {
                sendYaErrorLog(screenTAG, e)
                e.printStackTrace()
            } finally {
                // Runs on failure too, so freeRet always receives what was collected (empty if the
                // request failed). Stats are then recomputed because their return total depends on
                // freeRet's size.
                freeRet.value = boxesList
                observeBoxInfoProcessInitState()
            }
        }
    }

    /**
     * Rebuilds both lists from the stored office boxes. boxID, when given, marks the just-scanned
     * box as liveOn and triggers the wrong-box check.
     */
    fun refreshListBoxes(boxID: String? = null) {
        viewModelScope.launch {
            // join returns at once for a null or finished job.
            updateRetBoxesJob?.join()
            val boxes = interactor.getBoxesForOffice(parameters.officeID)
            val boxesSorted = boxes.sortedByDescending { it.loadingAt }
            val mBoxes = mutableListOf<UnloadOfficeItem>()
            val rBoxes = mutableListOf<UnloadOfficeItem>()
            boxesSorted.forEach { box ->
                val isLastScanned = box.boxID == boxID
                // isReturn is tested first, so a return box with deliveredAt set still goes to the
                // return list.
                when {
                    box.isReturn -> {
                        val isSecondTimeInOffice =
                            if (undeletedReturnBoxIdForFirstScannerTask.isNotEmpty()) {
                                box.boxID == undeletedReturnBoxIdForFirstScannerTask
                            } else {
                                box.isRetBoxSecondTimeInOffice
                            }
                        rBoxes.add(
                            UnloadOfficeItem(
                                boxID = box.boxID,
                                prettyBoxID = resourceProvider.getPrettyBoxID(box.boxID),
                                liveOn = isLastScanned,
                                isRet = true,
                                selected = false,
                                loadingAt = box.loadingAt,
                                unDeletable = isSecondTimeInOffice
                            )
                        )
                    }

                    box.deliveredAt.isNotEmpty() -> {
                        mBoxes.add(
                            UnloadOfficeItem(
                                box.boxID,
                                resourceProvider.getPrettyBoxID(box.boxID),
                                false,
                                false,
                                false,
                                box.loadingAt
                            )
                        )
                    }
                }
            }
            // Wrong boxes are only checked after a scan, when an ID is passed.
            boxID?.let {
                checkForWrongBoxes(it, boxesSorted)
            }
            // A wrong box is appended unless the return list already has that boxID; the merged
            // list is re-sorted below.
            wrongBoxes.forEach {
                if (rBoxes.find { item -> item.boxID == it.boxID } == null) {
                    rBoxes.add(it)
                }
            }

            itemsBox.value = mBoxes
            itemsRet.value = rBoxes.sortedByDescending { it.loadingAt }
        }
    }

    /**
     * Adds an undeletable fromAnotherPvz item when the scanned ID is not among the office boxes.
     * It is live only if no entry with that ID exists yet. Every entry with another ID is then
     * re-added with liveOn false. Example: [X live], scan Y (unknown) gives [Y live, X not live].
     */
    private fun checkForWrongBoxes(lastScannedBoxId: String, boxes: List<LocalBoxEntity>) {
        if (boxes.firstOrNull { it.boxID == lastScannedBoxId } == null) {
            val uiItem = UnloadOfficeItem(
                boxID = lastScannedBoxId,
                prettyBoxID = lastScannedBoxId,
                liveOn = wrongBoxes.firstOrNull { it.boxID == lastScannedBoxId } == null,
                isRet = true,
                selected = false,
                loadingAt = timeManager.getSynchronizedRealTime(),
                unDeletable = true,
                fromAnotherPvz = true
            )
            wrongBoxes.add(uiItem)
        }
        wrongBoxes.filter { it.boxID != lastScannedBoxId }.forEach {
            wrongBoxes.remove(it)
            wrongBoxes.add(it.copy(liveOn = false))
        }
    }

    /**
     * Stops scanning while keeping the hold splash shown.
     */
    fun holdSplashScanner() {
        interactor.scannerAction(ScannerState.StopScanWithHoldSplash)
    }

    /**
     * Publishes the Empty state with current counts; called from update() and again once freeRet
     * is filled.
     */
    private fun observeBoxInfoProcessInitState() {
        viewModelScope.launch {
            try {
                val wait = resourceProvider.getReadyStatus()
                val stats = getStats()
                fragmentStateUI.value = UnloadingFragmentState.Empty(
                    UnloadingFragmentData(
                        wait, resourceProvider.getEmptyQr(), stats.first, stats.second, false
                    )
                )
            } catch (e: Exception) {
                sendYaErrorLog(screenTAG, e)
                e.printStackTrace()
            }
        }
    }

    /**
     * Caches taskID from the stored order. The toolbar title uses parameters.address, or the
     * office name when that is empty.
     */
    private fun initToolbar() {
        viewModelScope.launch {
            try {
                val order = interactor.getOrder()
                taskID = order.taskID
                val address =
                    parameters.address.ifEmpty { interactor.getCurrentOffice(parameters.officeID).officeName }
                initStateUI.value =
                    UnloadingFragmentState.Init(address, parameters.returnTask)
            } catch (e: Exception) {
                sendYaErrorLog(screenTAG, e)
                e.printStackTrace()
            }
        }
    }

    /**
     * Hides the loader and lets the user press complete again after dismissing the score dialog.
     */
    fun onCancelScoreUnloadingClick() {
        setLoader(WaitLoader.Complete)
        completeButtonEnable.value = true
    }

    private fun setLoader(state: WaitLoader) {
        waitLoader.value = state
    }

    /**
     * With a door lock, the lock dialog comes first; otherwise boxes are sent at once.
     */
    fun confirmUnloading() {
        if (parameters.useDoorLock) {
            showOpenDlgDoorLock()
        } else {
            goToIntransit()
        }
    }

    /**
     * Starts from parameters.lockCode and replaces it only with a PadVersion code from the server.
     * On error the parameter code stays. The dialog opens in every case, after the loader is
     * cleared.
     */
    private fun showOpenDlgDoorLock() {
        viewModelScope.launch {
            var code = parameters.lockCode
            try {
                setLoader(WaitLoader.Wait)
                sendYaSingleLog(screenTAG, "Get door lock access")
                val res = interactor.getDoorLockAccess(parameters.officeID)
                if (res is DoorLockState.PadVersion) {
                    code = res.code
                }
            } catch (e: Exception) {
                e.printStackTrace()
                sendYaErrorLog(screenTAG, e)
            } finally {
                setLoader(WaitLoader.Complete)
            }
            fragmentStateUI.value =
                UnloadingFragmentState.OpenDlgDoorLock(code, parameters.officeID)
        }
    }

    /**
     * A failed send is only logged: the finally block still marks return boxes for a second visit
     * and navigates.
     */
    fun goToIntransit() {
        viewModelScope.launch {
            try {
                sendYaSingleLog(screenTAG, "Send boxes to server")
                sendBoxesToServer()
            } catch (e: Exception) {
                sendYaErrorLog(screenTAG, e)
                e.printStackTrace()
            } finally {
                interactor.setRetBoxesForSecondTimeVisit()
                val needCallPhoto = checkIfNeedPhotos()
                sendYaSingleLog(screenTAG, "NeedCall photos: $needCallPhoto")
                if (parameters.returnTask) {
                    val order = interactor.getOrder()
                    val now = timeManager.getSynchronizedRealTime()
                    sendYaSingleLog(screenTAG, "readyAt:$now")
                    // Sets delivery start only once, when the order has no readyAt yet.
                    if (order.readyAt == null) {
                        localRepo.setOrderDeliveryStart(order, now)
                    }
                }
                when {
                    needCallPhoto -> navigationEvent.value =
                        UnloadOfficeNavigateAction.NavigateToMakePhotos(parameters.officeID)

                    taskID == 0L -> {
                        val type = userManager.getDeliveryType().ifEmpty {
                            "box"
                        }
                        navigationEvent.value =
                            UnloadOfficeNavigateAction.NavigateToWarehouse(type)
                    }

                    parameters.returnTask -> navigationEvent.value =
                        UnloadOfficeNavigateAction.NavigateToReturnIntransit

                    else -> navigationEvent.value =
                        UnloadOfficeNavigateAction.NavigateToIntransit
                }
            }
        }
    }

    /**
     * Photos are needed only for a non-return task when remote config enables audits and the
     * office's officeAuditNeeded is true; null counts as false. Example: one undelivered
     * non-return box returns false before any config is read.
     */
    private suspend fun checkIfNeedPhotos(): Boolean {
        val localOffice = interactor.getBoxesForOffice(parameters.officeID)
        // photos are only considered once every non-return box is delivered
        val isOfficeValid = localOffice.none { !it.isReturn && it.deliveredAt.isEmpty() }

        if (!isOfficeValid) return false

        val isAuditNeeded = parameters.returnTask.not() && remoteConfigInteractor.isOfficeAuditNeeded()
        if (!isAuditNeeded) return false
        val isAuditNeededOnPvz = interactor.getCurrentOffice(parameters.officeID).officeAuditNeeded
        return isAuditNeededOnPvz == true
    }

    /**
     * Offline mode is saved as true during the send. If sendAllNotSentBoxes throws, the reset to
     * false is not reached.
     */
    private suspend fun sendBoxesToServer() {
        deviceManager.saveOfflineMode(true)
        interactor.sendAllNotSentBoxes()
        deviceManager.saveOfflineMode(false)
    }

    /**
     * Empties freeRet so an old list is not matched before the server reload finishes.
     */
    private fun clearSharedFlow() {
        interactor.clearMutableSharedFlow()
        freeRet.value = mutableListOf()
    }

    /**
     * Stores the door lock flag and reads the return-all setting once per update(). The scan flow
     * is then collected in its own job, each emission going to observeScanProcessComplete.
     */
    private fun observeScanProcess() {
        viewModelScope.launch {
            writePvzInShared(parameters.useDoorLock)
            val returnAllBoxes = isReturnAllBoxes()
            interactor.observeScanProcess(parameters.officeID)
                .onEach { scanBoxData ->
                    observeScanProcessComplete(scanBoxData, returnAllBoxes)
                }
                .catch { e ->
                    sendYaErrorLog(screenTAG, e as Exception)
                    e.printStackTrace()
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Read from remote config; observeScanProcess passes the value into every scan it handles.
     */
    fun isReturnAllBoxes(): Boolean {
        return remoteConfigInteractor.isReturnAllBoxes()
    }

    private fun writePvzInShared(open: Boolean) {
        sharedWorker.saveMediate("office_door_lock_open", open)
    }

    /**
     * Progress values are not used here; the flow is collected so its errors get logged.
     */
    private fun observeScanProgress() {
        interactor.scanLoaderProgress()
            .catch { e ->
                sendYaErrorLog(screenTAG, e as Exception)
                e.printStackTrace()
            }
            .launchIn(viewModelScope)
    }

    /**
     * Only HoldSplashUnlock is acted on: it leaves box edit mode.
     */
    private fun observeScannerState() {
        scannerRepo.observeScannerAction()
            .onEach { scannerAction ->
                when (scannerAction) {
                    is ScannerAction.HoldSplashUnlock -> {
                        fragmentStateUI.value = UnloadingFragmentState.CancelEditBoxesMode
                    }

                    else -> {
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Handles one scan emission. An UnknownQr is first resolved to a return box: either the
     * freeRet box with the same sticker, or, if returnAllBoxes is on and the code is not purely
     * numeric, a new return box. If resolved, it is stored and continues as a ScanBox; otherwise
     * the scanner shows an error and the UnknownQr state is shown.
     */
    internal suspend fun observeScanProcessComplete(
        scanBoxData: UnloadOfficeScanBoxData,
        returnAllBoxes: Boolean
    ) {
        var mScanBoxData = scanBoxData
        if (mScanBoxData is UnloadOfficeScanBoxData.UnknownQr) {
            val unknownQr = mScanBoxData
            val now = timeManager.getSynchronizedRealTime()
            val unknownReturnBox =
                freeRet.value?.find { it.sticker == unknownQr.qrCode }?.copy(loadingAt = now)
            // True when the code does not parse as a Long. Example: "AB123" is true and "123456"
            // is false, so a numeric unknown code never creates a new box.
            val isBoxId = unknownQr.qrCode.toLongOrNull() == null
            val scanBox =
                if (returnAllBoxes && unknownReturnBox == null && isBoxId)
                    // boxID and sticker are both the raw code, the mark that
                    // updateFromServerFreeRetBoxes uses to fill in server data later. hiddenBoxID
                    // keeps the last four characters, e.g. "AB123456" gives "******3456".
                    LocalBoxEntity(
                        boxID = unknownQr.qrCode,
                        hiddenBoxID = "******${unknownQr.qrCode.takeLast(4)}",
                        address = "",
                        dstOfficeID = parameters.officeID,
                        srcOfficeID = parameters.whID,
                        loadingAt = now,
                        deliveredAt = "",
                        fakeOfficeID = null,
                        fakeDeliveredAt = null,
                        fakeAddress = null,
                        type = "RTRN",
                        sticker = unknownQr.qrCode,
                        sendAt = null,
                        isReturn = true
                    )
                else unknownReturnBox
            if (scanBox != null) {
                var firstReturnBoxInTask = false
                // The first return box scanned with no task starts the return task on the server,
                // and its ID becomes the undeletable one. If starting fails, the scan is dropped
                // after an error state, with no box stored.
                if (taskID == 0L && parameters.returnTask) {
                    firstReturnBoxInTask = true
                    undeletedReturnBoxIdForFirstScannerTask = scanBox.boxID
                    try {
                        val carInfo = userManager.carInfo()
                        val taskResponse = interactor.startReturnTask(
                            src = parameters.officeID,
                            dst = parameters.whID,
                            car = carInfo,
                            bf = scanBox
                        )
                        // For AM, srcOffices is narrowed to the single srcOffice when one is
                        // present; RU responses are saved unchanged.
                        val modifiedTaskResponse = when (getSelectedCountryUseCase().type) {
                            CountryTypeModel.RU -> taskResponse

                            CountryTypeModel.AM ->
                                if (taskResponse.srcOffice != null) {
                                    taskResponse.copy(srcOffices = listOfNotNull(taskResponse.srcOffice))
                                } else taskResponse
                        }.toComplexRetBoxOrderEntity()
                        interactor.saveRemoteOrder(modifiedTaskResponse)
                        // Reads taskID back from the saved order and persists it, so later scans
                        // skip task creation.
                        taskID = interactor.getOrder().taskID
                        deviceManager.saveActiveTaskID(taskID)
                    } catch (e: Exception) {
                        scannerRepo.scannerState(ScannerState.HoldScanError)
                        sendYaErrorLog(screenTAG, e)
                        performErrorValidation(e)
                        return
                    }
                }
                val box = interactor.scanBox(scanBox, firstReturnBoxInTask)
                // Only boxes that did not open the task are loaded onboard separately.
                if (!firstReturnBoxInTask) {
                    interactor.loadFreeRetBoxOnboard(BoxEntity.Box(box))
                }
                // Mutates the list in place, so freeRet observers are not notified; getStats still
                // sees the smaller size.
                freeRet.value?.removeIf { it.sticker == box.sticker }
                scannerRepo.scannerState(ScannerState.HoldScanReturnComplete)
                // Rewritten as ScanBox so the branch below handles it like any scanned box; only
                // the task-opening box is unDeletable.
                mScanBoxData = UnloadOfficeScanBoxData.ScanBox(
                    boxID = box.boxID,
                    isReturn = box.isReturn,
                    unDeletable = firstReturnBoxInTask,
                    sticker = box.sticker
                )
            } else {
                scannerRepo.scannerState(ScannerState.HoldScanError)
            }
        }
        when (mScanBoxData) {
            is UnloadOfficeScanBoxData.ScannerReady -> {
                fragmentStateUI.value = UnloadingFragmentState.ScannerReady(
                    UnloadingFragmentData(
                        status = resourceProvider.getReadyStatus(),
                        qrCode = mScanBoxData.qrCode,
                        delCount = "",
                        retCount = "",
                        isReturn = false
                    )
                )
            }

            is UnloadOfficeScanBoxData.ScanBox -> {
                // refreshListBoxes runs in its own coroutine, so getStats below does not wait for
                // it.
                refreshListBoxes(mScanBoxData.boxID)
                val stats = getStats()
                val accepted = stats.first
                val scanMode = stats.second
                sendYaSingleLog(
                    screenTAG,
                    "Unload box: ${mScanBoxData.boxID}, sticker: ${mScanBoxData.sticker}, isReturn: ${mScanBoxData.isReturn}"
                )
                fragmentStateUI.value = UnloadingFragmentState.ScanBox(
                    UnloadingFragmentData(
                        resourceProvider.getReadyAddedBox(mScanBoxData.isReturn),
                        mScanBoxData.boxID,
                        accepted,
                        scanMode,
                        isReturn = mScanBoxData.isReturn
                    )
                )
                // The beep event is always sent; the success sound plays only in scanner mode.
                beepEvent.value = UnloadOfficeBeepState.BoxAdded
                beepScanSuccess()
            }

            is UnloadOfficeScanBoxData.UnknownQr -> {
                sendYaSingleLog(screenTAG, "UnknownQr: ${mScanBoxData.qrCode}")
                fragmentStateUI.value = UnloadingFragmentState.UnknownQr(
                    UnloadingFragmentData(
                        status = resourceProvider.getScanDialogTitle(),
                        qrCode = resourceProvider.getUnknownQr(),
                        delCount = "",
                        retCount = "",
                        isReturn = false
                    )
                )
                beepEvent.value = UnloadOfficeBeepState.UnknownQR
            }

            is UnloadOfficeScanBoxData.Empty -> {
                fragmentStateUI.value = UnloadingFragmentState.Empty(
                    UnloadingFragmentData(
                        resourceProvider.getReadyStatus(),
                        resourceProvider.getEmptyQr(),
                        "",
                        "",
                        false
                    )
                )
            }

            is UnloadOfficeScanBoxData.ForbiddenBox -> {
                sendYaSingleLog(screenTAG, "ForbiddenBox: ${mScanBoxData.boxID}")
                beepEvent.value = UnloadOfficeBeepState.UnknownBox
                fragmentStateUI.value = UnloadingFragmentState.ForbiddenBox(
                    UnloadingFragmentData(
                        resourceProvider.getReadyForbiddenReturnBox(),
                        mScanBoxData.boxID,
                        "",
                        "",
                        false
                    )
                )
            }

            is UnloadOfficeScanBoxData.HoldSplashLock -> {
                scannerRepo.scannerState(ScannerState.StopScanWithHoldSplash)
            }

            is UnloadOfficeScanBoxData.HoldSplashUnlock -> {
                scannerRepo.scannerState(ScannerState.StartScan)
            }
        }
    }

    /**
     * First value comes from getAccepted(uCnt, lCnt). Second is getAccepted(max(rCnt, itemsRet
     * size), rCnt + freeRet size). Example: rCnt 2, itemsRet with 3 items (one wrong box), freeRet
     * 4 gives getAccepted(3, 6).
     */
    private suspend fun getStats(): Pair<String, String> {
        val stats = interactor.getBoxOfficeStats(parameters.officeID)
        val accepted = resourceProvider.getAccepted(stats.uCnt, stats.lCnt)
        val scanMode = resourceProvider.getAccepted(
            max(
                stats.rCnt,
                itemsRet.value?.size ?: 0
            ), stats.rCnt + (freeRet.value?.size ?: 0)
        )
        return Pair(accepted, scanMode)
    }

    /**
     * Stops the scanner first. With no task, it confirms straight away; otherwise a mismatch
     * between countBoxes and deliveredBoxes opens the score dialog. Errors re-enable the complete
     * button.
     */
    fun onCompleteUnloadClick() {
        onStopScanner()
        sendYaSingleLog(screenTAG, "Click complete unload")
        viewModelScope.launch {
            try {
                if (taskID <= 0) {
                    confirmUnloading()
                    return@launch
                }
                val office = interactor.getCurrentOffice(parameters.officeID)
                if (office.countBoxes == office.deliveredBoxes) {
                    confirmUnloading()
                } else {
                    sendYaSingleLog(screenTAG, "Bad unload detected")
                    showUnloadingScoreDialog(office)
                }
            } catch (e: Exception) {
                performErrorValidation(e)
                completeButtonEnable.value = true
            }
        }
    }

    /**
     * The dialog message gets the delivered and total box counts of the office.
     */
    private fun showUnloadingScoreDialog(office: LocalOfficeEntity) {
        navigateToDialogConfirmScoreInfo.value =
            NavigateToDialogConfirmInfo(
                DialogInfoStyle.ERROR.ordinal,
                resourceProvider.getUnloadingDialogTitle(),
                resourceProvider.getUnloadingDialogMessage(
                    office.deliveredBoxes,
                    office.countBoxes
                ),
                resourceProvider.getUnloadingDialogPositive(),
                resourceProvider.getUnloadingDialogNegative()
            )
    }

    /**
     * Switches between scan modes; scanCode ignores hardware codes unless the mode is SCANNER.
     */
    fun setCameraScanMode() {
        viewModelScope.launch {
            scannerInteractor.scanModeManager.switchMode()
        }
    }

    private fun onStopScanner() {
        interactor.scannerAction(ScannerState.StopScan)
    }

    private fun onStartScanner() {
        interactor.scannerAction(ScannerState.StartScan)
    }

    fun play(resId: Int) {
        playManager.play(resId)
    }

    override fun resourceProvider(): BaseServicesResourceProvider {
        return resourceProvider
    }

    /**
     * Drops codes in camera mode. Sticky events are cleared before forwarding so the same code is
     * not delivered again.
     */
    fun scanCode(event: EventScanCode) {
        sendYaSingleLog(screenTAG, "Event from scanner: $event")
        if (scannerInteractor.scanModeManager.currentMode() !is ScanMode.SCANNER) return
        EventBus.getDefault().removeAllStickyEvents()
        scannerInteractor.sendEventScanData(event)
    }

    private fun beepScanSuccess() {
        if (scannerInteractor.scanModeManager.currentMode() !is ScanMode.SCANNER) return
        play(R.raw.sound_scan_success)
    }

    /**
     * onEditModeBoxItemClick calls this with isShowList false after toggling a selection.
     */
    fun initBSData(isRet: Boolean, isShowList:Boolean = true) {
        viewModelScope.launch {
            initBSDataBlock(isRet, isShowList)
        }
    }

    /**
     * Scanning is held while boxes are edited.
     */
    fun onStartEditModeBoxesClick() {
        holdSplashScanner()
        fragmentStateUI.value = UnloadingFragmentState.StartEditBoxesMode
    }

    fun onCancelEditModeBoxesClick() {
        fragmentStateUI.value = UnloadingFragmentState.CancelEditBoxesMode
    }

    /**
     * Replaces the clicked item with its selection flipped and re-sorts by loadingAt so the list
     * order stays stable. If itemsRet is null, nothing changes but initBSData still runs.
     */
    fun onEditModeBoxItemClick(listBoxItem: UnloadOfficeItem) {
        val list = itemsRet.value?.filter { it.boxID != listBoxItem.boxID }?.toMutableList()
        list?.add(listBoxItem.copy(selected = !listBoxItem.selected))
        list?.let {
            itemsRet.value = it.sortedByDescending { item -> item.loadingAt }
        }
        initBSData(true, false)
    }

    /**
     * let runs even when itemsRet is null, passing null to the suspend overload. Edit mode ends at
     * once, without waiting for the deletion coroutine.
     */
    fun deleteReturnSelectedItems() {
        itemsRet.value?.filter { it.selected }.let { itemToDelete ->
            viewModelScope.launch {
                deleteReturnSelectedItems(itemToDelete)
            }
            fragmentStateUI.value = UnloadingFragmentState.CancelEditBoxesMode
        }
    }

    /**
     * postValue lets emissions arrive from any thread; flow errors go to performErrorValidation.
     */
    private fun observeOfflineMode() {
        sharedWorker.isOfflineModeListener().onEach {
            offlineMode.postValue(it)
        }.catch { e ->
            performErrorValidation(e)
        }.launchIn(viewModelScope)
    }

}
