/*
 * ViewModel for the super-box loading screen. On creation it shows any boxes already stored
 * locally, or a waiting status, and starts one background loop that asks the server for box info
 * until a call succeeds. The delivery type "MGTM" selects the MsBoxEntity path everywhere; every
 * other type uses LocalBoxEntity with a per-office list. startTask then either asks for seals
 * (MGTM) or confirms readiness and emits Ready. The view observes uiState and waitLoader;
 * background code updates them with postValue, and main-thread code sets value directly.
 */
package ru.wb.go.ui.courierloading.boxloading.superqr

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import retrofit2.HttpException
import ru.wb.go.core.domain.courierloading.CourierLoadingResourceProvider
import ru.wb.go.core.domain.courierloading.interactor.CourierLoadingInteractor
import ru.wb.go.core.domain.db.courier.MsBoxEntity
import ru.wb.go.core.domain.db.courier.OrderTypes
import ru.wb.go.core.domain.db.courierlocal.LocalBoxEntity
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.usecase.timemanager.TimeManager
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.domain.utils.sharedworker.UserManager
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.ui.model.CourierStartDeliveryParameters
import ru.wb.go.core.utils.WaitLoader

class SuperBoxLoaderViewModel(
    private val interactor: CourierLoadingInteractor,
    private val resourceProvider: CourierLoadingResourceProvider,
    private val shared: SharedWorker,
    private val timeManager: TimeManager,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
    private val userManager: UserManager
) : StatefulViewModel<Unit>(Unit, errorDelegate, yandexLogUseCaseDelegate) {

    /**
     * The polling job. While it is non-null, startReceiveBoxInfo returns early. A cancelled job
     * stays assigned, so the loop is started at most once per ViewModel.
     */
    private var receiverBoxes: Job? = null

    /**
     * Used only by startTask's coroutine. It hides the wait indicator before handing the error to
     * validation, so a failed confirmation does not leave the loader showing.
     */
    private val handler = CoroutineExceptionHandler { _, throwable ->
        setLoader(WaitLoader.Complete)
        performErrorValidation(throwable)
    }

    sealed class UIState {
        object SealsInput : UIState()
        data class Init(val title: String, val isLoading: Boolean, val msg: String) : UIState()
        data class Error(val code: String) : UIState()
        /**
         * showBS is set only on the MGTM path, where the screen gets one box list instead of
         * office rows.
         */
        data class ListBox(
            val title: String,
            val msg: String,
            val offices: List<OfficeItem>,
            val deliveryType: String,
            val showBS: ShowBS? = null
        ) : UIState()

        data class ShowBS(
            val boxes: List<String>,
            val address: String,
            val cnt: String
        ) : UIState()

        data class Ready(val courierStartDeliveryKey: CourierStartDeliveryParameters) : UIState()
    }

    val uiState = MutableLiveData<UIState>()
    val waitLoader = MutableLiveData<WaitLoader>()

    init {
        initUI()
        startReceiveBoxInfo()
    }

    private fun initUI() {
        viewModelScope.launch {
            sendYaSingleLog(screenTAG,"InitSuperBoxLoader")
            val order = interactor.getOrder()
            val boxCount = shared.load(SUPERBOX_COUNT, 0)
            val type = userManager.getDeliveryType()
            // The type check picks the getter, and the casts below rely on the same check:
            // getBoxes for LocalBoxEntity, getMsBoxes for MsBoxEntity.
            val boxes = if (type != "MGTM") interactor.getBoxes() else interactor.getMsBoxes()
            if (boxes.isNotEmpty()) {
                if (type == "MGTM") dataReadyMsBoxes(boxes as List<MsBoxEntity>, order.taskID)
                else dataReadyLocalBoxes(boxes as List<LocalBoxEntity>, order.taskID)
            } else {
                // The saved super-box count, or 0 if none was stored, is used only for the status
                // text while nothing is loaded yet.
                val status = resourceProvider.getSuperBoxLoaderStatus(boxCount)
                uiState.value = UIState.Init(getOrderTitle(order.taskID), true, status)
            }
        }
    }

    private fun getOrderTitle(orderID: Long): String =
        resourceProvider.getSuperBoxLoaderOrderTitle(orderID)

    private suspend fun dataReadyLocalBoxes(boxes: List<LocalBoxEntity>, orderID: Long) {
        val offices = interactor.getOffices()
        // Rows are sorted by address. Each row's count text comes from the office's own
        // countBoxes, not from the boxes list.
        val items = offices.sortedBy { it.address }
            .map {
                OfficeItem(
                    address = it.address,
                    officeID = it.officeId,
                    boxes = resourceProvider.getSuperBoxLoaderBoxesCountText(it.countBoxes)
                )
            }

        // The button text counts the boxes passed in. For example, 12 boxes give the text for 12.
        val total = boxes.size
        uiState.postValue(
            UIState.ListBox(
                getOrderTitle(orderID),
                resourceProvider.getSuperBoxCountBtnText(total),
                items,
                "box"
            )
        )
    }

    private suspend fun dataReadyMsBoxes(boxes: List<MsBoxEntity>, orderID: Long) {
        val offices = interactor.getOffices()
        // Only the first office is shown; first() throws if the list is empty. Inside the polling
        // loop that exception is caught and the request is retried.
        val office = offices.first()
        val total = boxes.size
        // Boxes are sorted by raw boxID before getPrettyBoxID formats each one.
        val items = boxes.sortedBy { it.boxID }
            .map {
                resourceProvider.getPrettyBoxID(it.boxID)
            }
        val bs = UIState.ShowBS(
            items,
            office.address,
            resourceProvider.getSuperBoxLoaderBoxesCountText(items.size)
        )
        uiState.postValue(
            UIState.ListBox(
                getOrderTitle(orderID),
                resourceProvider.getSuperBoxMsCountBtnText(total),
                listOf(),
                "MGTM",
                bs
            )
        )
    }

    private fun startReceiveBoxInfo() {
        if (receiverBoxes != null) return

        // This runs on Dispatchers.IO, which is why the dataReady functions post their states
        // instead of setting them.
        receiverBoxes = viewModelScope.launch(Dispatchers.IO) {
            val order = interactor.getOrder()
            // Request box info until it succeeds, retrying every 15 seconds on failure
            while (isActive) {
                try {
                    if (userManager.getDeliveryType() == "MGTM") {
                        val boxes = interactor.getSuperMsBoxInfo(order.taskID_2, order.srcId)
                        dataReadyMsBoxes(boxes, order.taskID)
                    } else {
                        val boxes = interactor.getSuperBoxInfo(order.taskID_2, order.srcId)
                        dataReadyLocalBoxes(boxes, order.taskID)
                    }
                    // Leaves the loop after the first successful fetch and display.
                    break
                } catch (e: Exception) {
                    e.printStackTrace()
                    try {
                        // HTTP 425 is not reported to the user
                        if (e is HttpException) {
                            // Any other HTTP code is shown as an Error state; a 500, for example,
                            // shows "Ошибка: 500". Non-HTTP exceptions are only printed and
                            // logged.
                            if (e.code() != 425) {
                                val code = "Ошибка: ${e.code()}"
                                uiState.postValue(UIState.Error(code))
                            }
                        }
                    } catch (e1: Exception) {
                    }
                    sendYaErrorLog(screenTAG, e)
                    delay(15000)
                }
            }
            // The job cancels itself once the loop ends, either after success or because the scope
            // was cancelled.
            stopRequestBoxInfo()
        }
    }

    /**
     * Public so the screen can stop polling.
     */
    fun stopRequestBoxInfo() {
        receiverBoxes?.cancel()
    }

    fun startTask() {
        if (userManager.getDeliveryType() == "MGTM") {
            // MGTM orders go to seal input instead of confirming readiness here.
            uiState.value = UIState.SealsInput
        } else {
            viewModelScope.launch(handler) {
                setLoader(WaitLoader.Wait)
                // The synchronized time is both sent with the confirmation and logged.
                val readyAt = timeManager.getSynchronizedRealTime()
                val superLoadingResponse = interactor.confirmReadySuperLoad("box", readyAt)
                sendYaSingleLog(screenTAG,"readyAt:$readyAt")
                setLoader(WaitLoader.Complete)
                // Amount, box count and task id come from the server's confirmation response, not
                // from local data.
                uiState.value = UIState.Ready(
                    CourierStartDeliveryParameters(
                        superLoadingResponse.amount,
                        superLoadingResponse.countBox,
                        OrderTypes.Box.typeCode,
                        null,
                        superLoadingResponse.taskID
                    )
                )
            }
        }
    }

    internal fun setLoader(state: WaitLoader) {
        // postValue lets this be called from any thread, including inside the exception handler.
        waitLoader.postValue(state)
    }

    /**
     * Uses the locally stored boxes and keeps only those whose destination office matches the
     * tapped row. For example, an office with 3 matching boxes opens a sheet with 3 sorted IDs.
     */
    fun showOfficeBoxes(item: OfficeItem) {
        viewModelScope.launch {
            val boxes = interactor.getBoxes()
            val filterBoxes = boxes.filter {
                it.dstOfficeID == item.officeID
            }
            val mapBoxes = filterBoxes.sortedBy { it.boxID }.map {
                resourceProvider.getPrettyBoxID(it.boxID)
            }
            uiState.value = UIState.ShowBS(
                mapBoxes,
                item.address,
                resourceProvider.getSuperBoxLoaderBoxesCountText(mapBoxes.size)
            )
        }
    }

    companion object {
        /**
         * Key in shared storage whose stored value initUI reads as the initial box count.
         */
        const val SUPERBOX_COUNT = "super_box_count"
    }
}
