/*
 * Drives the code-confirmation screen for adding a driver. It chooses a push, SMS or captcha
 * starting state from DriverData and runs a resend countdown through the interactor's timer flow.
 * It collects a six-digit code from the numeric keyboard or a paste. The init block formats the
 * title, subscribes to the timer and sets the captcha flow before any input arrives. Keyboard
 * presses are folded into a code string, which drives the backspace and code-format LiveData; a
 * complete code calls addDriver with the current sticker. Success moves confirmationState forward,
 * while an API error restarts a sixty-second countdown and posts MessageError.
 */
package ru.wb.go.core.ui.driverslist

import android.text.TextUtils

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan

import ru.wb.go.core.domain.auth.CheckSmsInteractor
import ru.wb.go.core.domain.auth.TimerState
import ru.wb.go.core.domain.auth.TimerStateHandler
import ru.wb.go.core.domain.network.remote.driver.AddDriverRequest
import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.network.exceptions.ApiErrorModel
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider
import ru.wb.go.core.ui.AuthResourceProvider
import ru.wb.go.core.ui.auth.CheckSmsViewModel
import ru.wb.go.core.ui.auth.keyboard.KeyboardNumericView
import ru.wb.go.core.ui.auth.registration.CheckRegSmsViewModel
import ru.wb.go.core.ui.auth.state.CheckSmsBackspaceUIState
import ru.wb.go.core.ui.auth.state.CheckSmsUIRepeatState
import ru.wb.go.core.ui.auth.state.CheckSmsUIState
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.SingleLiveEvent
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.utils.formatter.PhoneUtilsKG
import ru.wb.go.core.utils.formatter.PhoneUtilsRu

class DriverConfirmationViewModel(
    private val parameters: DriverData,
    private val checkSmsInteractor: CheckSmsInteractor,
    private val resourceProvider: AuthResourceProvider,
    private val selectedCountryUseCase: GetSelectedCountryUseCase,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate
) : StatefulViewModel<Unit>(Unit, errorDelegate, yandexLogUseCaseDelegate), TimerStateHandler {

    /**
     * Counts calls to onCheckPasteClicked; because of the post-increment the first call always
     * returns false, and only the second and later calls can accept a paste.
     */
    private var countResume = 0
    /**
     * Holds the current keyboard collection, so a new subscription cancels the old one and two
     * scans never post competing codes.
     */
    private var numberJob: Job? = null

    private val _stateTitleUI = MutableLiveData<CheckSmsViewModel.InitTitle>()
    val stateTitleUI: LiveData<CheckSmsViewModel.InitTitle> get() = _stateTitleUI

    private val _checkSmsUIState = MutableLiveData<CheckSmsUIState>()
    val checkSmsUIState: LiveData<CheckSmsUIState> get() = _checkSmsUIState

    private val _repeatStateUI = MutableLiveData<CheckSmsUIRepeatState>()
    val repeatStateUI: LiveData<CheckSmsUIRepeatState> get() = _repeatStateUI

    private val _stateKeyboardBackspaceUI = SingleLiveEvent<CheckSmsBackspaceUIState>()
    val stateBackspaceUI: LiveData<CheckSmsBackspaceUIState> get() = _stateKeyboardBackspaceUI

    /**
     * Moves from Idle to SuccessConfirmation only after addDriver returns without throwing;
     * nothing in this class sets it back to Idle.
     */
    val confirmationState = MutableStateFlow<ConfirmationState>(ConfirmationState.Idle)

    /**
     * Set once in init; null means no branch matched, for example authMethod "captcha" with a null
     * captcha.
     */
    val captcha = MutableStateFlow<CheckRegSmsViewModel.CheckSmsState?>(null)

    /**
     * Starts from smsInfo and is replaced by onSuccessCaptcha; fetchAuth sends it, or an empty
     * string when it is null.
     */
    var sticker: String? = null

    init {
        fetchTitle()
        subscribeTimer()

        sticker = parameters.smsInfo.sticker
        // Branch order matters: "push" starts the timer even when a captcha is present, and "sms"
        // without a captcha starts it too. A captcha with "sms", "captcha" or a blank method
        // starts no timer here; onSuccessCaptcha starts it later with its ttl.
        val state = if (parameters.smsInfo.authMethod == "push") {
            initStartTimer()
            CheckRegSmsViewModel.CheckSmsState.PushState
        } else if (parameters.smsInfo.authMethod == "sms" &&
            parameters.smsInfo.captcha == null
        ) {
            initStartTimer()
            CheckRegSmsViewModel.CheckSmsState.SmsState(parameters.phoneNumber)
        } else {
            if ((parameters.smsInfo.authMethod == "sms" ||
                        parameters.smsInfo.authMethod == "captcha" ||
                        parameters.smsInfo.authMethod == "") &&
                parameters.smsInfo.captcha != null) {
                val stickerValue = parameters.smsInfo.captcha ?: ""
                val phone = parameters.phoneNumber
                // phoneRaw keeps only digits, so "+7 (999) 123" becomes "7999123", while
                // phoneFormatted keeps the text unchanged.
                CheckRegSmsViewModel.CheckSmsState.CaptchaState(
                    captcha = stickerValue,
                    phoneFormatted = phone,
                    phoneRaw = phone.filter { it.isDigit() }
                )
            } else null
        }

        captcha.value = state
    }

    sealed class ConfirmationState {
        object Idle : ConfirmationState()
        object SuccessConfirmation : ConfirmationState()
    }

    override fun resourceProvider(): BaseServicesResourceProvider = resourceProvider

    private fun fetchTitle() {
        // Only CountryTypeModel.RU uses the RU formatter; every other country type is formatted
        // with PhoneUtilsKG.
        val phoneNumberText = when (selectedCountryUseCase().type) {
            CountryTypeModel.RU -> PhoneUtilsRu.phoneFormat(parameters.phoneNumber)
            else -> PhoneUtilsKG.phoneFormat(parameters.phoneNumber)
        }

        _stateTitleUI.value =
            CheckSmsViewModel.InitTitle(resourceProvider.getTitleCheckSms(phoneNumberText), phoneNumberText)
    }

    /**
     * Called after the captcha is solved; it starts the countdown with the returned ttl and stores
     * the sticker used by the next fetchAuth.
     */
    fun onSuccessCaptcha(sticker: String, ttl: Int) {
        restartTimer(ttl)
        this.sticker = sticker
    }

    private fun subscribeTimer() {
        // Each TimerState is dispatched back to this class's TimerStateHandler callbacks; an error
        // is printed and ends the collection.
        checkSmsInteractor
            .getTimer()
            .onEach { onHandleSignUpTimerState(it) }
            .catch { it.printStackTrace() }
            .launchIn(viewModelScope)
    }

    fun onNumberObservableClicked(el: Flow<KeyboardNumericView.ButtonAction>) {
        // scan emits its empty seed first, so on subscription the backspace becomes Inactive and
        // CodeFormat("") is posted. After that, each press that changes the code emits it.
        numberJob?.cancel()
        // distinctUntilChanged drops presses that leave the code as it was, such as delete on an
        // empty code, or a digit on a full code when mw is null or at least six. This keeps
        // fetchAuth from running twice for the same six digits.
        numberJob = el
            .scan("") { acc, item ->
                accumulateCode(acc, item)
            }
            .distinctUntilChanged()
            .onEach {
                switchNext(it)
            }
            .onEach {
                formatSmsComplete(it)
            }
            .catch { it.printStackTrace() }
            .launchIn(viewModelScope)
    }

    private fun formatSmsComplete(code: String) {
        _checkSmsUIState.value = CheckSmsUIState.CodeFormat(code)
        // Only a code of exactly six digits sends the request; shorter codes just update the
        // display.
        if (code.length == NUMBER_LENGTH_MAX) fetchAuth(code)
    }

    fun onCheckPasteClicked(pincode: String): Boolean {
        // Accepts a paste only if it is the second or later call and the text has exactly six
        // digits; an empty string fails on length.
        return countResume++ >= 1 &&
                TextUtils.isDigitsOnly(pincode) &&
                pincode.length == NUMBER_LENGTH_MAX
    }

    /**
     * This paste path posts the code and authenticates directly, without passing through the
     * keyboard scan accumulator.
     */
    fun pinCodeComplete(code: String) {
        if (TextUtils.isDigitsOnly(code) && code.length == NUMBER_LENGTH_MAX) {
            _checkSmsUIState.value = CheckSmsUIState.CodeFormat(code)
            fetchAuth(code)
        }
    }

    /**
     * Digits are appended as the ButtonAction ordinal: "12" plus an item with ordinal 3 gives
     * "123". BUTTON_DELETE turns "123" into "12", and BUTTON_DELETE_LONG drops the whole length,
     * giving "".
     */
    private fun accumulateCode(acc: String, item: KeyboardNumericView.ButtonAction): String {
        return if (item == KeyboardNumericView.ButtonAction.BUTTON_DELETE) {
            acc.dropLast(1)
        } else if (item == KeyboardNumericView.ButtonAction.BUTTON_DELETE_LONG) {
            acc.drop(acc.length)
        } else {
            // At six or more characters, a further digit returns acc.take(mw ?: 60); with mw null
            // this leaves "123456" unchanged.
            if (acc.length > (NUMBER_LENGTH_MAX - 1)) {
                acc.take(parameters.smsInfo.mw ?: 60)
            } else {
                acc + item.ordinal
            }
        }
    }

    private fun switchNext(code: String) {
        _stateKeyboardBackspaceUI.value =
            if (code.isEmpty())
                // Backspace is inactive only for an empty code; any digit makes it active.
                CheckSmsBackspaceUIState.Inactive
            else
                CheckSmsBackspaceUIState.Active
    }

    private fun onHandleSignUpTimerState(timerState: TimerState) {
        timerState.handle(this)
    }

    fun onRepeatPassword() {
        _repeatStateUI.value = CheckSmsUIRepeatState.RepeatPasswordProgress
        viewModelScope.launch {
        }
    }

    @VisibleForTesting
    internal fun fetchingPasswordError(apiErrorModel: ApiErrorModel) {
        // Restarts the resend countdown at a fixed 60 seconds.
        restartTimer(60)
    }

    private fun restartTimer(durationTime: Int) {
        viewModelScope.launch {
            checkSmsInteractor.startTimer(durationTime)
        }
    }

    /**
     * Progress is posted at once, before the network call starts in the coroutine.
     */
    private fun fetchAuth(password: String) {
        _checkSmsUIState.value = CheckSmsUIState.Progress

        viewModelScope.launch {
            try {
                // phoneNumber must parse as a Long; otherwise toLong throws inside the try, and
                // the catch handles it like an API failure.
                checkSmsInteractor.addDriver(
                    AddDriverRequest(
                        sticker = sticker ?: "",
                        token = parameters.fbToken,
                        firstName = parameters.name,
                        surName = parameters.surname,
                        middleName = parameters.patronymic,
                        code = password,
                        numDocs = parameters.numDocs,
                        phone = parameters.phoneNumber.toLong(),
                        passportSeries = parameters.passportSeries,
                        passportNumber = parameters.passportNumber
                    )
                )
                confirmationState.value = ConfirmationState.SuccessConfirmation
            } catch (e: Exception) {
                // authError runs only when the lambda receives a non-null model.
                performErrorValidation(
                    exception = e,
                    apiErrorModel = { model -> model?.let { authError(it) } }
                )
            }
        }
    }

    @VisibleForTesting
    internal fun authError(apiErrorModel: ApiErrorModel) {
        // A rejected code restarts a 60-second countdown and shows MessageError in place of
        // Progress.
        restartTimer(60)
        _checkSmsUIState.value = CheckSmsUIState.MessageError
    }

    override fun onTimerState(duration: Int, downTickSec: Int) {
        // downTickSec is split into minutes and seconds for the text, so 125 becomes 2 minutes and
        // 5 seconds.
        _repeatStateUI.value =
            CheckSmsUIRepeatState.RepeatPasswordTimer(
                resourceProvider.getSignUpTimeConfirmCode(
                    getMin(downTickSec),
                    getSec(downTickSec)
                ), resourceProvider.getTitleInputTimerSpan()
            )
    }

    private fun getMin(duration: Int) = duration / 60

    private fun getSec(duration: Int) = duration % 60

    override fun onTimeIsOverState() {
        // When the countdown ends, the repeat-complete state is posted so the UI can offer a
        // resend.
        _repeatStateUI.value = CheckSmsUIRepeatState.RepeatPasswordComplete
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the interactor's timer when the ViewModel is cleared, alongside the cancellation
        // of viewModelScope.
        checkSmsInteractor.stopTimer()
    }

    private fun initStartTimer() {
        // ttl is used only when positive; null, zero or negative values fall back to 60. For
        // example, ttl 0 gives 60 and ttl 90 gives 90.
        restartTimer(
            if ((parameters.smsInfo.ttl ?: 0) > 0) {
                parameters.smsInfo.ttl ?: 60
            } else 60
        )
    }

    companion object {
        /**
         * Code length required by keyboard completion, paste checks and pinCodeComplete.
         */
        const val NUMBER_LENGTH_MAX = 6
    }
}
