/*
 * Runs an SMS-code confirmation screen for adding a driver. On creation it shows a title with the
 * phone number formatted for the selected country, subscribes to the interactor's countdown and
 * starts a one-minute timer. Keyboard presses are folded into a code string and published as UI
 * state. When the code reaches four characters, it is sent with the parameters' data through
 * addDriver. Success sets confirmationState, an API error restarts the timer and shows an error,
 * and countdown ticks reach this class through the TimerStateHandler callbacks.
 */
package ru.wb.go.core.ui.driverslist

import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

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
import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.network.exceptions.ApiErrorModel
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider
import ru.wb.go.core.ui.AuthResourceProvider
import ru.wb.go.core.ui.auth.CheckSmsViewModel
import ru.wb.go.core.ui.auth.keyboard.KeyboardNumericView
import ru.wb.go.core.ui.auth.state.CheckSmsBackspaceUIState
import ru.wb.go.core.ui.auth.state.CheckSmsUIRepeatState
import ru.wb.go.core.ui.auth.state.CheckSmsUIState
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.SingleLiveEvent
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.utils.formatter.PhoneUtilsKG
import ru.wb.go.core.utils.formatter.PhoneUtilsRu

class DriverConfirmationUniversalViewModel(
	private val parameters: AddingData,
	private val checkSmsInteractor: CheckSmsInteractor,
	private val resourceProvider: AuthResourceProvider,
	private val selectedCountryUseCase: GetSelectedCountryUseCase,
	errorDelegate: ErrorValidationDelegate,
	yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
) :
	StatefulViewModel<Unit>(Unit, errorDelegate, yandexLogUseCaseDelegate),
	TimerStateHandler {

	/**
	 * Set to SuccessConfirmation only after addDriver returns without throwing; nothing in this
	 * class resets it to Idle.
	 */
	val confirmationState = MutableStateFlow<ConfirmationState>(ConfirmationState.Idle)

	private val _stateTitleUI = MutableLiveData<CheckSmsViewModel.InitTitle>()
	val stateTitleUI: LiveData<CheckSmsViewModel.InitTitle> = _stateTitleUI

	private val _checkSmsUIState = MutableLiveData<CheckSmsUIState>()
	val checkSmsUIState: LiveData<CheckSmsUIState> = _checkSmsUIState

	private val _repeatStateUI = MutableLiveData<CheckSmsUIRepeatState>()
	val repeatStateUI: LiveData<CheckSmsUIRepeatState> = _repeatStateUI

	private val _stateKeyboardBackspaceUI = SingleLiveEvent<CheckSmsBackspaceUIState>()
	val stateBackspaceUI: LiveData<CheckSmsBackspaceUIState> = _stateKeyboardBackspaceUI

	/**
	 * Counts paste checks; the first onCheckPasteClicked call reads 0 and so returns false.
	 */
	private var countResume: Int = 0
	/**
	 * Holds the active keyboard subscription so a new flow cancels the old one and only one flow
	 * feeds the code.
	 */
	private var numberJob: Job? = null

	companion object {
		const val NUMBER_LENGTH_MAX = 4
	}

	init {
		fetchTitle()
		subscribeTimer()
		// The argument is in seconds, as getMin and getSec treat ticks: 1 * 60 is one minute.
		restartTimer(1 * 60)
	}

	private fun fetchTitle() {
		var executorOfRequestedPhone: String

		// Only RU uses the Russian formatter; every other country type falls through to the KG
		// formatter.
		executorOfRequestedPhone = if (selectedCountryUseCase.invoke().type == CountryTypeModel.RU) {
			PhoneUtilsRu.phoneFormat(parameters.phoneNumber.toString())
		} else {
			PhoneUtilsKG.phoneFormat(parameters.phoneNumber.toString())
		}
		_stateTitleUI.value = CheckSmsViewModel.InitTitle(
			resourceProvider.getTitleCheckSms(executorOfRequestedPhone),
			executorOfRequestedPhone
		)
	}

	/**
	 * Подписка на таймер обратного отсчёта для получения пароля
	 */
	private fun subscribeTimer() {
		// A failure in the timer flow is printed and ends this subscription; it is not restarted.
		checkSmsInteractor.getTimer()
			.onEach { onHandleSignUpTimerState(it) }
			.catch { it.printStackTrace() }
			.launchIn(viewModelScope)
	}

	fun onNumberObservableClicked(event: Flow<KeyboardNumericView.ButtonAction>) {
		// scan first emits the initial "", so the backspace key starts Inactive and an empty
		// CodeFormat is pushed before any press. Each press that changes the code then emits it.
		numberJob?.cancel()
		// Example: pressing buttons with ordinals 1 and 2 emits "", "1", "12". A delete on an
		// empty code yields "" again, which distinctUntilChanged drops.
		numberJob = event
			.scan("") { accumulator, item -> accumulateCode(accumulator, item) }
			.distinctUntilChanged()
			.onEach(::switchNext)
			.onEach(::formatSmsComplete)
			.catch { e -> e.printStackTrace() }
			.launchIn(viewModelScope)
	}

	fun onCheckPasteClicked(pincode: String): Boolean {
		// Post-increment means the first call is false whatever the input; later calls are true
		// only for exactly four digits.
		return (countResume++) >= 1 && TextUtils.isDigitsOnly(pincode) && pincode.length == NUMBER_LENGTH_MAX
	}

	fun pinCodeComplete(code: String) {
		// Codes that are not exactly four digits are ignored with no UI change.
		if (TextUtils.isDigitsOnly(code) && code.length == NUMBER_LENGTH_MAX) {
			_checkSmsUIState.value = CheckSmsUIState.CodeFormat(code)
			fetchAuth(code)
		}
	}

	private fun formatSmsComplete(code: String) {
		// Every accumulated code, including the empty one, replaces the shown state; fetchAuth
		// then overwrites it with Progress.
		_checkSmsUIState.value = CheckSmsUIState.CodeFormat(code)
		if (code.length == NUMBER_LENGTH_MAX) {
			fetchAuth(code)
		}
	}

	private fun accumulateCode(
		accumulator: String,
		item: KeyboardNumericView.ButtonAction
	): String {
		// Delete actions are checked before the length rule so they still work on a full code. A
		// digit press appends the button's enum ordinal, so "12" plus ordinal 3 gives "123".
		return when {
			item == KeyboardNumericView.ButtonAction.BUTTON_DELETE -> {
				accumulator.dropLast(1)
			}
			item == KeyboardNumericView.ButtonAction.BUTTON_DELETE_LONG -> {
				// Dropping the whole length clears the code to "".
				accumulator.drop(accumulator.length)
			}
			// Once the code is longer than three characters, presses no longer append and the
			// result is cut to parameters.mw characters.
			accumulator.length > 3 -> {
				accumulator.take(parameters.mw)
			}
			else -> {
				accumulator + item.ordinal
			}
		}
	}

	private fun switchNext(code: String) {
		_stateKeyboardBackspaceUI.value = if (code.isEmpty()) {
			CheckSmsBackspaceUIState.Inactive
		} else {
			CheckSmsBackspaceUIState.Active
		}
	}

	/**
	 * Опеределяет состояние таймера обратного отсчёта для получения пароля
	 */
	private fun onHandleSignUpTimerState(timerState: TimerState) {
		// Passes this handler so the state can call back into onTimerState or onTimeIsOverState.
		timerState.handle(this)
	}

	fun onRepeatPassword() {
		with(viewModelScope) {
			_repeatStateUI.value = CheckSmsUIRepeatState.RepeatPasswordProgress
			launch {
				// Повторный запрос пароля не выполняется
			}
		}
	}

	fun fetchingPasswordError(apiErrorModel: ApiErrorModel) {
		// The error model is not read; the only effect is a fresh one-minute countdown.
		restartTimer(1 * 60)
	}

	private fun restartTimer(durationTime: Int) {
		viewModelScope.launch {
			checkSmsInteractor.startTimer(durationTime)
		}
	}

	private fun fetchAuth(password: String) {
		// Progress is set on the main thread before the request starts.
		_checkSmsUIState.value = CheckSmsUIState.Progress

		viewModelScope.launch {
			try {
				// The request data is universalAddingData with a ("password", code) pair added.
				checkSmsInteractor.addDriver(parameters.universalAddingData + Pair("password", password))
				confirmationState.value = ConfirmationState.SuccessConfirmation
			} catch (e: Exception) {
				// Only a non-null error model leads to authError; otherwise nothing more happens
				// here.
				performErrorValidation(e) { apiErrorModel ->
					apiErrorModel?.let { authError(it) }
				}
			}
		}
	}

	fun authError(apiErrorModel: ApiErrorModel) {
		// Restarts the countdown and shows MessageError; the error model itself is not used.
		restartTimer(1 * 60)
		_checkSmsUIState.value = CheckSmsUIState.MessageError
	}

	override fun onTimerState(duration: Int, downTickSec: Int) {
		// downTickSec is split into minutes and seconds, so 75 shows as 1 min 15 sec; duration is
		// not used.
		val titleTimer = CheckSmsUIRepeatState.RepeatPasswordTimer(
			text = resourceProvider.getSignUpTimeConfirmCode(
				min = getMin(downTickSec), sec = getSec(downTickSec)
			),
			timeStart = resourceProvider.getTitleInputTimerSpan()
		)
		_repeatStateUI.value = titleTimer
	}

	private fun getMin(duration: Int) = duration / 60
	private fun getSec(duration: Int) = duration % 60

	/**
	 * Обработка окончания обратного отсчета для получения пароля
	 */
	override fun onTimeIsOverState() {
		_repeatStateUI.value = CheckSmsUIRepeatState.RepeatPasswordComplete
	}

	override fun onCleared() {
		super.onCleared()
		// The interactor's timer is stopped explicitly; the flow collection ends with
		// viewModelScope.
		checkSmsInteractor.stopTimer()
	}

	override fun resourceProvider(): BaseServicesResourceProvider {
		// The base class gets its resources here, using the AuthResourceProvider as a
		// BaseServicesResourceProvider.
		return resourceProvider
	}

	sealed class ConfirmationState {
		object Idle : ConfirmationState()
		object SuccessConfirmation : ConfirmationState()
	}
}
