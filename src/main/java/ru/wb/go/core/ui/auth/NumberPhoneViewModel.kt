/*
 * Keeps the typed digits in number. Each keyboard change publishes the formatted mask, the count
 * of formatted characters and the country flag into the screen state. onCheckPhone either marks an
 * incomplete number, or requests a code, saves the phone through sharedWorker and emits
 * navigation. A CODE_SENT refusal leads to the code screen as well. After every request, the state
 * returns to the formatted number, which unlocks the input.
 */
package ru.wb.go.core.ui.auth

import androidx.lifecycle.viewModelScope
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.launch
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.usecase.phone.PhoneFormatterSpanLengthUseCase
import ru.wb.go.core.domain.usecase.phone.PhoneFormatterUseCase
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.network.api.app.repository.remote.AuthRemoteRepository
import ru.wb.go.core.network.exceptions.ApiErrorModel
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider
import ru.wb.go.core.ui.AuthResourceProvider
import ru.wb.go.core.ui.auth.keyboard.KeyboardNumericView
import ru.wb.go.core.ui.auth.state.NumberPhoneBackspaceUIState
import ru.wb.go.core.ui.auth.state.NumberPhoneUIState
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.utils.managers.user.UserManagerImpl

/**
 * Sign-in phone entry: digits come from the on-screen keyboard without the country code, are
 * shown over the country's phone mask and, once the mask is filled, an SMS code is requested.
 */
class NumberPhoneViewModel internal constructor(
    private val authResourceProvider: AuthResourceProvider,
    private val authRemoteRepository: AuthRemoteRepository,
    private val phoneFormatterUseCase: PhoneFormatterUseCase,
    private val phoneFormatterSpanLengthUseCase: PhoneFormatterSpanLengthUseCase,
    private val getSelectedCountryUseCase: GetSelectedCountryUseCase,
    private val sharedWorker: SharedWorker,
    errorValidationDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
) : StatefulViewModel<NumberPhoneState>(NumberPhoneState(), errorValidationDelegate, yandexLogUseCaseDelegate) {

    /**
     * This holds only the keyboard's digits. The formatted mask is rebuilt from it on every
     * change.
     */
    private var number: String = ""
    private var firebaseToken: String? = null
    private var numberJob: Job? = null

    init {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) firebaseToken = task.result.toString()
        }
    }

    override fun resourceProvider(): BaseServicesResourceProvider = authResourceProvider

    /**
     * Starts from the number typed so far, so a keyboard recreated with the view continues it.
     */
    fun onNumberObservableClicked(event: Flow<KeyboardNumericView.ButtonAction>) {
        numberJob?.cancel()
        numberJob = event
            .scan(number) { accumulator, item -> accumulateNumber(accumulator, item) }
            .onEach { typed ->
                number = typed
                updateState {
                    state.copy(
                        stateUI = phoneSpanFormat(typed),
                        stateBackspaceUI = if (typed.isEmpty()) NumberPhoneBackspaceUIState.Inactive
                        else NumberPhoneBackspaceUIState.Active,
                        stateManagement = StateManagement.STATE_UI_STATE_BACKSPACE_UI
                    )
                }
            }
            .catch { }
            .launchIn(viewModelScope)
    }

    private fun accumulateNumber(accumulator: String, item: KeyboardNumericView.ButtonAction): String = when {
        item == KeyboardNumericView.ButtonAction.BUTTON_DELETE -> accumulator.dropLast(1)
        item == KeyboardNumericView.ButtonAction.BUTTON_DELETE_LONG -> ""
        // Once the number is filled, further digits leave it unchanged until one is deleted.
        isFilled(accumulator) -> accumulator
        else -> accumulator + item.ordinal
    }

    /**
     * The mask is filled when the formatted part covers all of it.
     */
    private fun isFilled(number: String) =
        phoneFormatterSpanLengthUseCase(number) >= phoneFormatterUseCase(number).length

    private fun phoneSpanFormat(number: String) = NumberPhoneUIState.PhoneSpanFormat(
        phoneFormatterUseCase(number),
        phoneFormatterSpanLengthUseCase(number),
        getSelectedCountryUseCase().countryFlags
    )

    fun onCheckPhone() {
        if (!isFilled(number)) {
            updateState {
                state.copy(
                    stateUI = NumberPhoneUIState.NumberNotFilled(
                        phoneFormatterUseCase(number),
                        phoneFormatterSpanLengthUseCase(number),
                        getSelectedCountryUseCase().countryFlags
                    ),
                    stateManagement = StateManagement.STATE_UI
                )
            }
            return
        }
        val phoneFormatted = phoneFormatterUseCase(number)
        // The request uses the digits of the formatted value, so a mask such as "+7 (999)
        // 123-45-67" sends "79991234567".
        val phone = phoneFormatted.filter { it.isDigit() }
        updateState { state.copy(stateUI = NumberPhoneUIState.NumberCheckProgress, stateManagement = StateManagement.STATE_UI) }
        viewModelScope.launch {
            try {
                val response = authRemoteRepository.sendSmsToDriver(phone, firebaseToken.orEmpty())
                // The phone is saved only after the request succeeds.
                sharedWorker.save(UserManagerImpl.PHONE, phone)
                sendNavigationAction(
                    NumberPhoneNavAction.NavigateToCheckPassword(
                        number = phoneFormatted,
                        ttl = response.ttl ?: DEFAULT_TTL,
                        captcha = response.captcha,
                        authMethod = response.authMethod,
                        sticker = response.sticker,
                        isCodeSent = false,
                        mw = response.mw
                    )
                )
            } catch (e: Exception) {
                // codeSentError returns false when it has handled the error itself by navigating,
                // and true otherwise.
                performErrorValidation(e, apiErrorModelControlledError = { codeSentError(it, phoneFormatted) })
            }
            // This runs after both success and failure, so the progress always ends and the
            // keyboard unlocks.
            updateState { state.copy(stateUI = phoneSpanFormat(number), stateManagement = StateManagement.STATE_UI) }
        }
    }

    /**
     * A code still valid from an earlier request leads to the code screen instead of an error.
     */
    private fun codeSentError(apiErrorModel: ApiErrorModel, phoneFormatted: String): Boolean {
        // Any other error code is left to the standard error handling.
        if (apiErrorModel.error?.code != CODE_SENT) return true
        // No sticker is passed here. With isCodeSent set, the code screen reads the stored request
        // through userManager.getSticker().
        sendNavigationAction(
            NumberPhoneNavAction.NavigateToCheckPassword(
                number = phoneFormatted,
                ttl = apiErrorModel.error?.data?.ttl ?: DEFAULT_TTL,
                authMethod = AUTH_METHOD_SMS,
                isCodeSent = true
            )
        )
        return false
    }

    companion object {
        private const val CODE_SENT = "CODE_SENT"
        private const val AUTH_METHOD_SMS = "sms"
        /**
         * 60 seconds is used when the response or the error carries no ttl.
         */
        private const val DEFAULT_TTL = 60
    }
}
