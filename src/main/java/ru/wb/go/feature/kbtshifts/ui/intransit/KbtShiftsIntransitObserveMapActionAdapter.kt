/*
 * Forwards each map action, possibly null, from the caller straight to the view model's
 * observeMapActionComplete handler.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import ru.wb.go.core.domain.couriermap.map.CourierMapAction

internal class KbtShiftsIntransitObserveMapActionAdapter(
    private val viewModel: KbtShiftsIntransitViewModel,
) {
    suspend operator fun invoke(value: CourierMapAction?) {
        viewModel.observeMapActionComplete(it = value)
    }
}
