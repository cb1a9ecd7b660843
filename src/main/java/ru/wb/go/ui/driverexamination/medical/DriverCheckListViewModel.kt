/*
 * Keeps a checklist screen's state in step with the repository's examination step and sends
 * navigation actions. The init block copies each emitted step into the state's status and sends
 * Reserved when the step is ON_ROUTE. reserve() calls onGate, then reads the reserve start time
 * and passes it to WaitReserve. Both paths send errors to performErrorValidation.
 */
package ru.wb.go.ui.driverexamination.medical

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.wb.go.core.domain.network.entity.selfpark.step.DriverExaminationStep
import ru.wb.go.core.domain.repository.selfpark.SelfParkDataRepository
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.corutine.launchJob
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.ui.driverexamination.medical.action.Reserved
import ru.wb.go.ui.driverexamination.medical.action.WaitReserve
import ru.wb.go.ui.driverexamination.medical.state.ExaminationCheckListUiState

class DriverCheckListViewModel(
    private val selfParkDataRepository: SelfParkDataRepository,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
) : StatefulViewModel<ExaminationCheckListUiState>(
    initialState = ExaminationCheckListUiState(null),
    errorDelegate = errorDelegate,
    yandexLogUseCaseDelegate = yandexLogUseCaseDelegate,
) {

    init {
        // The state update sits before the filter, so every step reaches the UI. After catch
        // handles an upstream error, this collection completes and no further steps arrive.
        selfParkDataRepository.examinationStep()
            .onEach { step -> updateState { it.copy(status = step) } }
            .filter { step -> step == DriverExaminationStep.ON_ROUTE }
            .onEach { sendNavigationAction(Reserved) }
            .catch { e -> performErrorValidation(e) }
            .launchIn(viewModelScope)
    }

    fun reserve() {
        viewModelScope.launchJob(::performErrorValidation) {
            selfParkDataRepository.onGate()
            // This runs only if onGate returns without throwing, and a failure in either call
            // skips the navigation.
            val startTime = selfParkDataRepository.getReserveStartTime()
            sendNavigationAction(WaitReserve(startTime))
        }
    }
}
