/*
 * Completes the courier's active delivery as soon as the view model is created, then builds a
 * one-time summary of money and box counts for the finish-sale screen. The init block launches the
 * completion coroutine and the offline-mode collector, both in viewModelScope. Loader events
 * bracket the completion call. On success the summary is published through infoState and the
 * stored order and active task id are removed. On failure the error is reported and a navigation
 * event sends the user back to the in-transit screen.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.wb.go.core.domain.courierintransit.CourierIntransitResourceProvider
import ru.wb.go.core.domain.courierintransit.interactor.CourierIntransitInteractor
import ru.wb.go.core.domain.courierintransit.kbt.interactor.GoodsInteractor
import ru.wb.go.core.domain.courierintransit.model.EndTaskAmount
import ru.wb.go.core.domain.db.courier.GoodsLoadedBoxEntity
import ru.wb.go.core.domain.db.courier.GoodsLoadedBoxEntity.Companion.getCompletedStatusesCount
import ru.wb.go.core.domain.db.courier.GoodsLoadedBoxEntity.Companion.getNotCompletedStatusesCount
import ru.wb.go.core.domain.db.courier.GoodsRefundEntity.Companion.getCompletedRefundStatusesCount
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.managers.DeviceManager
import ru.wb.go.core.domain.utils.managers.TokenManager
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.SingleLiveEvent
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.utils.WaitLoader

class KbtShiftsFinishSellViewModel(
    private val inter: GoodsInteractor,
    private val tokenManager: TokenManager,
    private val deviceManager: DeviceManager,
    private val sharedWorker: SharedWorker,
    private val resourceProvider: CourierIntransitResourceProvider,
    private val goodsInteractor: GoodsInteractor,
    private val courierInteractor: CourierIntransitInteractor,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
) : StatefulViewModel<Unit>(
    initialState = Unit,
    errorDelegate = errorDelegate,
    yandexLogUseCaseDelegate = yandexLogUseCaseDelegate
) {

    /**
     * Filled only by doFinish, so it has no value until delivery completion succeeds.
     */
    val infoState = MutableLiveData<FinishSellInitModel>()
    /**
     * Starts as true, so the UI sees offline mode until the listener's first emission arrives.
     */
    val offlineMode = MutableLiveData(true)

    /**
     * The Wait event is sent before completeDelivery, and the Complete event is sent after it on
     * both the success and the failure path.
     */
    private val _waitLoader = SingleLiveEvent<WaitLoader>()
    val waitLoader: LiveData<WaitLoader> = _waitLoader

    private val _navigationEvent = SingleLiveEvent<KSCompleteNavy>()
    val navigationEvent: LiveData<KSCompleteNavy> = _navigationEvent

    init {
        initUi()
        observeOfflineMode()
    }

    private fun initUi() {
        viewModelScope.launch {
            val order = courierInteractor.getOrder()
            val taskID = order.taskID
            // The loader covers only the completeDelivery call. On an exception the loader is
            // hidden, the error goes to validation, and the screen navigates back to in-transit.
            // The coroutine then returns, so nothing is cleared and the order stays in local
            // storage.
            val endOrder = try {
                setLoader(WaitLoader.Wait)
                courierInteractor.completeDelivery(order)
            } catch (e: Exception) {
                setLoader(WaitLoader.Complete)
                performErrorValidation(e)
                //создаем событие переход в перевозку
                _navigationEvent.postValue(KSCompleteNavy.ToIntransit)
                return@launch
            }
            val responseAmounts = try {
                // The amounts are the first component of the completion result. The loader is
                // hidden here, so the success path also sends Complete.
                endOrder.first.also {
                    setLoader(WaitLoader.Complete)
                }
            } catch (e: Exception) {
                setLoader(WaitLoader.Complete)
                performErrorValidation(e)
                //создаем событие переход в перевозку
                _navigationEvent.postValue(KSCompleteNavy.ToIntransit)
                return@launch
            }
            //finish
            doFinish(responseAmounts, taskID)
        }
    }

    private suspend fun doFinish(responseAmount: EndTaskAmount, taskID: Long) {
        // Boxes are read from local storage after completion. Loaded boxes give the delivered and
        // not-delivered counts, and refund boxes give the taken-back count.
        val boxes: List<GoodsLoadedBoxEntity> = goodsInteractor.readAllGoodsLoadedInTask()
        val allGoodsLoadedBoxesRefund = goodsInteractor.readAllRefundGoodsBoxes()
        // This is true when isCourierDriver() returns false. Only then are the money fields
        // filled; otherwise they become empty strings.
        val isCourierDriver = tokenManager.isCourierDriver().not()
        // The shown total adds the return amount to totalAmount, so 1000 and 200 display as 1200.
        val totalAmountText = resourceProvider.getAmount(
            amount = responseAmount.totalAmount + responseAmount.returnAmount,
            forceEmpty = false
        )
        val bonusAmountText = resourceProvider.getAmount(responseAmount.bonusAmount, true)
        val deliveryAmountText = resourceProvider.getAmount(responseAmount.deliveryAmount, false)
        //короба доставлено
        val deliveredBoxesCount = resourceProvider.getCountTitle(
            items = boxes.getCompletedStatusesCount(),
            forceEmpty = false
        )
        //короба не доставлено
        val notDeliveredBoxesCount = resourceProvider.getCountTitle(
            items = boxes.getNotCompletedStatusesCount(),
            forceEmpty = true
        )
        //короба забрано
        val tookBoxesCount = resourceProvider.getCountTitle(
            items = allGoodsLoadedBoxesRefund.getCompletedRefundStatusesCount(),
            forceEmpty = true
        )
        val idOrderPretty =
            resourceProvider.getPrettyOrderNumberLabel(taskID, useLabel = false)
        // Assigning value needs the main thread, which holds because viewModelScope runs on the
        // main dispatcher. The order is cleared only after this model is built, and taskID arrives
        // as a parameter that was read before clearing.
        infoState.value = FinishSellInitModel(
            total = if (isCourierDriver) totalAmountText else "",
            bonus = if (isCourierDriver) bonusAmountText else "",
            deliveryAmount = if (isCourierDriver) deliveryAmountText else "",
            boxes = deliveredBoxesCount,
            reject = notDeliveredBoxesCount,
            ret = tookBoxesCount,
            orderId = idOrderPretty,
            retAmount = if (isCourierDriver) {
                // The return amount is also shown on its own, even though it is already included
                // in the total.
                resourceProvider.getAmount(responseAmount.returnAmount, true)
            } else {
                ""
            },
        )

        //clear order
        inter.clearOrder()
        //delete active order from device
        deviceManager.deleteActiveTaskID()
    }

    /**
     * The write is synchronous, so callers must be on the main thread. initUi's coroutine meets
     * this.
     */
    private fun setLoader(waitLoader: WaitLoader) {
        _waitLoader.value = waitLoader
    }

    private fun observeOfflineMode() {
        // postValue lets emissions come from any thread. An upstream error is passed to error
        // validation and ends collection, so offlineMode then keeps its last value.
        sharedWorker
            .isOfflineModeListener()
            .onEach { isOffline ->
                offlineMode.postValue(isOffline)
            }
            .catch { throwable ->
                performErrorValidation(throwable)
            }
            .launchIn(viewModelScope)
    }

    object NavigateToWarehouse
}
