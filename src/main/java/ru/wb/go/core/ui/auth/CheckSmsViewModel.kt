/*
 * Holds the state of the sign-in code screen. At startup it asks Firebase for the push token in
 * the background, sets the title, starts collecting the interactor's timer, and uses the stored or
 * passed request to choose between push, SMS and captcha. Keyboard events are folded into a code
 * string. A full code or an accepted paste calls fetchAuth, which posts Progress and then either
 * navigation or an error state. A resend or a solved captcha replaces sticker and restarts the
 * timer. The timer's ticks reach the view as RepeatPasswordTimer states through the
 * TimerStateHandler callbacks.
 */
package ru.wb.go.core.ui.auth

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.launch
import ru.wb.go.core.domain.auth.CheckSmsInteractor
import ru.wb.go.core.domain.auth.TimerState
import ru.wb.go.core.domain.auth.TimerStateHandler
import ru.wb.go.core.domain.auth.captcha.CaptchaResponse
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.sharedworker.UserManager
import ru.wb.go.core.network.api.app.repository.remote.AuthRemoteRepository
import ru.wb.go.core.network.exceptions.ApiErrorModel
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider
import ru.wb.go.core.ui.AuthResourceProvider
import ru.wb.go.core.ui.auth.keyboard.KeyboardNumericView
import ru.wb.go.core.ui.auth.registration.CheckRegSmsViewModel.CheckSmsState
import ru.wb.go.core.ui.auth.state.CheckSmsBackspaceUIState
import ru.wb.go.core.ui.auth.state.CheckSmsNavigationState
import ru.wb.go.core.ui.auth.state.CheckSmsUIRepeatState
import ru.wb.go.core.ui.auth.state.CheckSmsUIState
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.SingleLiveEvent
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel

/**
 * Sign-in code entry: the code typed on the keyboard (or pasted) is sent with the sticker of the
 * last SMS request; a resend is offered once the timer runs out.
 */
class CheckSmsViewModel(
    private val parameters: CheckSmsParameters,
    private val interactor: CheckSmsInteractor,
    private val authRemoteRepository: AuthRemoteRepository,
    private val resourceProvider: AuthResourceProvider,
    private val userManager: UserManager,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate
) : StatefulViewModel<Unit>(Unit, errorDelegate, yandexLogUseCaseDelegate), TimerStateHandler {

    data class InitTitle(
        val title: String,
        val phone: String
    )

    /**
     * The same fallback is used for the pin view's numChars in the fragment.
     */
    private val codeLength = parameters.mw ?: NUMBER_LENGTH_MAX
    private var countResume: Int = 0
    /**
     * This stays null until Firebase answers. A request sent before that carries an empty token.
     */
    private var firebaseToken: String? = null
    private var numberJob: Job? = null
    /**
     * Every auth request reads this at call time. It is replaced by a stored request, by a resend
     * response that has a sticker, and by a solved captcha.
     */
    var sticker: String? = parameters.sticker

    val stateTitleUI = MutableLiveData<InitTitle>()
    val navigationEvent = SingleLiveEvent<CheckSmsNavigationState>()
    val checkSmsUIState = MutableLiveData<CheckSmsUIState>(CheckSmsUIState.CodeFormat(""))
    val repeatStateUI = MutableLiveData<CheckSmsUIRepeatState>()
    val stateKeyboardBackspaceUI = MutableLiveData<CheckSmsBackspaceUIState>()
    /**
     * This stays null until init sets it. The fragment collects it only while started.
     */
    val captcha = MutableStateFlow<CheckSmsState?>(null)

    init {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) firebaseToken = task.result.toString()
        }
        stateTitleUI.value = InitTitle(resourceProvider.getTitleCheckSms(parameters.phone), parameters.phone)
        // The catch ends the collection quietly, so after a timer error the countdown no longer
        // updates the screen.
        interactor.getTimer()
            .onEach { onHandleTimerState(it) }
            .catch {}
            .launchIn(viewModelScope)

        // A code sent earlier is answered with the stored request result when there is one.
        val request = if (parameters.isCodeSent) userManager.getSticker() else null
        // A stored request that has no sticker keeps the one passed in.
        if (request?.sticker != null) sticker = request.sticker
        // For example, a stored request with method "sms" and no captcha gives SmsState and starts
        // the timer with parameters.ttl.
        captcha.value = toCheckSmsState(
            authMethod = request?.authMethod ?: parameters.authMethod,
            captchaImage = request?.captcha ?: parameters.captcha,
            ttl = parameters.ttl
        )
    }

    /**
     * "push" wins whatever the captcha value is. "sms" without an image restarts the timer. "sms",
     * "captcha" or "" with an image gives CaptchaState without starting the timer, because the
     * timer starts only after the captcha is solved. Any other value, such as null, gives null,
     * and the screen changes nothing.
     */
    private fun toCheckSmsState(authMethod: String?, captchaImage: String?, ttl: Int): CheckSmsState? =
        when {
            authMethod == AUTH_METHOD_PUSH -> {
                restartTimer(ttl)
                CheckSmsState.PushState
            }
            authMethod == AUTH_METHOD_SMS && captchaImage == null -> {
                restartTimer(ttl)
                CheckSmsState.SmsState(parameters.phone)
            }
            (authMethod == AUTH_METHOD_SMS || authMethod == AUTH_METHOD_CAPTCHA || authMethod == "") && captchaImage != null ->
                CheckSmsState.CaptchaState(captchaImage, parameters.phone, getPhone())
            else -> null
        }

    /**
     * scan first emits "", so each new subscription resets the shown code and disables backspace.
     * distinctUntilChanged drops digits pressed at full length, because they return the same
     * string, so fetchAuth does not run twice for one code.
     */
    fun onNumberObservableClicked(event: Flow<KeyboardNumericView.ButtonAction>) {
        numberJob?.cancel()
        numberJob = event
            .scan("") { accumulator, item -> accumulateCode(accumulator, item) }
            .distinctUntilChanged()
            .onEach { switchNext(it) }
            .onEach { formatSmsComplete(it) }
            .catch { }
            .launchIn(viewModelScope)
    }

    /**
     * The digit appended is the button's ordinal, so the order of the enum decides which digit
     * each button types.
     */
    private fun accumulateCode(accumulator: String, item: KeyboardNumericView.ButtonAction): String = when {
        item == KeyboardNumericView.ButtonAction.BUTTON_DELETE -> accumulator.dropLast(1)
        item == KeyboardNumericView.ButtonAction.BUTTON_DELETE_LONG -> ""
        accumulator.length >= codeLength -> accumulator
        else -> accumulator + item.ordinal
    }

    private fun switchNext(code: String) {
        stateKeyboardBackspaceUI.value =
            if (code.isEmpty()) CheckSmsBackspaceUIState.Inactive else CheckSmsBackspaceUIState.Active
    }

    private fun formatSmsComplete(code: String) {
        checkSmsUIState.value = CheckSmsUIState.CodeFormat(code)
        // Only the digit that makes the length exactly equal triggers the check, for example the
        // sixth when codeLength is 6.
        if (code.length == codeLength) fetchAuth(code)
    }

    /**
     * The first paste after the screen opens is ignored, as on the registration code screen.
     */
    fun onCheckPasteClicked(pincode: String): Boolean =
        countResume++ >= 1 && TextUtils.isDigitsOnly(pincode) && pincode.length == codeLength

    fun pinCodeComplete(code: String) {
        // isDigitsOnly accepts "", but the length check rejects it.
        if (TextUtils.isDigitsOnly(code) && code.length == codeLength) {
            checkSmsUIState.value = CheckSmsUIState.CodeFormat(code)
            fetchAuth(code)
        }
    }

    private fun fetchAuth(code: String) {
        // Progress is set before the launch, so the keyboard locks at once and further input
        // cannot start a second check.
        checkSmsUIState.value = CheckSmsUIState.Progress
        viewModelScope.launch {
            try {
                // A returned error value, as opposed to a thrown exception, only clears the code
                // for another try.
                val error = authRemoteRepository.auth(code, getPhone(), sticker.orEmpty(), firebaseToken.orEmpty())
                if (error == null) {
                    checkSmsUIState.value = CheckSmsUIState.Complete
                    navigationEvent.value = CheckSmsNavigationState.NavigateToAppLoader
                } else {
                    checkSmsUIState.value = CheckSmsUIState.MessageError
                }
            } catch (e: Exception) {
                // The outcome is routed through authError, which decides between marking the pin
                // and clearing it.
                performErrorValidation(e, apiErrorModelControlledError = { authError(it) })
            }
        }
    }

    /**
     * A wrong code is only marked on the pin; any other refusal clears the code for a new try and
     * shows the standard error.
     */
    private fun authError(apiErrorModel: ApiErrorModel): Boolean =
        if (apiErrorModel.error?.code == CODE_IS_UNEXPECTED) {
            checkSmsUIState.value = CheckSmsUIState.MarkCodeError
            false
        } else {
            checkSmsUIState.value = CheckSmsUIState.MessageError
            true
        }

    /**
     * The new state may be a captcha. In that case the timer does not restart until
     * onSuccessCaptcha.
     */
    fun onRepeatPassword() {
        repeatStateUI.value = CheckSmsUIRepeatState.RepeatPasswordProgress
        viewModelScope.launch {
            try {
                val response: CaptchaResponse = authRemoteRepository.sendSmsToDriver(getPhone(), firebaseToken.orEmpty())
                response.sticker?.let { sticker = it }
                captcha.value = toCheckSmsState(
                    response.authMethod,
                    response.captcha,
                    response.ttl?.takeIf { it > 0 } ?: DURATION_TIME_INIT
                )
            } catch (e: Exception) {
                // A failure re-enables resending. An API error that carries a positive ttl then
                // restarts the countdown, which hides the button again.
                repeatStateUI.value = CheckSmsUIRepeatState.RepeatPasswordComplete
                performErrorValidation(e, apiErrorModel = {
                    restartTimer(it.error?.data?.ttl?.takeIf { ttl -> ttl > 0 } ?: DURATION_TIME_INIT)
                })
            }
        }
    }

    /**
     * A solved captcha brings the sticker the code will be checked against.
     */
    fun onSuccessCaptcha(sticker: String, ttl: Int) {
        restartTimer(ttl)
        this.sticker = sticker
    }

    fun clearCode() {
        checkSmsUIState.value = CheckSmsUIState.MessageError
    }

    /**
     * Non-digits are dropped, so "+7 (999) 123-45-67" becomes "79991234567".
     */
    fun getPhone(): String = parameters.phone.filter { it.isDigit() }

    private fun restartTimer(durationTime: Int) {
        // A value of zero or less falls back to 60. For example, 0 starts a 60-second timer.
        val duration = if (durationTime > 0) durationTime else DURATION_TIME_INIT
        viewModelScope.launch { interactor.startTimer(duration) }
    }

    /**
     * The view model is passed to the state as its handler.
     */
    private fun onHandleTimerState(state: TimerState) = state.handle(this)

    /**
     * For example, 125 seconds left splits into min 2 and sec 5.
     */
    override fun onTimerState(duration: Int, downTickSec: Int) {
        repeatStateUI.value = CheckSmsUIRepeatState.RepeatPasswordTimer(
            text = resourceProvider.getSignUpTimeConfirmCode(
                min = downTickSec / TIME_DIVIDER,
                sec = downTickSec % TIME_DIVIDER
            ),
            timeStart = resourceProvider.getTitleInputTimerSpan()
        )
    }

    override fun onTimeIsOverState() {
        repeatStateUI.value = CheckSmsUIRepeatState.RepeatPasswordComplete
    }

    override fun onCleared() {
        super.onCleared()
        // This stops the interactor's timer together with the view model.
        interactor.stopTimer()
    }

    override fun resourceProvider(): BaseServicesResourceProvider = resourceProvider

    companion object {
        const val DURATION_TIME_INIT = 60
        /**
         * The number of seconds in a minute, used to split the countdown.
         */
        const val TIME_DIVIDER = 60
        const val NUMBER_LENGTH_MAX = 6

        private const val AUTH_METHOD_PUSH = "push"
        private const val AUTH_METHOD_SMS = "sms"
        private const val AUTH_METHOD_CAPTCHA = "captcha"
        private const val CODE_IS_UNEXPECTED = "CODE_IS_UNEXPECTED"
    }
}
