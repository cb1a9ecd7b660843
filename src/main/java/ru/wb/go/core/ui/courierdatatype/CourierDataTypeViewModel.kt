/*
 * Drives the screen where a courier picks a work type and agrees to terms before submitting it. A
 * radio selection and an agreement checkbox are kept in two fields and combined into switchState,
 * which tells the view whether submission is allowed. Submitting sends a type code through the
 * auth repository while progressStateData brackets the request. The outcome goes to
 * navigationState or to the base class error handling.
 */
package ru.wb.go.core.ui.courierdatatype

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.managers.TokenManager
import ru.wb.go.core.domain.utils.sharedworker.UserManager
import ru.wb.go.core.network.api.app.repository.remote.AuthRemoteRepository
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.SingleLiveEvent
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel

class CourierDataTypeViewModel(
    private val authRemoteRepository: AuthRemoteRepository,
    private val userManager: UserManager,
    private val tokenManager: TokenManager,
    errorValidationDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
) : StatefulViewModel<Unit>(
    Unit,
    errorValidationDelegate,
    yandexLogUseCaseDelegate,
) {

    private val _navAction = SingleLiveEvent<CourierDataTypeNavAction>()
    private val _switchState = SingleLiveEvent<CourierDataTypeSwitchState>()
    private val _progressState = SingleLiveEvent<CourierDataTypeProgressState>()

    /**
     * Minus one means no radio option has been chosen yet; any other value counts as chosen.
     */
    private var _selRadio = -1
    /**
     * Starts true, so picking a radio before touching the checkbox already counts as agreed.
     */
    private var _checkAgree = true

    val navigationState: LiveData<CourierDataTypeNavAction>
        get() = _navAction

    val switchState: LiveData<CourierDataTypeSwitchState>
        get() = _switchState

    val progressStateData: LiveData<CourierDataTypeProgressState>
        get() = _progressState

    init {
        val errMsg = userManager.getRegistrationErrorMessage()

        _switchState.value = CourierDataTypeSwitchState.IsEmpty

        if (!errMsg.isNullOrEmpty()) {
            showError(errMsg)
        }
    }

    fun onUpdateStatusClick(isSelfEmployed: Boolean) {

        // "SE" for self-employed, "IP" otherwise
        val typeWork = if (isSelfEmployed) "SE" else "IP"

        viewModelScope.launch {

            _progressState.value = CourierDataTypeProgressState.ProgressData

            try {
                val res = authRemoteRepository.sendTypeWork(typeWork)

                // A non-null response means the request was refused: revoked access leads to the
                // access-denied screen, otherwise its message is shown. Null means success.
                if (res != null) {
                    when {
                        tokenManager.isAccessDenied() -> _navAction.value =
                            CourierDataTypeNavAction.NavigateToAccessDenied
                        else -> showError(res.message)
                    }
                } else {
                    _navAction.value = CourierDataTypeNavAction.NavigateToCompleteRegistration
                }
            } catch (e: Exception) {
                performErrorValidation(e)
            } finally {
                // Runs after errors too, so the progress indicator is always cleared.
                _progressState.value = CourierDataTypeProgressState.Complete
            }
        }
    }

    private fun showError(errMsg: String?) {
        performErrorValidation(Exception(errMsg))
    }

    fun checkClick(checked: Boolean) {
        _checkAgree = checked
        // For example, checked true with _selRadio 0 gives Agree(true), while no selection (-1)
        // gives Agree(false).
        val valid = (checked && _selRadio != -1)
        _switchState.value = CourierDataTypeSwitchState.Agree(valid)
    }

    fun selectRadio(value: Int) {
        _selRadio = value
        // Recomputes validity using the last checkbox value.
        checkClick(_checkAgree)
    }

    fun showOffer() {
        _navAction.value = CourierDataTypeNavAction.ShowOffer
    }

}
