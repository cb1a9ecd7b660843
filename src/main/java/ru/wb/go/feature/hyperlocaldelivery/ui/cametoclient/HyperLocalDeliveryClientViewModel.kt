/*
 * View model for the go-to-client screen. It starts in CompleteState and, during construction,
 * subscribes to the map repository's action stream and replaces the state with a fixed three-item
 * trip list. Location updates from the map become a map state showing the MyLocation marker, which
 * is pushed through the in-transit interactor. Item clicks, show-all and map clicks are ignored.
 * The arrived click emits a navigation action to HyperLocalDeliveryGoToClientStatus. The map
 * subscription runs in viewModelScope and ends when the view model is cleared.
 */
package ru.wb.go.feature.hyperlocaldelivery.ui.cametoclient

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
import ru.wb.go.feature.hyperlocaldelivery.domain.model.HyperLocalDeliveryGoToClientStatus
import ru.wb.go.feature.hyperlocaldelivery.ui.orderreceived.model.HyperLocalOrderReceivedUIState
import ru.wb.go.feature.hyperlocaldelivery.ui.orderreceived.model.HyperLocalOrderTripInfoItem

class HyperLocalDeliveryClientViewModel(
    errorDelegate: ErrorValidationDelegate,
    private val interactor: CourierIntransitInteractor,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
    private val courierMapRepository: CourierMapRepository
) : StatefulViewModel<HyperLocalOrderReceivedUIState>(
    HyperLocalOrderReceivedUIState.CompleteState,
    errorDelegate,
    yandexLogUseCaseDelegate
) {

    /**
     * The map subscription is started before mockView runs. mockView then overwrites the initial
     * CompleteState passed to the base class.
     */
    init {
        observeMapAction()
        mockView()
    }

    /**
     * The texts are constants, not loaded data. Only the first item is marked complete and as the
     * warehouse step; the other two are pending customer stops.
     */
    private fun mockView() {
        updateState {
            HyperLocalOrderReceivedUIState.LoadTripInfoState(
                listOf(
                    HyperLocalOrderTripInfoItem(
                        arrivedBefore = "Прибыть до 09:00",
                        countDownTimer = "• 04:39",
                        destinationTitle = "Магазин строительных материалов",
                        destinationDescription = "Санкт-Петербург, ул. Примерная д, 1, кор. 1, кв. 1",
                        comment = "Заезд через арку, и сразу слева будет первый подъезд",
                        isComplete = true,
                        isWarehouseStep = true,
                    ),
                    HyperLocalOrderTripInfoItem(
                        arrivedBefore = "Прибыть до 09:00",
                        countDownTimer = "• 04:39",
                        destinationTitle = "Магазин строительных материалов",
                        destinationDescription = "Санкт-Петербург, ул. Примерная д, 1, кор. 1, кв. 1",
                        comment = "Заезд через арку, и сразу слева будет первый подъезд",
                        isComplete = false,
                        isWarehouseStep = false,
                    ),
                    HyperLocalOrderTripInfoItem(
                        arrivedBefore = "Прибыть до 10:00",
                        countDownTimer = "• 03:22",
                        destinationTitle = "Магазин продуктов",
                        destinationDescription = "Санкт-Петербург, ул. Тестовая д, 2, кор. 2, кв. 2",
                        comment = "Как подъедите наберите меня чтобы я вышла, потому что домофон не работает",
                        isComplete = false,
                        isWarehouseStep = false,
                    )
                )
            )
        }
    }
    /**
     * Only LocationUpdate causes work. The other three listed action types fall through to Unit.
     */
    private fun observeMapAction() {
        courierMapRepository
            .observeMapAction()
            .onEach { action ->
                when (action) {
                    is CourierMapAction.LocationUpdate -> {
                        updateMyLocation(action.point)
                    }

                    is CourierMapAction.ItemClickV2,
                    is CourierMapAction.ShowAllMapObjects,
                    is CourierMapAction.MapClick -> Unit
                }
            }
            .catch {
                // catch only prints the error. Once the upstream flow has failed it is finished,
                // so later location updates are no longer received until a new view model
                // subscribes again.
                it.printStackTrace()
            }
            .launchIn(viewModelScope)
    }

    /**
     * Each update re-sends a map state holding only the MyLocation marker. The marker is built
     * without the point, which is only logged.
     */
    private fun updateMyLocation(point: GoPoint) {
        Log.e("GEO", point.toString())

        val action = MapObjectsAction(
            mapMarkers = mutableMapOf<MapMarkerType, Any>(
                MapMarkerType.MyLocation to MapMarker.MyLocation(),
            ),
            onlyClear = false,
        )
        // Each update sends ShowObjects with onlyClear set to false, so the objects are shown
        // rather than just cleared.
        interactor.mapState(
            CourierMapState.ShowObjects(action)
        )
    }

    /**
     * No trip data is passed along. The base class's sendNavigationAction handles delivery of the
     * navigation event.
     */
    fun onArrivedClick() {
        sendNavigationAction(
            HyperLocalDeliveryGoToClientStatus,
        )
    }
}
