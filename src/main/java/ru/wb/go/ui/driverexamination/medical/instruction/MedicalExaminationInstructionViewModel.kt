/*
 * Backs the medical examination instruction screen. On creation it turns the provider's
 * instruction strings into bullet items in the UI state. When the user confirms, it records the
 * completed examination through the repository and then emits a navigation action.
 */
package ru.wb.go.ui.driverexamination.medical.instruction

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.wb.go.core.domain.repository.selfpark.SelfParkDataRepository
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.ui.driverexamination.medical.instruction.action.ExaminationCompleted
import ru.wb.go.ui.driverexamination.medical.instruction.adapter.model.BulletItem
import ru.wb.go.ui.driverexamination.medical.instruction.state.MedicalExaminationUiState

class MedicalExaminationInstructionViewModel(
    private val selfParkDataRepository: SelfParkDataRepository,
    private val resourceProvider: MedicalExaminationResourceProvider,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
) : StatefulViewModel<MedicalExaminationUiState>(
    initialState = MedicalExaminationUiState(),
    errorDelegate = errorDelegate,
    yandexLogUseCaseDelegate = yandexLogUseCaseDelegate,
) {

    init {
        updateState {
            // Each string becomes one BulletItem, keeping the provider's order.
            val itemArray = resourceProvider.instructions.map { BulletItem(it) }
            it.copy(itemArray)
        }
    }

    fun medicalExaminationPassed() {
        viewModelScope.launch {
            selfParkDataRepository.completeMedicalExamination()
            // Runs only after completeMedicalExamination returns; if that call throws, no
            // navigation is sent.
            sendNavigationAction(ExaminationCompleted)
        }
    }
}
