/*
 * Builds a KbtReturnGoodsViewModel for Koin from one caller-supplied String and seven
 * collaborators looked up in the scope. Among these are interactors, the local courier repository
 * and the location use case. Every value is passed positionally, so the order of the lookups has
 * to match the constructor's.
 */
package ru.wb.go.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.domain.courierintransit.CourierIntransitResourceProvider
import ru.wb.go.core.domain.courierintransit.interactor.CourierIntransitInteractor
import ru.wb.go.core.domain.courierintransit.kbt.interactor.GoodsInteractor
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.usecase.LocationUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.ui.courierintransit.kbt.returngoods.KbtReturnGoodsViewModel

/**
 * Held as a singleton object with no fields, so concurrent or repeated invocations do not
 * interfere.
 */
internal object KbtReturnGoodsViewModelFactory : Function2<Scope, ParametersHolder, KbtReturnGoodsViewModel> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): KbtReturnGoodsViewModel {
        return KbtReturnGoodsViewModel(
            parametersHolder.elementAt(0, String::class),
            scope.get(CourierIntransitInteractor::class),
            scope.get(GoodsInteractor::class),
            scope.get(CourierLocalRepository::class),
            scope.get(LocationUseCase::class),
            scope.get(CourierIntransitResourceProvider::class),
            scope.get(ErrorValidationDelegate::class),
            scope.get(YandexLogUseCaseDelegate::class),
        )
    }

}
