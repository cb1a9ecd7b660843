/*
 * Koin definition that builds a GoodsFinishSellViewModel from CompleteKbtDeliveryParameters passed
 * by the caller and six scope-resolved collaborators.
 */
package ru.wb.go.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.ui.kbt.finish.CompleteKbtDeliveryParameters
import ru.wb.go.ui.kbt.finish.GoodsFinishSellViewModel

internal object GoodsFinishSellViewModelDefinition : Function2<Scope, ParametersHolder, GoodsFinishSellViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GoodsFinishSellViewModel {
        // Named arguments bind each scope.get() to its constructor parameter by name, so
        // reordering that constructor does not change which dependency each one receives.
        return GoodsFinishSellViewModel(
            parameters = parameters.elementAt(0, CompleteKbtDeliveryParameters::class),
            inter = scope.get(),
            tokenManager = scope.get(),
            deviceManager = scope.get(),
            errorDelegate = scope.get(),
            yandexLogUseCaseDelegate = scope.get(),
            sharedWorker = scope.get(),
        )
    }
}
