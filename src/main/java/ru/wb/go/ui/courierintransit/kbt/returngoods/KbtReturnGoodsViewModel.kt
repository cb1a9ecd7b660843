/*
 * View model for the return-goods screen of a KBT order in transit. On creation it loads that
 * order's return goods from local storage and puts the order title and the list into the screen
 * state. A wait loader is shown while this runs. onComplete either sends the courier back to
 * delivery when the task has subtasks, or completes the delivery. After completion it posts a
 * Finish navigation with formatted totals and box counts. Navigation and loader changes are posted
 * to LiveData from coroutines launched in viewModelScope.
 */
package ru.wb.go.ui.courierintransit.kbt.returngoods

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import ru.wb.go.core.domain.courierintransit.CourierIntransitResourceProvider
import ru.wb.go.core.domain.courierintransit.interactor.CourierIntransitInteractor
import ru.wb.go.core.domain.courierintransit.kbt.interactor.GoodsInteractor
import ru.wb.go.core.domain.db.courier.GoodsLoadedBoxEntity
import ru.wb.go.core.domain.db.courier.GoodsRefundEntity
import ru.wb.go.core.domain.kbt.model.ReturnGoodsItem
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.usecase.LocationUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.SingleLiveEvent
import ru.wb.go.core.ui.base.corutine.launchJob
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.ui.courierintransit.state.KbtNavState
import ru.wb.go.ui.kbt.finish.CompleteKbtDeliveryParameters
import ru.wb.go.core.domain.db.courier.GoodsLoadedBoxEntity.Companion.getNotCompletedStatusesCount
import ru.wb.go.core.domain.db.courier.GoodsLoadedBoxEntity.Companion.getCompletedStatusesCount
import ru.wb.go.core.domain.db.courier.GoodsRefundEntity.Companion.getCompletedRefundStatusesCount

class KbtReturnGoodsViewModel(
    private val orderId: String,
    private val interactor: CourierIntransitInteractor,
    private val goodsInteractor: GoodsInteractor,
    private val localRepo: CourierLocalRepository,
    private val locationUseCase: LocationUseCase,
    private val resourceProvider: CourierIntransitResourceProvider,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate
) : StatefulViewModel<KbtReturnGoodsState>(
    KbtReturnGoodsState(),
    errorDelegate,
    yandexLogUseCaseDelegate
) {
    /**
     * One-shot navigation events that the screen observes; both branches of onComplete post to it.
     */
    val navigationState = SingleLiveEvent<KbtNavState>()
    /**
     * Set to Wait and then Complete around long work, through setLoader.
     */
    val waitLoader = MutableLiveData<WaitLoader>()

    init {
        // orderId must be numeric, because toLong throws on any other text.
        viewModelScope.launchJob(::performErrorValidation) {
            setLoader(WaitLoader.Wait)
            val list = getReturnGoods(orderId.toLong())
            setLoader(WaitLoader.Complete)
            // Positional copy: the title and the loaded list fill the first two state properties.
            updateState {
                it.copy(
                    resourceProvider.getKbtReturnGoodsOrderTitle(orderId),
                    list
                )
            }
        }
    }

    private fun setLoader(state: WaitLoader) {
        // postValue lets the loader be set from whatever thread the coroutine runs on.
        waitLoader.postValue(state)
    }

    /**
     * Reads the local repository only; this screen makes no network request for the list.
     */
    private suspend fun getReturnGoods(orderID: Long): List<ReturnGoodsItem> =
        localRepo.getReturnGoodsByCurrentTask(orderID)

    fun onComplete() {
        viewModelScope.launchJob(::performErrorValidation) {
            val order = interactor.getOrder()

            // The subtask check uses the taskID of the current order, not the orderId passed to
            // this view model.
            val hasSubtasks = goodsInteractor.userHasSubtasks(order.taskID)

            // При наличии подзадач возвращаемся к доставке, иначе завершаем задание
            if (hasSubtasks) {
                // Shadows the String orderId with its Long value for the warehouse calls below.
                val orderId = orderId.toLong()

                // The !! throws when no loaded warehouse exists for this order, which ends the job
                // before navigation.
                val warehouse = goodsInteractor.getLoadedWarehouse(orderId)!!
                goodsInteractor.setLoadedWarehouseReturnFinished(warehouse.warehouseID)

                navigationState.postValue(KbtNavState.KbtDeliveryReturnToDelivery)

            } else {
                sendYaSingleLog(screenTAG, "Complete delivery")
                setLoader(WaitLoader.Wait)

                // Loaded boxes are read before completeDelivery, so the counts reflect their state
                // at that moment.
                val goodsBoxes = goodsInteractor.readAllGoodsLoadedInTask()

                val completePrice = interactor.completeDelivery(order)
                // completeDelivery returns a pair: first holds the amounts, second a string sent
                // as an event only when non-empty.
                val amount = completePrice.first

                sendYaSingleLog(screenTAG, "Complete price: $amount, first_task: ${completePrice.second}")
                if (completePrice.second.isNotEmpty()) {
                    sendYaEvent(completePrice.second)
                }

                val refundBoxes = goodsInteractor.readAllRefundGoodsBoxes()
                val refundCount = refundBoxes.getCompletedRefundStatusesCount()

                // Marks the courier as no longer working before the finish screen is shown.
                locationUseCase.isCourierWorking.value = false
                setLoader(WaitLoader.Complete)

                // The first amount shown is totalAmount plus returnAmount, so 1000 and 200 display
                // as 1200. Box counts are completed and not-completed loaded boxes, then completed
                // refunds.
                navigationState.postValue(
                    KbtNavState.Finish(
                        CompleteKbtDeliveryParameters(
                            resourceProvider.getAmount(amount.totalAmount + amount.returnAmount, false),
                            resourceProvider.getAmount(amount.bonusAmount, true),
                            resourceProvider.getAmount(amount.deliveryAmount, false),
                            resourceProvider.getAmount(amount.returnAmount, true),
                            resourceProvider.getCountTitle(goodsBoxes.getCompletedStatusesCount(), false),
                            resourceProvider.getCountTitle(goodsBoxes.getNotCompletedStatusesCount(), true),
                            resourceProvider.getCountTitle(refundCount, true),
                            resourceProvider.getPrettyOrderNumberLabel(order.taskID, false)
                        )
                    )
                )
            }
        }
    }
}
