/*
 * Gives Koin a factory that builds a MedicalExaminationInstructionViewModel from the self-park
 * data repository, a screen-specific resource provider and the shared error and logging delegates,
 * all resolved from the scope.
 */
package ru.wb.go.di

import androidx.lifecycle.ViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.repository.selfpark.SelfParkDataRepository
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.ui.driverexamination.medical.instruction.MedicalExaminationInstructionViewModel
import ru.wb.go.ui.driverexamination.medical.instruction.MedicalExaminationResourceProvider

class MedicalExaminationInstructionViewModelCreator : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {

    /**
     * Only the scope is consulted. If any of the four types has no definition, Koin's get throws
     * and no view model is created.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): ViewModel {
        return MedicalExaminationInstructionViewModel(
                selfParkDataRepository = scope.get<SelfParkDataRepository>(),
                resourceProvider = scope.get<MedicalExaminationResourceProvider>(),
                errorDelegate = scope.get<ErrorValidationDelegate>(),
                yandexLogUseCaseDelegate = scope.get<YandexLogUseCaseDelegate>()
        )
    }
}
