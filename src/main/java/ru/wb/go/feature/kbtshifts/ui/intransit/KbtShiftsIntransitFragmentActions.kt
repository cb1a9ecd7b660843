/*
 * Factory functions that build the in-transit screen's collectors, state observer and click
 * actions, each bound to the fragment or its view model. The state observer is KbtStateObserver
 * wrapped in ObserverAdapter, so it is returned as a LiveData Observer of
 * KbtShiftsIntransitUIState.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import androidx.lifecycle.Observer
import com.example.kbtshifts.databinding.KbtShiftsIntransitFragmentBinding
import ru.wb.go.feature.kbtshifts.ui.model.KbtShiftsIntransitUIState

internal fun mapTimerCollector(owner: KbtShiftsIntransitFragment) = MapTimerCollector(owner)

internal fun kbtStateHandler(
    ui: KbtShiftsIntransitFragmentBinding,
    owner: KbtShiftsIntransitFragment,
): Observer<KbtShiftsIntransitUIState> = ObserverAdapter(KbtStateObserver(ui, owner))

internal fun dialogStateCollector(owner: KbtShiftsIntransitFragment) = DialogStateCollector(owner)

internal fun makeRouteAction(viewModel: KbtShiftsIntransitViewModel) = NavigatorClickAction(viewModel)

internal fun closeAction(viewModel: KbtShiftsIntransitViewModel) = CloseClientFollowCardAction(viewModel)

internal fun warehouseCardCloseAction(viewModel: KbtShiftsIntransitViewModel) =
    CloseWarehouseInfoCardAction(viewModel)

internal fun chatClickAction(owner: KbtShiftsIntransitFragment) = OpenChatAction(owner)
