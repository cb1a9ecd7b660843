/*
 * Callback taking a ClientStatus and passing it unchanged to the view model's setNewCallStatus
 * method.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import ru.wb.go.core.domain.courierintransit.model.ClientStatus

class SetNewCallStatusAction(private val viewModel: KbtShiftsIntransitViewModel): (ClientStatus) -> Unit {
    override fun invoke(status: ClientStatus) {
        viewModel.setNewCallStatus(status)
    }

}
