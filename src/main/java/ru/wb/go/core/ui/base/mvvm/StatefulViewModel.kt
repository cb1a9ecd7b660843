/*
 * Base view model that keeps screen state in a MutableStateFlow, exposes it read-only, and sends
 * one-off navigation actions through a shared flow. Error validation and error logging are
 * delegated to the constructor-supplied delegates. performErrorValidation runs both and posts any
 * resulting error to baseError, which BaseStatefulFragment can show.
 */
package ru.wb.go.core.ui.base.mvvm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.network.exceptions.ApiErrorModel
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider
import ru.wb.go.core.ui.base.BaseError
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.HttpExCodeRule
import ru.wb.go.core.ui.base.SingleLiveEvent

abstract class StatefulViewModel<State>(
    initialState: State,
    private val errorDelegate: ErrorValidationDelegate,
    private val yandexLogUseCaseDelegate: YandexLogUseCaseDelegate
) : ViewModel(),
    ErrorValidationDelegate by errorDelegate,
    YandexLogUseCaseDelegate by yandexLogUseCaseDelegate,
    Stateful<State> {
    protected val viewModelOutLiveScope = CoroutineScope(SupervisorJob())

    val _baseError = SingleLiveEvent<BaseError>()
    val baseError: LiveData<BaseError> = _baseError
    private var retryJob: Job? = null

    private val mutableStateFlow = MutableStateFlow(initialState)
    /**
     * Reads the current value, so it reflects every updateState call made so far.
     */
    override val state: State get() = stateFlow.value

    override val stateFlow: StateFlow<State> get() = mutableStateFlow.asStateFlow()

    /**
     * Has no replay and no buffer: emit waits until every collector has received the action, and
     * an action emitted while nothing collects is dropped.
     */
    protected val mutableNavigateFlow = MutableSharedFlow<NavigationAction>()
    override val navigateFlow: Flow<NavigationAction> = mutableNavigateFlow.asSharedFlow()

    override fun updateState(transform: State.(State) -> State) {
        // update retries when the state changes concurrently, so transform may run more than once
        // and should have no side effects. It receives the current state both as receiver and as
        // argument.
        mutableStateFlow.update { it.transform(it) }
    }

    open fun resourceProvider(): BaseServicesResourceProvider? = null

    fun sendNavigationAction(action: NavigationAction) {
        // Launched in viewModelScope, so a pending emit is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            mutableNavigateFlow.emit(action)
        }
    }

    fun getScreenTAG(): String = this::class.java.simpleName

    /**
     * The same tag as getScreenTAG(), for callers that read it as a property.
     */
    val screenTAG: String
        @JvmName("screenTag") get() = getScreenTAG()

    fun performErrorValidation(
        exception: Throwable,
        codeRule: HttpExCodeRule? = null,
        apiErrorModelControlledError: ((ApiErrorModel) -> Boolean)? = null,
        apiErrorModel: (ApiErrorModel) -> Unit = {}
    ) {
        val err = validateError(
            exception,
            codeRule,
            apiErrorModelControlledError,
            apiErrorModel
        )
        // The error is logged whether or not validation returns a result.
        sendYaErrorLog(
            screenTag = this::class.java.simpleName,
            e = exception as Exception
        )
        // postValue can be called from any thread. A null result from validateError means nothing
        // is posted.
        err?.let { _baseError.postValue(err) }
    }
}
