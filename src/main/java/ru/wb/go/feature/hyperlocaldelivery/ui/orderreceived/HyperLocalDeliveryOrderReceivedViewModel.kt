/*
 * Drives the order-received screen: at creation it starts listening to the courier map
 * repository's actions and fills the UI state with a fixed list of three trip stops. Only location
 * updates are acted on; each one builds a my-location marker action and hands it to the in-transit
 * interactor as map state to show. takeGoods is the one public entry and emits a navigation action
 * through the base class.
 */
package ru.wb.go.feature.hyperlocaldelivery.ui.orderreceived

import android.util.Log

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ru.wb.go.core.domain.courierintransit.interactor.CourierIntransitInteractor
import ru.wb.go.core.domain.couriermap.map.CourierMapAction
import ru.wb.go.core.domain.couriermap.map.GoPoint
import ru.wb.go.core.domain.couriermap.map.MapMarker
import ru.wb.go.core.domain.couriermap.map.MapMarkerType
import ru.wb.go.core.domain.couriermap.repository.CourierMapRepository
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.map.CourierMapState
import ru.wb.go.core.domain.utils.map.MapObjectsAction
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.feature.hyperlocaldelivery.domain.model.HyperLocalDeliveryTakeGoods
import ru.wb.go.feature.hyperlocaldelivery.ui.orderreceived.model.HyperLocalOrderReceivedUIState
import ru.wb.go.feature.hyperlocaldelivery.ui.orderreceived.model.HyperLocalOrderTripInfoItem

/**
 * The state type is HyperLocalOrderReceivedUIState, starting as CompleteState; the error and log
 * delegates are only passed on to the base class.
 */
class HyperLocalDeliveryOrderReceivedViewModel(
    errorDelegate: ErrorValidationDelegate,
    private val interactor: CourierIntransitInteractor,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
    private val courierMapRepository: CourierMapRepository
) : StatefulViewModel<HyperLocalOrderReceivedUIState>(
    initialState = HyperLocalOrderReceivedUIState.CompleteState,
    errorDelegate = errorDelegate,
    yandexLogUseCaseDelegate = yandexLogUseCaseDelegate
) {

    init {
        // The subscription starts before the state is replaced and lives in viewModelScope, so it
        // is cancelled when the ViewModel is cleared.
        observeMapAction()
        mockView()
    }

    /**
     * Sets LoadTripInfoState with three stops: the first is complete and flagged as the warehouse
     * step, the other two are neither; the first two share title, address, comment and times.
     */
    private fun mockView(){
        updateState {
            HyperLocalOrderReceivedUIState.LoadTripInfoState(
                hyperLocalOrderTripInfoItem = listOf(
                    HyperLocalOrderTripInfoItem(
                        arrivedBefore = "Прибыть до 09:00",
                        countDownTimer = "• 04:39",
                        destinationTitle = "Магазин строительных материалов",
                        destinationDescription = "Санкт-Петербург, пр-кт. Невский д, 108, кор. 1, кв. 44",
                        comment = "Заезд через арку, и сразу слева будет первый подъезд",
                        isComplete = true,
                        isWarehouseStep = true
                    ),
                    HyperLocalOrderTripInfoItem(
                        arrivedBefore = "Прибыть до 09:00",
                        countDownTimer = "• 04:39",
                        destinationTitle = "Магазин строительных материалов",
                        destinationDescription = "Санкт-Петербург, пр-кт. Невский д, 108, кор. 1, кв. 44",
                        comment = "Заезд через арку, и сразу слева будет первый подъезд",
                        isComplete = false,
                        isWarehouseStep = false
                    ),
                    HyperLocalOrderTripInfoItem(
                        arrivedBefore = "Прибыть до 10:00",
                        countDownTimer = "• 03:22",
                        destinationTitle = "Магазин продуктов",
                        destinationDescription = "Санкт-Петербург, пр-кт. Московский д, 12, кор. 4, кв. 24",
                        comment = "Как подедите наберите меня чтобы я вышла, потому что домофон не работает",
                        isComplete = false,
                        isWarehouseStep = false
                    )
                )
            )
        }
    }

    /**
     * An upstream error is printed and, because catch completes the flow, later map actions are no
     * longer handled.
     */
    private fun observeMapAction() {
        // Only LocationUpdate reaches real code; the other listed actions and any unknown one map
        // to Unit and are dropped.
        courierMapRepository.observeMapAction()
            .onEach { action ->
                when (action) {
                    is CourierMapAction.LocationUpdate -> updateMyLocation(action.point)
                    is CourierMapAction.ShowAllMapObjects -> Unit
                    is CourierMapAction.ItemClickV2 -> Unit
                    is CourierMapAction.MapClick -> Unit
                    else -> Unit
                }
            }
            .catch { it.printStackTrace() }
            .launchIn(viewModelScope)
    }

    /**
     * The incoming point is only written to the log; the marker added is a default
     * MapMarker.MyLocation built without it.
     */
    private fun updateMyLocation(location: GoPoint) {
        Log.e("GEO", location.toString())
        // The marker map holds a single entry keyed by MapMarkerType.MyLocation, and onlyClear is
        // set to false.
        val action = MapObjectsAction(
            mapMarkers = mutableMapOf<MapMarkerType, Any>(
                MapMarkerType.MyLocation to
                        MapMarker.MyLocation()
            ),
            onlyClear = false,
        )
        // Each emitted location therefore sends one fresh ShowObjects state to the interactor.
        interactor.mapState(
            CourierMapState.ShowObjects(
                action
            )
        )
    }




    /**
     * Emits the HyperLocalDeliveryTakeGoods object as a navigation action via the base class; the
     * UI state is left unchanged.
     */
    fun takeGoods() {
        sendNavigationAction(HyperLocalDeliveryTakeGoods)
    }
}
