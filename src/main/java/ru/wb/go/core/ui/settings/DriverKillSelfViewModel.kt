/*
 * Holds a one-shot logout signal for the fragment: kill launches a coroutine that waits five
 * seconds and then sets the LiveData to true. The stateful base carries only Unit state.
 */
package ru.wb.go.core.ui.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel

class DriverKillSelfViewModel(
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate
) : StatefulViewModel<Unit>(
    initialState = Unit,
    errorDelegate = errorDelegate,
    yandexLogUseCaseDelegate = yandexLogUseCaseDelegate
) {

    private val _isLogoutEnabled = MutableLiveData<Boolean>()
    fun isLogoutEnabled(): LiveData<Boolean> = _isLogoutEnabled

    object NavigateToWarehouse

    fun kill() {
        viewModelScope.launch {
            // The coroutine runs in viewModelScope, so clearing the view model before the delay
            // ends cancels it and no value is set.
            delay(5000)
            _isLogoutEnabled.value = true
        }
    }

}
