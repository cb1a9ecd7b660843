/*
 * A view model that starts from an empty PersonalRoutesUiState and turns a request to build a
 * route to a point into one navigation action carrying that point's coordinates.
 */
package ru.wb.go.ui.courierwarehouses.ms

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.wb.go.core.domain.couriermap.map.GoPoint
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.ui.courierwarehouses.box.state.PersonalRoutesUiState
import ru.wb.go.ui.courierwarehouses.ms.navigation.AddressesMsNavigationState

class AddressesMsViewModel(
    errorValidationDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate
) : StatefulViewModel<PersonalRoutesUiState>(
    PersonalRoutesUiState(),
    errorValidationDelegate,
    yandexLogUseCaseDelegate
) {

    /**
     * A null point sends nothing; otherwise one NavigateToNavigator action is sent with latitude
     * first and longitude second.
     */
    fun onMakeRoute(point: GoPoint?) {
        // Sending runs in a coroutine on viewModelScope, so it is cancelled once the view model is
        // cleared.
        viewModelScope.launch {
            point?.let {
                sendNavigationAction(
                    AddressesMsNavigationState.NavigateToNavigator(
                        point.latitude,
                        point.longitude
                    )
                )
            }
        }
    }
}
