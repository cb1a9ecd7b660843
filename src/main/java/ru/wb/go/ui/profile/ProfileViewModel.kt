/*
 * Backs the profile screen. On creation it loads the name, phone, whether a local order exists,
 * the delete-button text and the delete-request flag into profileData. confirmDeleteAccount only
 * publishes dialog wording. killSelf and cancelDeleteAccount call the remote auth repository and
 * bracket that call with Wait and Complete on waitLoader. A successful killSelf emits exit, a
 * successful cancel shows a notice through _baseError and reloads the profile, and failures go to
 * performErrorValidation.
 */
package ru.wb.go.ui.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.wb.go.R
import ru.wb.go.core.domain.db.courier.OrderEntity
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.managers.TokenManager
import ru.wb.go.core.domain.utils.sharedworker.UserManager
import ru.wb.go.core.network.api.app.repository.remote.AuthRemoteRepository
import ru.wb.go.core.ui.base.BaseError
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.SingleLiveEvent
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.ui.dialogs.DialogInfoStyle
import ru.wb.go.core.utils.WaitLoader

class ProfileViewModel(
    private val userManager: UserManager, //кеш пользователя
    private val tokenManager: TokenManager,//кеш пользователя
    private val auth: AuthRemoteRepository,//репозиторий для отправки запросов
    private val local: CourierLocalRepository,//кеш заказов
    private val rp: ProfileRP,//репозиторий для рессурсов
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate
) : StatefulViewModel<Unit>(Unit, errorDelegate, yandexLogUseCaseDelegate) {

    companion object {
        data class DlgData(val dlgTitle: String, val caption: String, val confirmText: String)
    }

    private val _profileData = MutableLiveData<ProfileData>()
    val _exit: MutableLiveData<Boolean> = SingleLiveEvent()
    val _dlg: MutableLiveData<DlgData> = SingleLiveEvent()
    private val _waitLoader = SingleLiveEvent<WaitLoader>()

    val profileData: LiveData<ProfileData> = _profileData
    val exit: LiveData<Boolean> = _exit
    val dlg: LiveData<DlgData> = _dlg
    val waitLoader: LiveData<WaitLoader> = _waitLoader

    object NavigateToWarehouse

    init {
        initFrag()
    }


    private fun initFrag() {
        viewModelScope.launch {
            // True when the cached order equals the EmptyOrder sentinel, meaning no order is
            // stored locally.
            val isEmptyOrder = local.getOrder() == OrderEntity.EmptyOrder
            // Drivers get the unlink wording, and everyone else gets the account deletion wording.
            val text = if (tokenManager.isCourierDriver()) rp.getText(R.string.delete_driver_join) else rp.getText(R.string.delete_account)
            _profileData.value =
                ProfileData(tokenManager.userName().orEmpty(), userManager.getPhone(true).orEmpty(), isEmptyOrder, text, tokenManager.isRequestDeleteAccount())
        }
    }

    fun killSelf() {
        viewModelScope.launch {
            try {
                _waitLoader.value = WaitLoader.Wait
                // The role is read before the remote call, so exit reports the role the request
                // was made under.
                val isDriver = tokenManager.isCourierDriver()
                auth.killSelf()
                _waitLoader.value = WaitLoader.Complete
                _exit.postValue(isDriver)
            } catch (e: Exception) {
                // Complete is also set on failure, so the wait indicator set above is cleared
                // before the error is handled.
                _waitLoader.value = WaitLoader.Complete
                performErrorValidation(e)
            }
        }
    }

    fun confirmDeleteAccount() {
        val isDriver = tokenManager.isCourierDriver()
        // The when covers both Boolean values and needs no else branch. Only the non-driver dialog
        // has a caption.
        _dlg.value = when (isDriver) {
            true -> DlgData(rp.getText(R.string.delete_driver_title), "", "Отвязаться")
            false -> DlgData(rp.getText(R.string.delete_title), "Все водители будут удалены", "Отправить")
        }
    }

    fun cancelDeleteAccount() {
        viewModelScope.launch {
            try {
                _waitLoader.value = WaitLoader.Wait
                auth.killSelfCancel()
                _waitLoader.value = WaitLoader.Complete
                _baseError.value = BaseError(
                    "Заявка удалена",
                    null,
                    "Понятно",
                    type = DialogInfoStyle.ERROR,
                )
                // Reloads profileData so the delete-request flag reflects the cancelled request.
                initFrag()
            } catch (e: Exception) {
                _waitLoader.value = WaitLoader.Complete
                performErrorValidation(e)
            }
        }
    }
}
