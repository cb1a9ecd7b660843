/*
 * Adapts GoodsIntransitViewModel into a suspend callback that passes each received
 * CourierMapAction to observeMapActionComplete.
 */
package ru.wb.go.ui.courierintransit.kbt

import ru.wb.go.core.domain.couriermap.map.CourierMapAction

internal class ObserveMapActionCompleteRef(private val viewModel: GoodsIntransitViewModel) : suspend (CourierMapAction) -> Unit {
    override suspend fun invoke(action: CourierMapAction) {
        viewModel.observeMapActionComplete(action)
    }
}
