/*
 * Backs the settings screen by passing boolean settings straight through to SettingsManager and by
 * publishing whether logout is allowed. On creation, it loads the stored order once in
 * viewModelScope and sets isLogoutEnabled asynchronously, so observers get no value until that
 * load finishes. The Unit state given to StatefulViewModel carries no data.
 */
package ru.wb.go.core.ui.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import ru.wb.go.core.domain.db.courier.OrderEntity
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.utils.managers.SettingsManager

class SettingsViewModel(
    private val settingsManager: SettingsManager,
    private val courierLocalRepository: CourierLocalRepository,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate
) : StatefulViewModel<Unit>(
    Unit, errorDelegate,
    yandexLogUseCaseDelegate
) {
    object NavigateToWarehouse

    //Кнопка выхода из аккаунта не нажимается при активном заказе
    private val _isLogoutEnabled = MutableLiveData<Boolean>()
    val isLogoutEnabled: LiveData<Boolean> = _isLogoutEnabled

    init {
        checkIsLogoutButtonEnabled()
    }

    private fun checkIsLogoutButtonEnabled() {
        viewModelScope.launch {
            val order = courierLocalRepository.getOrder()
            // This is true only when the repository returns the EmptyOrder object, and any other
            // order disables logout; the check runs only from init, so it is not repeated later.
            _isLogoutEnabled.value = order == OrderEntity.EmptyOrder
        }
    }

    fun getSetting(setting: String, default: Boolean) =
        settingsManager.getSetting(setting, default)

    fun settingClick(setting: String, state: Boolean) {
        settingsManager.setSetting(setting, state)
    }
}
