package ru.wb.go.ui.courierintransit.kbt

import ru.wb.go.core.domain.courierintransit.model.ClientStatus

/**
 * Forwards the chosen client status to the view model unchanged.
 */
private class SetNewCallStatusAction(
    private val fragment: GoodsIntransitFragment
) : Function1<ClientStatus, Unit> {
    override fun invoke(clientStatus: ClientStatus) {
        fragment.viewModel.setNewCallStatus(clientStatus)
    }
}
