/*
 * Backs a screen that lists return boxes by display ID and finishes the current delivery when the
 * user confirms. On creation it loads the return boxes through the interactor, formats each ID,
 * and starts copying the shared worker's offline flag into LiveData. onComplete runs a fixed
 * sequence in one coroutine: it stamps return boxes with synchronized time, reads the order, sends
 * its unsent boxes as a transit task, completes the delivery, then clears local task data and
 * emits a navigation event with the totals. The wait loader shows Wait before the sequence and
 * Complete after it, whether it succeeds or fails.
 */
package ru.wb.go.ui.courierreturncheckbox

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.wb.go.core.data.repo.resource_provider.CourierUnloadingResourceProvider
import ru.wb.go.core.domain.courierintransit.interactor.CourierIntransitInteractor
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.usecase.timemanager.TimeManager
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.SingleLiveEvent
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.ui.courierintransit.state.IntransitNavigationState

class CourierReturnCheckBoxViewModel(
    private val resourceProvider: CourierUnloadingResourceProvider,
    private val interactor: CourierIntransitInteractor,
    private val timeManager: TimeManager,
    private val localRepo: CourierLocalRepository,
    private val sharedWorker: SharedWorker,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
) : StatefulViewModel<Unit>(Unit, errorDelegate, yandexLogUseCaseDelegate) {

    private val _allReturnBox = MutableLiveData<List<String>>()
    val allReturnBox: MutableLiveData<List<String>> get() = _allReturnBox

    // navigationState
    private val _navigationState = SingleLiveEvent<IntransitNavigationState>()
    val navigationState: LiveData<IntransitNavigationState> get() = _navigationState

    // waitLoader
    private val _waitLoader = SingleLiveEvent<WaitLoader>()
    val waitLoader: LiveData<WaitLoader> get() = _waitLoader
    /**
     * Holds true until the offline listener first emits. Observers read it through getOfflineMode.
     */
    private val offlineMode = MutableLiveData(true)
    private fun setLoader(waitLoader: WaitLoader) {
        _waitLoader.value = waitLoader
    }

    init {
        viewModelScope.launch {
            // Each raw boxID goes through getPrettyBoxID, so observers receive display strings
            // rather than stored IDs.
            _allReturnBox.postValue(interactor.getReturnBoxes().map { resourceProvider.getPrettyBoxID(it.boxID) })
        }
        observeOfflineMode()
    }

    fun getOfflineMode(): MutableLiveData<Boolean> {
        return offlineMode
    }


    fun onComplete() {
        sendYaSingleLog(getScreenTAG(), "Press delivery complete btn")
        viewModelScope.launch {
            try {
                setLoader(WaitLoader.Wait)
                // Stamps the return boxes with the synchronized real time before the unsent boxes
                // are read and sent below.
                interactor.updateDeliveryTimeForRetBoxes(timeManager.getSynchronizedRealTime())
                val orderEntity = interactor.getOrder()
                val orderType = orderEntity.orderType
                val unsentBoxes = localRepo.getUnsentBoxes(orderType, true)
                val wmID = orderEntity.srcId
                val taskID = orderEntity.taskID_2
                sendYaSingleLog(getScreenTAG(), "Send unsent boxes: ${unsentBoxes.getBoxes4Log()}")
                interactor.setIntransitTask(
                    taskID = taskID,
                    orderType = orderType,
                    srcOfficeID = wmID,
                    boxes = unsentBoxes,
                    newRTRN = true,
                    enrichRTRN = false,
                )
                val completeEntity = interactor.completeDelivery(orderEntity)
                sendYaSingleLog(
                    getScreenTAG(),
                    "Complete price: ${completeEntity.first}, first_task: ${completeEntity.second}"
                )
                // A completion event is logged only when the second value of the result is
                // non-empty.
                if (completeEntity.second.isNotEmpty()) {
                    sendYaEvent(completeEntity.second)
                }
                // The boxes are read before clearLocalTaskData, because the counts in the
                // navigation event are computed from this list after local data is gone.
                val allBoxes = interactor.getAllBoxesInTask()
                interactor.clearLocalTaskData()

                // Boxes are split by isReturn. For example, 5 boxes with 2 returns give boxCount 3
                // and returnCount 2.
                _navigationState.value = IntransitNavigationState.NavigateToCompleteDelivery(
                    totalAmount = completeEntity.first.totalAmount,
                    boxCount = allBoxes.filterNot { it.isReturn }.size,
                    returnAmount = completeEntity.first.returnAmount,
                    returnCount = allBoxes.filter { it.isReturn }.size,
                    bonusAmount = completeEntity.first.bonusAmount,
                    taskID = orderEntity.taskID,
                    deliveryCost = completeEntity.first.deliveryAmount,
                )
                setLoader(WaitLoader.Complete)
            } catch (e: Exception) {
                setLoader(WaitLoader.Complete)
                performErrorValidation(e)
            }
        }
    }

    /**
     * Collection is tied to viewModelScope, so it stops when the view model is cleared. An
     * upstream error is passed to performErrorValidation and ends the flow, so no further offline
     * updates arrive after it.
     */
    private fun observeOfflineMode() {
        sharedWorker.isOfflineModeListener()
            .onEach { offlineMode.postValue(it) }
            .catch { performErrorValidation(it) }
            .launchIn(viewModelScope)
    }

    /**
     * Hands the unloading provider to StatefulViewModel as its base resource provider.
     */
    override fun resourceProvider(): BaseServicesResourceProvider = resourceProvider
}
