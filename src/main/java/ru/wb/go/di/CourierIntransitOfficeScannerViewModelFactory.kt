/*
 * Assembles a CourierIntransitOfficeScannerViewModel for Koin: the unload parameters come from the
 * caller's injection parameters, and the remaining five collaborators, including the PlayManager,
 * are resolved from the scope. Argument order mirrors the constructor, so adding a dependency
 * means inserting a matching scope.get at the same position.
 */
package ru.wb.go.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.courierintransit.officescanner.CourierIntransitOfficeScannerInteractor
import ru.wb.go.core.domain.courierintransit.officescanner.model.UnloadOfficeParams
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.CourierIntransitOfficeScannerResourceProvider
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.utils.managers.PlayManager
import ru.wb.go.ui.courierintransitofficescanner.CourierIntransitOfficeScannerViewModel

/**
 * Stateless singleton, so sharing it across resolutions holds no per-screen data.
 */
internal object CourierIntransitOfficeScannerViewModelFactory :
    Function2<Scope, ParametersHolder, CourierIntransitOfficeScannerViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CourierIntransitOfficeScannerViewModel {
        return CourierIntransitOfficeScannerViewModel(
            parametersHolder.elementAt(0, UnloadOfficeParams::class),
            scope.get(CourierIntransitOfficeScannerInteractor::class),
            scope.get(CourierIntransitOfficeScannerResourceProvider::class),
            scope.get(PlayManager::class),
            scope.get(ErrorValidationDelegate::class),
            scope.get(YandexLogUseCaseDelegate::class),
        )
    }
}
