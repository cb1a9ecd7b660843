/*
 * Holds the expected client code in the view state and sends a one-time finish event once the
 * typed code matches it.
 */
package ru.wb.go.feature.hyperlocaldelivery.ui.dialogs

import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.SingleLiveEvent
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.feature.hyperlocaldelivery.ui.dialogs.state.HyperLocalDeliveryClientCodeState

class HyperLocalDeliveryClientCodeViewModel(
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate
) : StatefulViewModel<HyperLocalDeliveryClientCodeState>(
    HyperLocalDeliveryClientCodeState(),
    errorDelegate,
    yandexLogUseCaseDelegate
) {

    companion object {
        private const val CLIENT_CODE_SIZE = 4
    }

    val finishDeliveryEvent = SingleLiveEvent<Boolean>()

    init {
        // предзаполняем фиксированный код клиента
        updateState { it.copy("3333") }
    }

    fun onCodeEntered(code: String) {
        // Only a four-character input equal to the stored client code fires the event; partial or
        // wrong input is ignored and nothing is sent.
        if (code.length == CLIENT_CODE_SIZE && code == state.clientCode) {
            finishDeliveryEvent.value = true
        }
    }

}
