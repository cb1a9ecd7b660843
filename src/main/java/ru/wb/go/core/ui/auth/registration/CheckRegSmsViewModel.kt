/*
 * Drives the screen where a registering courier confirms a phone number with a six-digit code and
 * then submits the registration form. On creation it requests a Firebase messaging token in the
 * background, shows the title, subscribes to the interactor's countdown and picks the confirmation
 * mode (push, SMS or captcha) from either the stored sticker data or the incoming RegData. Digits
 * arrive as a keyboard Flow or as a pasted string; a complete code triggers fetchUniversalAuth,
 * which posts the form plus sticker, token, code and phone. Timer ticks return through
 * TimerStateHandler callbacks and become resend-button states, and onSendSmsPassword re-requests a
 * code and restarts the countdown.
 */
package ru.wb.go.core.ui.auth.registration

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.yandex.metrica.YandexMetrica
import java.io.IOException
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
import ru.wb.go.core.domain.auth.captcha.CaptchaBody
import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.sharedworker.UserManager
import ru.wb.go.core.network.exceptions.ApiErrorModel
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider
import ru.wb.go.core.ui.AuthResourceProvider
import ru.wb.go.core.ui.auth.keyboard.KeyboardNumericView
import ru.wb.go.core.ui.auth.registration.universal.domain.data.RegData
import ru.wb.go.core.ui.auth.state.CheckSmsBackspaceUIState
import ru.wb.go.core.ui.auth.state.CheckSmsUIRepeatState
import ru.wb.go.core.ui.auth.state.CheckSmsUIState
import ru.wb.go.core.ui.base.BaseError
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.SingleLiveEvent
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel

/**
 * The sticker, firebaseToken and parameters fields are shared across resend, captcha and submit
 * calls, so the sticker last stored by the constructor, onSuccessCaptcha or onSendSmsPassword is
 * the one sent with the code.
 */
class CheckRegSmsViewModel(
    private val parameters: RegData,
    private val interactor: CheckSmsInteractor,
    private val resourceProvider: AuthResourceProvider,
    private val userManager: UserManager,
    private val selectedCountryUseCase: GetSelectedCountryUseCase,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate
) : StatefulViewModel<Unit>(Unit, errorDelegate, yandexLogUseCaseDelegate), TimerStateHandler {

    /********************************************************************************************
     * Parameters
     *******************************************************************************************/

    private var countResume: Int = 0

    /**
     * Stays null until the Firebase task completes successfully; a submit before then sends an
     * empty token.
     */
    private var firebaseToken: String? = null
    /**
     * Holds the current keyboard subscription so a new keyboard Flow can replace it.
     */
    private var numberJob: Job? = null

    /********************************************************************************************
     * Data
     *******************************************************************************************/

    sealed class CheckSmsState {
        /**
         * The three subclasses plus null are the confirmation modes the screen can show; null
         * means none of the branches in init or onSendSmsPassword matched.
         */
        class SmsState(val phoneFormatted: String) : CheckSmsState()
        class CaptchaState(val captcha: String, val phoneFormatted: String, val phoneRaw: String) :
            CheckSmsState()

        object PushState : CheckSmsState()
    }

    /**
     * Title text and the phone as given in RegData, pushed once by fetchTitle.
     */
    data class InitTitle(
        val title: String,
        val phone: String
    )

    sealed class CheckSmsNavigationState {
        object NavigateToAppLoader : CheckSmsNavigationState()
        /**
         * Carries the documents the server rejected so the registration form can be reopened with
         * them, together with the server message and the selected country.
         */
        class IncorrectRegistration(
            val docks: RegData,
            val errorMessage: String,
            val country: CountryTypeModel
        ) : CheckSmsNavigationState()
    }

    /********************************************************************************************
     * Data UI
     *******************************************************************************************/

    val stateTitleUI = MutableLiveData<InitTitle>()
    /**
     * One-shot navigation, so a screen that is rebuilt does not repeat the last navigation.
     */
    val navigationEvent = SingleLiveEvent<CheckSmsNavigationState>()

    /**
     * Starts with an empty code so the input renders blank before any key is pressed.
     */
    val checkSmsUIState = MutableLiveData<CheckSmsUIState>(CheckSmsUIState.CodeFormat(""))

    val repeatStateUI = MutableLiveData<CheckSmsUIRepeatState>()

    val stateKeyboardBackspaceUI = MutableLiveData<CheckSmsBackspaceUIState>()

    /**
     * Despite the name, this holds every confirmation mode, not only captcha.
     */
    val captcha = MutableStateFlow<CheckSmsState?>(null)
    var sticker: String? = null


    /********************************************************************************************
     * Regular
     *******************************************************************************************/

    init {
        // The token is fetched asynchronously; a failed task leaves firebaseToken null and is
        // otherwise ignored.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task: Task<String> ->
                if (!task.isSuccessful) {
                    return@addOnCompleteListener
                }

                firebaseToken = task.result.toString()
            }

        // Title and timer subscription come before the mode choice so that ticks started by
        // initStartTimer already have a collector.
        fetchTitle()

        subscribeTimer()

        sticker = parameters.sticker

        // When a code was already sent, the stored sticker from UserManager decides the mode and
        // may replace the sticker; otherwise RegData decides.
        captcha.value = if (parameters.isCodeSent) {
            val check = userManager.getSticker()
            sticker = check?.sticker ?: parameters.sticker
            // Push and plain SMS start a countdown; the captcha branch starts none because the
            // timer restarts only after onSuccessCaptcha.
            if (check?.authMethod == AUTH_METHOD_PUSH) {
                initStartTimer()
                CheckSmsState.PushState
            } else if (check?.authMethod == AUTH_METHOD_SMS && check?.captcha == null) {
                initStartTimer()
                CheckSmsState.SmsState(parameters.phone)
            } else if ((check?.authMethod == AUTH_METHOD_SMS || check?.authMethod == AUTH_METHOD_CAPTCHA || check?.authMethod == "") && check?.captcha != null) {
                CheckSmsState.CaptchaState(check?.captcha!!, parameters.phone, getPhone())
            } else null
        } else {
            if (parameters.authMethod == AUTH_METHOD_PUSH) {
                initStartTimer()
                CheckSmsState.PushState
            } else if (parameters.authMethod == AUTH_METHOD_SMS && parameters.captcha == null) {
                initStartTimer()
                CheckSmsState.SmsState(parameters.phone)
            } else if ((parameters.authMethod == AUTH_METHOD_SMS || parameters.authMethod == AUTH_METHOD_CAPTCHA || parameters.authMethod == "") && parameters.captcha != null) {
                CheckSmsState.CaptchaState(parameters.captcha!!, parameters.phone, getPhone())
            } else null
        }
    }

    /**
     * countResume is compared before it is incremented, so the first call always returns false and
     * later calls return true only for exactly six digits; every call increments the counter
     * because it is the first operand.
     */
    fun onCheckPasteClicked(pincode: String): Boolean = when {
        countResume++ >= 1 && TextUtils.isDigitsOnly(pincode) && pincode.length == NUMBER_LENGTH_MAX -> {
            true
        }
        else -> false
    }


    /**
     * Accepts a whole pasted or autofilled code; anything not six digits is ignored without a
     * state change.
     */
    fun pinCodeComplete(code: String) {
        if (TextUtils.isDigitsOnly(code) && code.length == NUMBER_LENGTH_MAX) {
            checkSmsUIState.value = CheckSmsUIState.CodeFormat(code)
            // Nothing is submitted when universalRegData is null.
            parameters.universalRegData?.let { fetchUniversalAuth(code, it) }
        }
    }

    private fun fetchTitle() {
        stateTitleUI.value = InitTitle(
            title = resourceProvider.getTitleCheckSms(parameters.phone),
            phone = parameters.phone
        )
    }

    /**
     * Each TimerState emitted by the interactor dispatches itself to onTimerState or
     * onTimeIsOverState via handle(this); errors end the subscription silently.
     */
    private fun subscribeTimer() {
        interactor.getTimer()
            .onEach { onHandleSignUpTimerState(it) }
            .catch {}
            .launchIn(viewModelScope)
    }

    fun onNumberObservableClicked(
        event: Flow<KeyboardNumericView.ButtonAction>
    ) {
        // Cancelling first keeps only one keyboard Flow feeding the code.
        numberJob?.cancel()
        // scan starts from an empty string and emits it before any key, so the backspace button
        // begins Inactive.
        numberJob = event
            .scan("") { accumulator: String, item: KeyboardNumericView.ButtonAction ->
                accumulateCode(accumulator, item)
            }
            .distinctUntilChanged()
            .onEach { switchNext(it) }
            .onEach { formatSmsComplete(it) }
            .catch { }
            .launchIn(viewModelScope)
    }

    /**
     * Submits only at full length, and distinctUntilChanged upstream stops repeat presses on a
     * full code from submitting again.
     */
    private fun formatSmsComplete(code: String) {
        checkSmsUIState.value = CheckSmsUIState.CodeFormat(code)
        if (code.length == NUMBER_LENGTH_MAX) {
            parameters.universalRegData?.let { fetchUniversalAuth(code, it) }
        }
    }

    /**
     * Builds the next code from one key press. For example "12345" plus a key of ordinal 7 gives
     * "123457"; a further digit hits the length branch and returns the same six characters, which
     * distinctUntilChanged then drops.
     */
    private fun accumulateCode(
        accumulator: String,
        item: KeyboardNumericView.ButtonAction
    ): String = when {
        // Short delete removes one digit; on an empty code dropLast returns the empty string.
        item == KeyboardNumericView.ButtonAction.BUTTON_DELETE -> accumulator.dropLast(1)
        // Long delete clears the whole code.
        item == KeyboardNumericView.ButtonAction.BUTTON_DELETE_LONG -> accumulator.drop(accumulator.length)
        accumulator.length > NUMBER_LENGTH_MAX - 1 -> accumulator.take(NUMBER_LENGTH_MAX)
        else -> accumulator + item.ordinal
    }

    /**
     * Backspace is enabled only while at least one digit is entered.
     */
    private fun switchNext(code: String) {
        stateKeyboardBackspaceUI.value = when (code.isEmpty()) {
            true -> CheckSmsBackspaceUIState.Inactive
            false -> CheckSmsBackspaceUIState.Active
        }
    }

    /********************************************************************************************
     * Timer
     *******************************************************************************************/

    private fun onHandleSignUpTimerState(state: TimerState) = state.handle(this)

    /**
     * Called after a solved captcha; the new sticker replaces the old one for the next submit.
     */
    fun onSuccessCaptcha(sticker: String, ttl: Int) {
        restartTimer(ttl)
        this.sticker = sticker
    }

    /**
     * Requests a new code, stores the returned sticker and picks the mode exactly as init does,
     * with ttl values that are null or not positive replaced by 60 seconds.
     */
    fun onSendSmsPassword() {
        repeatStateUI.value = CheckSmsUIRepeatState.RepeatPasswordProgress
        viewModelScope.launch {
            try {
                val response = interactor.sendRegSms(formatPhone(), CaptchaBody(token = firebaseToken.orEmpty()))
                sticker = response.sticker
                val duration = response.ttl?.takeIf { it > 0 } ?: DURATION_TIME_INIT
                captcha.value = if (response.authMethod == AUTH_METHOD_PUSH) {
                    restartTimer(duration)
                    CheckSmsState.PushState
                } else if (response.authMethod == AUTH_METHOD_SMS && response.captcha == null) {
                    restartTimer(duration)
                    CheckSmsState.SmsState(parameters.phone)
                } else if ((response.authMethod == AUTH_METHOD_SMS || response.authMethod == AUTH_METHOD_CAPTCHA || response.authMethod == "") && response.captcha != null) {
                    CheckSmsState.CaptchaState(response.captcha!!, parameters.phone, getPhone())
                } else null
            } catch (e: Exception) {
                // Re-enables the resend button before error handling, which may start a new
                // countdown via fetchingPasswordError.
                repeatStateUI.value = CheckSmsUIRepeatState.RepeatPasswordComplete
                performErrorValidation(e, apiErrorModel = { fetchingPasswordError(it ?: return@performErrorValidation) })
            }
        }

    }

    /**
     * Restarts the countdown from the error payload's ttl, or from 60 seconds when the data block
     * is absent or its ttl is 0.
     */
    private fun fetchingPasswordError(apiErrorModel: ApiErrorModel) {
        restartTimer(
            if (apiErrorModel.error?.data == null || apiErrorModel.error?.data?.ttl == 0) {
                DURATION_TIME_INIT
            } else {
                apiErrorModel.error!!.data?.ttl!!
            }
        )
    }

    /**
     * Uses the ttl from RegData when positive, else 60 seconds.
     */
    private fun initStartTimer() {
        restartTimer(if (parameters.ttl > 0) parameters.ttl else DURATION_TIME_INIT)
    }

    /**
     * Keeps only digits, e.g. "+7 (999) 123-45-67" becomes "79991234567".
     */
    fun getPhone(): String = parameters.phone.filter { it.isDigit() }

    /**
     * startTimer suspends, so it runs in viewModelScope; its ticks reach the screen through the
     * subscribeTimer flow.
     */
    fun restartTimer(durationTime: Int) {
        viewModelScope.launch {
            interactor.startTimer(durationTime)
        }
    }

    /**
     * Whole minutes, e.g. 125 seconds gives 2 here and 5 from getSec.
     */
    private fun getMin(duration: Int) = duration / DURATION_TIME_INIT

    private fun getSec(duration: Int) = duration % TIME_DIVIDER

    /********************************************************************************************
     * Universal Auth
     *******************************************************************************************/

    private fun fetchUniversalAuth(
        code: String,
        universalRegData: Map<String, String>
    ) {
        // Shows progress before the request; every later branch replaces it with Complete,
        // MarkCodeError or MessageError, or navigates away.
        checkSmsUIState.value = CheckSmsUIState.Progress

        viewModelScope.launch {
            try {
                // Unknown form types throw here and are handled by the catch below like any
                // request failure.
                val type = when (parameters.universalFormType) {
                    "IP" -> COURIER_TYPE_IP
                    "SE" -> COURIER_TYPE_SE
                    "OOO" -> COURIER_TYPE_CO
                    else -> throw Exception(resourceProvider.getSomethingWentWrongErrorMsg())
                }
                val defaultBody = mapOf(
                    STICKER to sticker!!,
                    TOKEN to (firebaseToken ?: ""),
                    CODE to code,
                    PHONE to formatPhone(),
                    COURIER_TYPE to type
                )
                // Map plus lets entries from universalRegData overwrite the default keys when both
                // use the same name.
                val pairForOOOCourier = defaultBody + universalRegData
                val errorBody = if (parameters.universalFormType == "OOO") {
                    interactor.saveRegistrationDataOoo(pairForOOOCourier)
                } else {
                    interactor.saveRegistrationData(pairForOOOCourier)
                }

                // A null error body means the server accepted the registration.
                if (errorBody == null) {
                    authComplete()
                    return@launch
                }

                // Rejected documents send the user back to the form with the server message;
                // without them only an error dialog is shown.
                errorBody.docsUniversal?.let {
                    val regData = RegData(
                        phone = formatPhone(),
                        universalRegData = it,
                        universalFormType = parameters.universalFormType
                    )
                    navigationEvent.value = CheckSmsNavigationState.IncorrectRegistration(
                        docks = regData,
                        errorMessage = errorBody.message,
                        country = selectedCountryUseCase().type
                    )
                }
                if (errorBody.docsUniversal == null) {
                    checkSmsUIState.value = CheckSmsUIState.MessageError
                    _baseError.value = BaseError(resourceProvider.getGenericServiceTitleError(), errorBody.message, resourceProvider.getOkButton())
                }

            } catch (e: Exception) {
                // validateError may itself throw; that is logged so the coroutine does not crash.
                // A missing ApiErrorModel makes the callback return true without calling
                // authError.
                try {
                    validateError(e, apiErrorModelControlledError = { authError(it ?: return@validateError true) })
                } catch (e: Exception) {
                    Log.e(this.javaClass.simpleName, e.stackTraceToString())
                }
            }
        }
    }

    /**
     * Reports the metrica event before switching state and navigating to the app loader.
     */
    private fun authComplete() {
        YandexMetrica.reportEvent("ENTER_LK")

        checkSmsUIState.value = CheckSmsUIState.Complete
        navigationEvent.value = CheckSmsNavigationState.NavigateToAppLoader
    }

    /**
     * CODE_IS_UNEXPECTED marks the entered code as wrong and returns false; a missing code and
     * every other code go through reInput and return true.
     */
    private fun authError(apiErrorModel: ApiErrorModel): Boolean {

        val code = apiErrorModel.error?.code ?: return reInput()

        val result = when (code) {
            CODE_IS_UNEXPECTED -> {
                checkSmsUIState.value = CheckSmsUIState.MarkCodeError
                false
            }
            CODE_IS_IDENTIFICATOR, BRUTE_FORCE_TRY -> reInput()
            else -> reInput()
        }

        return result
    }

    /**
     * Shows the generic error state and returns true to the caller.
     */
    private fun reInput(): Boolean {
        checkSmsUIState.value = CheckSmsUIState.MessageError
        return true
    }

    @Throws(IOException::class)
    private fun formatPhone() = parameters.phone.filter { it.isDigit() }

    /********************************************************************************************
     * Output (state)
     *******************************************************************************************/

    override fun onTimerState(
        duration: Int,
        downTickSec: Int
    ) {
        // Converts the remaining seconds into minutes and seconds for the resend label.
        val timeOutRepeat = resourceProvider.getSignUpTimeConfirmCode(
            min = getMin(downTickSec),
            sec = getSec(downTickSec)
        )
        repeatStateUI.value = CheckSmsUIRepeatState.RepeatPasswordTimer(
            text = timeOutRepeat,
            timeStart = resourceProvider.getTitleInputTimerSpan()
        )
    }

    /**
     * The countdown ended, so the resend action becomes available.
     */
    override fun onTimeIsOverState() {
        repeatStateUI.value = CheckSmsUIRepeatState.RepeatPasswordComplete
    }

    /********************************************************************************************
     * Regular
     *******************************************************************************************/

    override fun onCleared() {
        super.onCleared()
        // Stops the interactor's timer, which is not tied to viewModelScope.
        interactor.stopTimer()
    }

    /**
     * Reuses the MessageError state to reset the code input.
     */
    fun clearCode() {
        checkSmsUIState.value = CheckSmsUIState.MessageError
    }

    override fun resourceProvider(): BaseServicesResourceProvider {
        return resourceProvider
    }

    companion object {

        /**
         * Fallback countdown length in seconds, also used as the minute divisor in getMin.
         */
        const val DURATION_TIME_INIT = 60
        const val TIME_DIVIDER = 60

        /**
         * Length of the confirmation code; both paste and keyboard input are checked against it.
         */
        const val NUMBER_LENGTH_MAX = 6

        const val COURIER_TYPE_CO = "CO"
        const val COURIER_TYPE_IP = "IP"
        const val COURIER_TYPE_SE = "SE"

        /**
         * Auth method values compared against server and stored responses when choosing the mode.
         */
        const val AUTH_METHOD_PUSH = "push"
        const val AUTH_METHOD_SMS = "sms"
        const val AUTH_METHOD_CAPTCHA = "captcha"

        /**
         * Keys of the submit body; COURIER_TYPE stays public while the others are private.
         */
        const val COURIER_TYPE = "courierType"
        private const val STICKER = "sticker"
        private const val TOKEN = "token"
        private const val CODE = "code"
        private const val PHONE = "phone"

        /**
         * Server error codes handled by authError; only CODE_IS_UNEXPECTED leads to a different
         * result.
         */
        private const val CODE_IS_UNEXPECTED = "CODE_IS_UNEXPECTED"
        private const val CODE_IS_IDENTIFICATOR = "CODE_IS_IDENTIFICATOR"
        private const val BRUTE_FORCE_TRY = "BRUTE_FORCE_TRY"
    }

}
